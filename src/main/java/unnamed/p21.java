package unnamed;

/** One programme: channel id a, start b, stop c, title d, sub-title e, description f, details g. */
public class p21 {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
}
