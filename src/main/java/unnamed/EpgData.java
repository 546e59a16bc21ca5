package unnamed;

/** One XMLTV channel: its id (key), icon, localized names (o21) and programmes (p21). */
public class EpgData {
    public String key;
    public String icon;
    public java.util.ArrayList sections;
    public java.util.ArrayList programmes;
}
