// XMLTV guide files for the stand-in server: GET /xmltv/<name>.xml (plain) and /xmltv/<name>.xml.gz
// (gzip), built per request from the channels given, with element and attribute names from the
// app's string table (the names XmltvHandler looks for).
package standin;

import static standin.StandInServer.t;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

public final class XmltvFiles {
    /** A guide channel and its programmes: one hour each, the first started half an hour ago. */
    public static final class Channel {
        final String id, name;
        final String[] titles;

        Channel(String id, String name, String[] titles) {
            this.id = id;
            this.name = name;
            this.titles = titles;
        }
    }

    public final List<Channel> channels = new ArrayList<>();

    public XmltvFiles channel(String id, String name, String... titles) {
        channels.add(new Channel(id, name, titles));
        return this;
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String el(int tag, String attrs, String text) {
        return "<" + t(tag) + attrs + ">" + esc(text) + "</" + t(tag) + ">";
    }

    static String attr(int name, String value) {
        return " " + t(name) + "=\"" + esc(value) + "\"";
    }

    /** The guide as XMLTV text, with times around now. */
    public String document() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Times are placed around the clock at request time. With two titles, the first programme
        // runs from 30 minutes ago to 30 minutes ahead, and the second runs the hour after.
        long start = System.currentTimeMillis() - 1800_000L;
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv>\n");
        for (Channel c : channels) {
            // The icon URL points at port 80 on the loopback address, which no route of this
            // server answers.
            b.append("<").append(t(154)).append(attr(57, c.id)).append(">")
                    .append(el(155, attr(156, "en"), c.name))
                    .append("<").append(t(157)).append(attr(158, "http://127.0.0.1/" + c.id + ".png")).append("/>")
                    .append("</").append(t(154)).append(">\n");
        }
        for (Channel c : channels) {
            for (int i = 0; i < c.titles.length; i++) {
                b.append("<").append(t(159))
                        .append(attr(160, f.format(new Date(start + i * 3600_000L))))
                        .append(attr(161, f.format(new Date(start + (i + 1) * 3600_000L))))
                        .append(attr(154, c.id)).append(">")
                        .append(el(58, attr(156, "en"), c.titles[i]))
                        .append(el(163, attr(156, "en"), c.titles[i] + " (" + c.name + ")"))
                        .append("</").append(t(159)).append(">\n");
            }
        }
        return b.append("</tv>\n").toString();
    }

    public XmltvFiles register(StandInServer server) {
        server.handle("/xmltv/", call -> {
            byte[] xml = document().getBytes(StandardCharsets.UTF_8);
            if (call.path.endsWith(".xml"))
                return new StandInServer.Reply(200, xml, "text/xml; charset=utf-8");
            if (!call.path.endsWith(".xml.gz"))
                return StandInServer.Reply.status(404);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
                gz.write(xml);
            }
            return new StandInServer.Reply(200, out.toByteArray(), "application/gzip");
        });
        return this;
    }
}
