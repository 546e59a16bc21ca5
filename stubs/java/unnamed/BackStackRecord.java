// Stands in for androidx.fragment's BackStackRecord: records add/replace ops and commits them
// through the platform FragmentTransaction.
package unnamed;

import android.app.FragmentTransaction;

import java.util.ArrayList;

public class BackStackRecord {
    public final androidx.fragment.app.FragmentManager manager;
    public final ArrayList<Object[]> ops = new ArrayList<>();

    public BackStackRecord(androidx.fragment.app.FragmentManager manager) {
        this.manager = manager;
    }

    // opcmd 1 adds, 2 replaces what the container holds
    public void doAddOp(int containerId, androidx.fragment.app.Fragment fragment, String tag, int opcmd) {
        ops.add(new Object[]{containerId, fragment, tag, opcmd});
    }

    /**
     * A second call commits the same ops again, whereas androidx throws IllegalStateException when
     * a record is committed twice.
     */
    public int commitInternal(boolean allowStateLoss) {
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
