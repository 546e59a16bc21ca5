// Stands in for the app's AppCompatActivity/FragmentActivity base (obfuscated ee), over
// androidx.activity's ComponentActivity (HostActivity); z() is getSupportFragmentManager().
package unnamed;

public class ee extends HostActivity {
    public androidx.fragment.app.FragmentManager z() {
        return new androidx.fragment.app.FragmentManager(getFragmentManager());
    }
}
