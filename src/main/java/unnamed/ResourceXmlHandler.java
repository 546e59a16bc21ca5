package unnamed;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler. Root elements become EpgData items, added to the supplied list. Group-list elements
 * become p21 groups whose texts are chosen by targetLocale when the group closes.
 */
public final class ResourceXmlHandler extends DefaultHandler {

    public final String nameAttr;
    public final String groupAttr;
    public final String targetLocale;
    public ArrayList nameTexts;
    public ArrayList descriptionTexts;
    public boolean inLabelEntry;
    public boolean inNameEntry;
    public boolean inGroup;
    public String currentAttrValue;
    public boolean inOptionEntry;
    public final String groupTag;
    public final String optionTag;
    public final String rootNameAttr;
    public String currentRefId;
    public EpgData currentItem;
    public ArrayList labelTexts;
    public final ArrayList results;
    public final String labelAttr;
    public ArrayList valueTexts;
    public boolean inTag;
    public final String labelTag;
    public final String nameTag;
    public final String rootTag;
    public final String entryTag;
    public boolean inValue;
    public p21 currentGroup;
    public boolean inDescEntry;
    public final String descTag;
    public final String descAttr;
    public final String groupListTag;
    public o21 openName;
    public iy0 openText;

    public ResourceXmlHandler(final String targetLocale, final ArrayList results) {
        super();
        this.inTag = false;
        this.inValue = false;
        this.inGroup = false;
        this.inNameEntry = false;
        this.inLabelEntry = false;
        this.inDescEntry = false;
        this.inOptionEntry = false;
        // Tag and attribute names come from r2.b.c lookups. Changing an index changes which
        // element matches.
        this.rootNameAttr = r2.b.c(57);
        this.entryTag = r2.b.c(58);
        this.rootTag = r2.b.c(154);
        this.groupTag = r2.b.c(155);
        this.groupAttr = r2.b.c(156);
        this.nameTag = r2.b.c(157);
        this.nameAttr = r2.b.c(158);
        this.groupListTag = r2.b.c(159);
        this.labelAttr = r2.b.c(160);
        this.descAttr = r2.b.c(161);
        this.labelTag = r2.b.c(162);
        this.descTag = r2.b.c(163);
        this.optionTag = r2.b.c(164);
        this.results = results;
        this.targetLocale = targetLocale;
    }

    @Override
    public void startElement(final String s, final String s2, final String anObject, final Attributes attributes) {
        // inTag gates characters(), so text is taken only between a start tag and the next end
        // tag.
        this.inTag = true;
        this.inValue = false;
        this.openName = null;
        this.openText = null;
        // Elements are matched on qName, here and in endElement (a parser that is not
        // namespace-aware gives an empty localName).
        if (anObject != null) {
            if (anObject.equals(this.rootTag)) {
                this.currentItem = new EpgData();
                this.currentItem.sections = new ArrayList();
                this.currentItem.programmes = new ArrayList();
                if (attributes.getLength() > 0) {
                    this.currentItem.key = attributes.getValue(this.rootNameAttr);
                    // Single quotes are doubled, so a'b becomes a''b. The group key and all
                    // captured text get the same treatment.
                    if (this.currentItem.key != null && this.currentItem.key.contains("'")) {
                        EpgData mCurrentItem = this.currentItem;
                        final String replaceAll = "'";
                        final EpgData mCurrentItem2 = this.currentItem;
                        mCurrentItem.key = mCurrentItem2.key.replaceAll(replaceAll, "''");
                        return;
                    }
                }
            } else if (anObject.equals(this.groupTag)) {
                // The next text becomes a value of the current item, tagged with this element's
                // ref id, which is null when the element has no attributes.
                this.inValue = true;
                this.currentRefId = null;
                if (attributes.getLength() > 0) {
                    this.currentRefId = attributes.getValue(this.groupAttr);
                    return;
                }
            } else if (anObject.equals(this.nameTag)) {
                if (attributes.getLength() > 0) {
                    // Needs a root element opened first. Otherwise currentItem is null and this
                    // throws.
                    this.currentItem.icon = attributes.getValue(this.nameAttr);
                    return;
                }
            } else if (anObject.equals(this.groupListTag)) {
                // Starts a new group with fresh text lists; the lists of any earlier group are
                // dropped.
                this.inGroup = true;
                this.currentGroup = new p21();
                this.nameTexts = new ArrayList();
                this.valueTexts = new ArrayList();
                this.labelTexts = new ArrayList();
                this.descriptionTexts = new ArrayList();
                if (attributes.getLength() > 0) {
                    // The group key is read from the attribute named by rootTag.
                    this.currentGroup.a = attributes.getValue(this.rootTag);
                    this.currentGroup.b = attributes.getValue(this.labelAttr);
                    this.currentGroup.c = attributes.getValue(this.descAttr);
                    if (this.currentGroup.a != null && this.currentGroup.a.contains("'")) {
                        p21 mCurrentGroup = this.currentGroup;
                        final String replaceAll = "'";
                        final p21 mCurrentGroup2 = this.currentGroup;
                        mCurrentGroup.a = mCurrentGroup2.a.replaceAll(replaceAll, "''");
                        return;
                    }
                }
            } else if (this.inGroup && anObject.equals(this.entryTag)) {
                this.inNameEntry = true;
                this.currentAttrValue = null;
                if (attributes.getLength() > 0) {
                    this.currentAttrValue = attributes.getValue(this.groupAttr);
                    return;
                }
            } else if (this.inGroup && anObject.equals(this.labelTag)) {
                this.inLabelEntry = true;
                this.currentAttrValue = null;
                if (attributes.getLength() > 0) {
                    this.currentAttrValue = attributes.getValue(this.groupAttr);
                    return;
                }
            } else if (this.inGroup && anObject.equals(this.descTag)) {
                this.inDescEntry = true;
                this.currentAttrValue = null;
                if (attributes.getLength() > 0) {
                    this.currentAttrValue = attributes.getValue(this.groupAttr);
                    return;
                }
            } else if (this.inGroup && anObject.equals(this.optionTag)) {
                this.inOptionEntry = true;
                this.currentAttrValue = null;
                if (attributes.getLength() > 0) {
                    this.currentAttrValue = attributes.getValue(this.groupAttr);
                }
            }
        }
    }

    @Override
    public void characters(final char[] array, final int n, final int n2) {
        if (this.inTag) {
            // SAX may split one text node into several chunks (at entities, at buffer ends). The
            // first chunk makes the entry; later ones are appended to it.
            String replaceAll = new String(array, n, n2);
            if (replaceAll.contains("'")) {
                final String replaceAll2 = "'";
                replaceAll = replaceAll.replaceAll(replaceAll2, "''");
            }
            if (this.openName != null || this.openText != null) {
                if (this.openName != null) this.openName.b += replaceAll;
                else this.openText.b += replaceAll;
                return;
            }
            // The flags are checked in a fixed order, and only the first flag that is set takes
            // the text.
            if (this.inValue) {
                this.inValue = false;
                final o21 value = new o21();
                final EpgData mCurrentItem = this.currentItem;
                value.a = mCurrentItem.key;
                value.b = replaceAll;
                value.c = this.currentRefId;
                mCurrentItem.sections.add(value);
                this.openName = value;
                return;
            }
            if (this.inNameEntry) {
                this.inNameEntry = false;
                final iy0 entry = new iy0();
                entry.a = this.currentAttrValue;
                entry.b = replaceAll;
                this.nameTexts.add(entry);
                this.openText = entry;
                return;
            }
            // Text under labelTag goes to valueTexts, descTag to labelTexts and optionTag to
            // descriptionTexts.
            if (this.inLabelEntry) {
                this.inLabelEntry = false;
                final iy0 entry = new iy0();
                entry.a = this.currentAttrValue;
                entry.b = replaceAll;
                this.valueTexts.add(entry);
                this.openText = entry;
                return;
            }
            if (this.inDescEntry) {
                this.inDescEntry = false;
                final iy0 entry = new iy0();
                entry.a = this.currentAttrValue;
                entry.b = replaceAll;
                this.labelTexts.add(entry);
                this.openText = entry;
                return;
            }
            if (this.inOptionEntry) {
                this.inOptionEntry = false;
                final iy0 entry = new iy0();
                entry.a = this.currentAttrValue;
                entry.b = replaceAll;
                this.descriptionTexts.add(entry);
                this.openText = entry;
            }
        }
    }

    @Override
    public void endElement(final String s, final String anObject, final String s2) {
        this.inTag = false;
        // Items whose name is null or blank are not added to results.
        if (s2 != null && s2.equals(this.rootTag)) {
            final String rootKey = this.currentItem.key;
            if (rootKey != null && !rootKey.trim().isEmpty()) {
                this.results.add(this.currentItem);
                return;
            }
        }
        if (s2 != null && s2.equals(this.groupListTag)) {
            final String groupKey = this.currentGroup.a;
            // A blank group key drops the group and leaves inGroup set.
            if (groupKey != null && !groupKey.trim().isEmpty()) {
                // The finished group is attached to results.get(0), not to currentItem. With an
                // empty list that call throws.
                this.inGroup = false;
                // Each field takes the first text, replaced by the one matching the target locale
                for (final Object next : this.nameTexts) {
                    // Example: with entries (null,A), (fr,B), (de,C) and targetLocale de, the
                    // result is C. With it, the result stays A.
                    if (this.currentGroup.d == null) {
                        this.currentGroup.d = ((iy0)next).b;
                    }
                    else {
                        final String currentAttrValue = ((iy0)next).a;
                        if (currentAttrValue != null && currentAttrValue.equalsIgnoreCase(this.targetLocale)) {
                            this.currentGroup.d = ((iy0)next).b;
                            break;
                        }
                        continue;
                    }
                }
                // valueTexts fill e, labelTexts fill f and descriptionTexts fill g, all by the
                // same rule.
                for (final Object next2 : this.valueTexts) {
                    if (this.currentGroup.e == null) {
                        this.currentGroup.e = ((iy0)next2).b;
                    }
                    else {
                        final String currentAttrValue2 = ((iy0)next2).a;
                        if (currentAttrValue2 != null && currentAttrValue2.equalsIgnoreCase(this.targetLocale)) {
                            this.currentGroup.e = ((iy0)next2).b;
                            break;
                        }
                        continue;
                    }
                }
                for (final Object next3 : this.labelTexts) {
                    if (this.currentGroup.f == null) {
                        this.currentGroup.f = ((iy0)next3).b;
                    }
                    else {
                        final String currentAttrValue3 = ((iy0)next3).a;
                        if (currentAttrValue3 != null && currentAttrValue3.equalsIgnoreCase(this.targetLocale)) {
                            this.currentGroup.f = ((iy0)next3).b;
                            break;
                        }
                        continue;
                    }
                }
                for (final Object next4 : this.descriptionTexts) {
                    if (this.currentGroup.g == null) {
                        this.currentGroup.g = ((iy0)next4).b;
                    }
                    else {
                        final String currentAttrValue4 = ((iy0)next4).a;
                        if (currentAttrValue4 != null && currentAttrValue4.equalsIgnoreCase(this.targetLocale)) {
                            this.currentGroup.g = ((iy0)next4).b;
                            break;
                        }
                        continue;
                    }
                }
                ((EpgData)this.results.get(0)).programmes.add(this.currentGroup);
                return;
            }
        }
        // The remaining closes compare qName and only clear their flag.
        if (s2.equals(this.groupTag)) {
            this.inValue = false;
            return;
        }
        if (this.inGroup && s2.equals(this.entryTag)) {
            this.inNameEntry = false;
            return;
        }
        if (this.inGroup && s2.equals(this.labelTag)) {
            this.inLabelEntry = false;
            return;
        }
        if (this.inGroup && s2.equals(this.descTag)) {
            this.inDescEntry = false;
            return;
        }
        if (this.inGroup && s2.equals(this.optionTag)) {
            this.inOptionEntry = false;
        }
    }

}
