// Stands in for androidx.fragment.app.FragmentManager (obfuscated name d) over the platform one.
package androidx.fragment.app;

import android.app.FragmentManager;

public class d {
    public final FragmentManager manager;

    public d(FragmentManager manager) {
        this.manager = manager;
    }
}
