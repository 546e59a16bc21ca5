// Stands in for Glide's BaseRequestOptions.
package unnamed;

import android.content.res.Resources;

public class BaseRequestOptions {
    public boolean decodeBitmap;
    public Resources.Theme theme;
    public Key signature;

    // j() and e(): the two no-argument options the logo requests add; their use does not show which
    public BaseRequestOptions j() {
        return this;
    }

    public BaseRequestOptions e() {
        return this;
    }

    public BaseRequestOptions theme(Resources.Theme theme) {
        this.theme = theme;
        return this;
    }

    public BaseRequestOptions signature(Key signature) {
        // A null signature is stored as is in this stub, whereas Glide rejects it with a
        // NullPointerException.
        this.signature = signature;
        return this;
    }
}
