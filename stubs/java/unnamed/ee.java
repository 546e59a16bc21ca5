// Stands in for the app's AppCompatActivity/FragmentActivity base (obfuscated ee).
package unnamed;

import android.app.Activity;

public class ee extends Activity {
}
