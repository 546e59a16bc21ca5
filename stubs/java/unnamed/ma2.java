// Stands in for ExoPlayer's MediaMetadata (obfuscated ma2); a0 is EMPTY.
package unnamed;

public class ma2 {
    public static final ma2 a0 = new ma2();
}
