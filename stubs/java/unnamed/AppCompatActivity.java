// Stands in for androidx.appcompat's AppCompatActivity, the app's activity base, over
// androidx.activity's ComponentActivity.
package unnamed;

public class AppCompatActivity extends ComponentActivity {
    public androidx.fragment.app.FragmentManager getSupportFragmentManager() {
        // This builds a new wrapper around the platform manager on each call, whereas
        // AppCompatActivity returns the same FragmentManager every time.
        return new androidx.fragment.app.FragmentManager(getFragmentManager());
    }
}
