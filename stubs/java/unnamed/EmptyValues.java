// Stands in for an unidentified library's empty value.
package unnamed;

public class EmptyValues {
    public static final Object NONE = new Object();
}
