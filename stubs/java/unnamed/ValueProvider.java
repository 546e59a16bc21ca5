// Stands in for Glide's GlideSupplier.
package unnamed;

/** Supplies a value on demand (Glide's GlideSupplier as bundled). */
public interface ValueProvider {
    Object get();
}
