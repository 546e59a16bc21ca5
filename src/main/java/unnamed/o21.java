package unnamed;

/** A localized channel name: channel id a, text b, language c. */
public class o21 {
    public String a;
    public String b;
    public String c;
}
