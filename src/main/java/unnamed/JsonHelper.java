package unnamed;

/** Reads the member of a JSON object whose name is string-table entry n. */
public final class JsonHelper {
    public static it1 getMember(int n, nt1 o) {
        return o.u(StringTable.INSTANCE.get(n));
    }

    public static it1 getElement(int n, nt1 o) {
        return getMember(n, o);
    }

    /** The member's text, or null when the member is missing or JSON null. */
    public static String getString(int n, nt1 o) {
        it1 v = getMember(n, o);
        return v == null || v instanceof mt1 ? null : v.l();
    }

    public static String getMemberString(int n, nt1 o) {
        return getString(n, o);
    }
}
