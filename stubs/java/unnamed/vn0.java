package unnamed;

/** Stand-in for Compose's Density (obfuscated vn0): I(dp) gives pixels. */
public interface vn0 {
    float I(float dp);
}
