// Stands in for androidx.fragment.app.FragmentManager over the platform one.
package androidx.fragment.app;

/**
 * androidx's manager wraps no platform manager; this one only holds one.
 */
public class FragmentManager {
    public final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
