// Stands in for Glide's Key interface.
package unnamed;

public interface Key {
}
