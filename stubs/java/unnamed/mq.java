// Stands in for Glide's BaseRequestOptions (obfuscated mq).
package unnamed;

import android.content.res.Resources;

public class mq {
    public boolean decodeBitmap;
    public Resources.Theme theme;
    public bu1 signature;

    // j() and e(): the two options the logo requests add (center crop, no transition)
    public mq j() {
        return this;
    }

    public mq e() {
        return this;
    }

    public mq q(Resources.Theme theme) {
        this.theme = theme;
        return this;
    }

    public mq o(bu1 signature) {
        this.signature = signature;
        return this;
    }
}
