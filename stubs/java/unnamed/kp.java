// Stands in for androidx BackStackRecord (obfuscated kp): records add/replace ops and commits them
// through the platform FragmentTransaction.
package unnamed;

import android.app.FragmentTransaction;

import java.util.ArrayList;

public class kp {
    public final androidx.fragment.app.FragmentManager manager;
    public final ArrayList<Object[]> ops = new ArrayList<>();

    public kp(androidx.fragment.app.FragmentManager manager) {
        this.manager = manager;
    }

    // opcmd 1 adds, 2 replaces what the container holds
    public void e(int containerId, androidx.fragment.app.Fragment fragment, String tag, int opcmd) {
        ops.add(new Object[]{containerId, fragment, tag, opcmd});
    }

    public int d(boolean allowStateLoss) {
        FragmentTransaction transaction = manager.manager.beginTransaction();
        for (Object[] op : ops) {
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) op[1];
            if ((int) op[3] == 2) {
                transaction.replace((int) op[0], fragment.host, (String) op[2]);
            } else {
                transaction.add((int) op[0], fragment.host, (String) op[2]);
            }
        }
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
