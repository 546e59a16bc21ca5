// Stands in for androidx.core TraceCompat.
package unnamed;

public class TraceSection {
    public static void begin(String name) {
        android.os.Trace.beginSection(name);
    }
}
