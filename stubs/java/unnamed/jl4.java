// Stands in for ExoPlayer's util.Log (obfuscated jl4): J is Log.i.
package unnamed;

public class jl4 {
    public static void J(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
