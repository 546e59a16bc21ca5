/*
 * Static helper that sets a view's tooltip text through View.setTooltipText.
 */
package unnamed;

import android.view.View;

public abstract class TooltipHelper {
    public static void setTooltip(View target, CharSequence text) {
        target.setTooltipText(text);
    }
}
