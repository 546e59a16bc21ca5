// Stands in for MediaItem.RequestMetadata (obfuscated ga2); u is EMPTY.
package unnamed;

public class ga2 {
    public static final ga2 u = new ga2();
}
