/*
 * Turns a streamed XMLTV document into EpgData channels, with their names and icon, and into
 * Programme entries chosen by language. startElement opens a channel or a programme, or sets a
 * flag for the next text. characters stores that text, with single quotes doubled, either as a
 * name or in a per-language list. endElement closes the item: a keyed channel is added to results,
 * or a programme's texts are resolved and the programme is appended to the first channel in
 * results. The flags and open entries carry over between callbacks, so one handler object should
 * serve a single parse at a time.
 */
package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for XMLTV guides. Channel elements become EpgData items, added to the supplied list.
 * Programme elements become Programme items whose texts are chosen by targetLocale when the
 * programme closes.
 */
public final class XmltvHandler extends DefaultHandler {

    public final String iconSrcAttr;
    public final String langAttr;
    public final String targetLocale;
    /**
     * The four text lists hold the open programme's LocalizedText entries in document order; they
     * are replaced at each programme start and read when the programme ends.
     */
    public ArrayList titleTexts;
    public ArrayList detailsTexts;
    /**
     * Each in* flag means that element's first text chunk is still awaited, and characters clears
     * the flag when that chunk arrives.
     */
    public boolean inSubTitle;
    public boolean inTitle;
    public boolean inProgramme;
    /**
     * Language of the title, sub-title, description or details element opened last; all four share
     * it, and each start of one of them sets it.
     */
    public String currentLang;
    public boolean inDetails;
    public final String displayNameTag;
    public final String detailsTag;
    public final String channelIdAttr;
    /**
     * The lang value of the last display-name element, or null when that element has none.
     */
    public String displayNameLang;
    /**
     * The channel being built; it is replaced at each channel start and still holds the last
     * channel after that channel ends.
     */
    public EpgData currentChannel;
    public ArrayList descriptionTexts;
    /**
     * The caller's list: it receives finished channels, and its first element receives every
     * finished programme.
     */
    public final ArrayList results;
    public final String startAttr;
    public ArrayList subTitleTexts;
    public boolean inTag;
    public final String subTitleTag;
    public final String iconTag;
    public final String channelTag;
    public final String titleTag;
    public boolean inDisplayName;
    public Programme currentProgramme;
    public boolean inDescription;
    public final String descriptionTag;
    public final String stopAttr;
    public final String programmeTag;
    /**
     * openDisplayName and openText hold the entry that is still receiving text chunks, and at most
     * one of them is ever set. endElement leaves them set, but inTag stays false until the next
     * start tag, which clears both, so text between elements is never appended.
     */
    public EpgName openDisplayName;
    public LocalizedText openText;

    /**
     * Takes the locale to compare against lang values and the list to fill; the tag and attribute
     * names are fixed once, here.
     */
    public XmltvHandler(final String targetLocale, final ArrayList results) {
        super();
        this.inTag = false;
        this.inDisplayName = false;
        this.inProgramme = false;
        this.inTitle = false;
        this.inSubTitle = false;
        this.inDescription = false;
        this.inDetails = false;
        // Tag and attribute names come from r2.b.c lookups. Changing an index changes which
        // element matches.
        this.channelIdAttr = r2.b.c(57);
        this.titleTag = r2.b.c(58);
        this.channelTag = r2.b.c(154);
        this.displayNameTag = r2.b.c(155);
        this.langAttr = r2.b.c(156);
        this.iconTag = r2.b.c(157);
        this.iconSrcAttr = r2.b.c(158);
        this.programmeTag = r2.b.c(159);
        this.startAttr = r2.b.c(160);
        this.stopAttr = r2.b.c(161);
        this.subTitleTag = r2.b.c(162);
        this.descriptionTag = r2.b.c(163);
        this.detailsTag = r2.b.c(164);
        // The caller keeps its own reference to results and reads the parsed channels from it
        // after the parse.
        this.results = results;
        this.targetLocale = targetLocale;
    }

    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes attributes) {
        // inTag gates characters(), so text is taken only between a start tag and the next end
        // tag.
        this.inTag = true;
        // Only inDisplayName is reset here; the title, sub-title, description and details flags
        // survive a nested start tag.
        this.inDisplayName = false;
        this.openDisplayName = null;
        this.openText = null;
        // Elements are matched on qName, here and in endElement (a parser that is not
        // namespace-aware gives an empty localName).
        if (qName != null) {
            if (qName.equals(this.channelTag)) {
                // A channel start always creates a new EpgData with empty name and programme
                // lists, even when the element has no attributes.
                this.currentChannel = new EpgData();
                this.currentChannel.names = new ArrayList();
                this.currentChannel.programmes = new ArrayList();
                if (attributes.getLength() > 0) {
                    // Example: id="bbc.one" gives the key "bbc.one"; with no attributes the key
                    // stays null, and endElement later skips the channel.
                    this.currentChannel.key = attributes.getValue(this.channelIdAttr);
                    // Single quotes are doubled, so a'b becomes a''b. The programme's channel and
                    // all captured text get the same treatment.
                    if (this.currentChannel.key != null && this.currentChannel.key.contains("'")) {
                        // replaceAll reads its first argument as a regular expression, in which a
                        // single quote is literal, and the replacement "''" holds no dollar sign
                        // or backslash, so it is inserted as written.
                        this.currentChannel.key = this.currentChannel.key.replaceAll("'", "''");
                        return;
                    }
                }
            } else if (qName.equals(this.displayNameTag)) {
                // The next text becomes a name of the current channel, tagged with this element's
                // language, which is null when the element has no attributes.
                this.inDisplayName = true;
                this.displayNameLang = null;
                if (attributes.getLength() > 0) {
                    // Example: lang="en" gives "en"; when the element has other attributes but no
                    // lang, getValue returns null.
                    this.displayNameLang = attributes.getValue(this.langAttr);
                    return;
                }
            } else if (qName.equals(this.iconTag)) {
                if (attributes.getLength() > 0) {
                    // Needs a channel element opened first. Otherwise currentChannel is null and
                    // this throws.
                    this.currentChannel.icon = attributes.getValue(this.iconSrcAttr);
                    return;
                }
            } else if (qName.equals(this.programmeTag)) {
                // Starts a new programme with fresh text lists; the lists of any earlier programme
                // are dropped.
                this.inProgramme = true;
                // The programme's fields stay null until its attributes or texts set them.
                this.currentProgramme = new Programme();
                this.titleTexts = new ArrayList();
                this.subTitleTexts = new ArrayList();
                this.descriptionTexts = new ArrayList();
                this.detailsTexts = new ArrayList();
                if (attributes.getLength() > 0) {
                    // The channel id is read from the attribute named by channelTag.
                    this.currentProgramme.channel = attributes.getValue(this.channelTag);
                    // start and stop are copied exactly as written, without any parsing.
                    this.currentProgramme.start = attributes.getValue(this.startAttr);
                    this.currentProgramme.stop = attributes.getValue(this.stopAttr);
                    if (this.currentProgramme.channel != null && this.currentProgramme.channel.contains("'")) {
                        this.currentProgramme.channel = this.currentProgramme.channel.replaceAll("'", "''");
                        return;
                    }
                }
            } else if (this.inProgramme && qName.equals(this.titleTag)) {
                // Title-like elements count only inside a programme, and each one takes its own
                // lang value, or null, to pair with the next text chunk.
                this.inTitle = true;
                this.currentLang = null;
                if (attributes.getLength() > 0) {
                    this.currentLang = attributes.getValue(this.langAttr);
                    return;
                }
            } else if (this.inProgramme && qName.equals(this.subTitleTag)) {
                this.inSubTitle = true;
                this.currentLang = null;
                if (attributes.getLength() > 0) {
                    this.currentLang = attributes.getValue(this.langAttr);
                    return;
                }
            } else if (this.inProgramme && qName.equals(this.descriptionTag)) {
                this.inDescription = true;
                this.currentLang = null;
                if (attributes.getLength() > 0) {
                    this.currentLang = attributes.getValue(this.langAttr);
                    return;
                }
            } else if (this.inProgramme && qName.equals(this.detailsTag)) {
                this.inDetails = true;
                this.currentLang = null;
                if (attributes.getLength() > 0) {
                    this.currentLang = attributes.getValue(this.langAttr);
                }
            }
        }
    }

    @Override
    public void characters(final char[] ch, final int start, final int length) {
        if (this.inTag) {
            // SAX may split one text node into several chunks (at entities, at buffer ends). The
            // first chunk makes the entry; later ones are appended to it.
            String text = new String(ch, start, length);
            // Quotes are doubled in each chunk before it is appended, so a quote is doubled
            // exactly once even when the text arrives split.
            if (text.contains("'")) {
                text = text.replaceAll("'", "''");
            }
            // Example: "Tom & Jerry" may arrive as "Tom ", "&" and " Jerry"; the first chunk
            // creates the title entry and the other two extend it.
            if (this.openDisplayName != null || this.openText != null) {
                if (this.openDisplayName != null) this.openDisplayName.name += text;
                else this.openText.text += text;
                return;
            }
            // The flags are checked in a fixed order, and only the first flag that is set takes
            // the text.
            if (this.inDisplayName) {
                this.inDisplayName = false;
                final EpgName displayName = new EpgName();
                // The name copies the channel key as it is at this moment, so its quotes are
                // already doubled.
                displayName.key = this.currentChannel.key;
                displayName.name = text;
                displayName.lang = this.displayNameLang;
                this.currentChannel.names.add(displayName);
                this.openDisplayName = displayName;
                return;
            }
            // Each occurrence of a text element adds one LocalizedText, so two title elements with
            // different lang values give two list entries.
            if (this.inTitle) {
                this.inTitle = false;
                final LocalizedText entry = new LocalizedText();
                entry.lang = this.currentLang;
                entry.text = text;
                this.titleTexts.add(entry);
                this.openText = entry;
                return;
            }
            if (this.inSubTitle) {
                this.inSubTitle = false;
                final LocalizedText entry = new LocalizedText();
                entry.lang = this.currentLang;
                entry.text = text;
                this.subTitleTexts.add(entry);
                this.openText = entry;
                return;
            }
            if (this.inDescription) {
                this.inDescription = false;
                final LocalizedText entry = new LocalizedText();
                entry.lang = this.currentLang;
                entry.text = text;
                this.descriptionTexts.add(entry);
                this.openText = entry;
                return;
            }
            if (this.inDetails) {
                this.inDetails = false;
                final LocalizedText entry = new LocalizedText();
                entry.lang = this.currentLang;
                entry.text = text;
                this.detailsTexts.add(entry);
                this.openText = entry;
            }
        }
    }

    @Override
    public void endElement(final String uri, final String localName, final String qName) {
        this.inTag = false;
        // Channels whose key is null or blank are not added to results.
        if (qName != null && qName.equals(this.channelTag)) {
            // Example: the key "  " is blank after trimming, so the channel is dropped, although
            // currentChannel still refers to it.
            final String channelKey = this.currentChannel.key;
            if (channelKey != null && !channelKey.trim().isEmpty()) {
                this.results.add(this.currentChannel);
                return;
            }
        }
        if (qName != null && qName.equals(this.programmeTag)) {
            // The programme's channel id was quote-doubled at its start, so it matches the form
            // used for channel keys.
            final String programmeChannel = this.currentProgramme.channel;
            // A blank channel id drops the programme and leaves inProgramme set.
            if (programmeChannel != null && !programmeChannel.trim().isEmpty()) {
                // The finished programme is attached to results.get(0), not to currentChannel. With
                // an empty list that call throws.
                this.inProgramme = false;
                // Each field takes the first text, replaced by the one matching the target locale
                for (final Object next : this.titleTexts) {
                    // Example: with entries (null,A), (fr,B), (de,C) and targetLocale de, the
                    // result is C. With it, the result stays A.
                    if (this.currentProgramme.title == null) {
                        this.currentProgramme.title = ((LocalizedText)next).text;
                    }
                    else {
                        final String lang = ((LocalizedText)next).lang;
                        // The comparison ignores case, so targetLocale "EN" matches lang "en". The
                        // first entry is taken as the fallback without checking its language.
                        // Example: with (de,A), (de,B) and targetLocale de, A is taken first and
                        // then B, the first match among the rest, so the result is B.
                        if (lang != null && lang.equalsIgnoreCase(this.targetLocale)) {
                            this.currentProgramme.title = ((LocalizedText)next).text;
                            break;
                        }
                        continue;
                    }
                }
                // subTitleTexts fill subTitle, descriptionTexts description and detailsTexts details,
                // all by the same rule.
                for (final Object next2 : this.subTitleTexts) {
                    if (this.currentProgramme.subTitle == null) {
                        this.currentProgramme.subTitle = ((LocalizedText)next2).text;
                    }
                    else {
                        final String lang2 = ((LocalizedText)next2).lang;
                        if (lang2 != null && lang2.equalsIgnoreCase(this.targetLocale)) {
                            this.currentProgramme.subTitle = ((LocalizedText)next2).text;
                            break;
                        }
                        continue;
                    }
                }
                for (final Object next3 : this.descriptionTexts) {
                    if (this.currentProgramme.description == null) {
                        this.currentProgramme.description = ((LocalizedText)next3).text;
                    }
                    else {
                        final String lang3 = ((LocalizedText)next3).lang;
                        if (lang3 != null && lang3.equalsIgnoreCase(this.targetLocale)) {
                            this.currentProgramme.description = ((LocalizedText)next3).text;
                            break;
                        }
                        continue;
                    }
                }
                for (final Object next4 : this.detailsTexts) {
                    if (this.currentProgramme.details == null) {
                        this.currentProgramme.details = ((LocalizedText)next4).text;
                    }
                    else {
                        final String lang4 = ((LocalizedText)next4).lang;
                        if (lang4 != null && lang4.equalsIgnoreCase(this.targetLocale)) {
                            this.currentProgramme.details = ((LocalizedText)next4).text;
                            break;
                        }
                        continue;
                    }
                }
                ((EpgData)this.results.get(0)).programmes.add(this.currentProgramme);
                return;
            }
        }
        // The remaining closes compare qName and only clear their flag.
        if (qName.equals(this.displayNameTag)) {
            this.inDisplayName = false;
            return;
        }
        // Usually characters has already cleared these flags; the close matters for an empty
        // element such as a title with no text, whose flag would otherwise win the next element's
        // text in the fixed order.
        if (this.inProgramme && qName.equals(this.titleTag)) {
            this.inTitle = false;
            return;
        }
        if (this.inProgramme && qName.equals(this.subTitleTag)) {
            this.inSubTitle = false;
            return;
        }
        if (this.inProgramme && qName.equals(this.descriptionTag)) {
            this.inDescription = false;
            return;
        }
        if (this.inProgramme && qName.equals(this.detailsTag)) {
            this.inDetails = false;
        }
    }

}
