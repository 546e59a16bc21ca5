/*
 * A static lookup that hands the index straight to StringTable.INSTANCE.get and returns that
 * string unchanged.
 */
package unnamed;

/** The string table under the spelling XmltvHandler uses (r2.b.c). */
public class r2 {
    public static final class b {
        public static String c(int index) {
            return StringTable.INSTANCE.get(index);
        }
    }
}
