/*
 * Dims a button while it lacks focus and restores it when focused, so the focused control stands
 * out.
 */
package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButton;

/** Kind 5: the Load More button is shown dimmed unless it has the focus. */
public class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final MaterialButton button;

    public FocusChangeListener(int kind, MaterialButton button) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // An alpha of 0.6 keeps the button visible while it is unfocused.
        button.setAlpha(hasFocus ? 1.0f : 0.6f);
    }
}
