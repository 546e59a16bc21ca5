// Stands in for Glide's Key interface (obfuscated bu1).
package unnamed;

public interface bu1 {
}
