// Stands in for Material's MaterialButton; a(MaterialButton) is its posted refresh of the drawable state.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void a(MaterialButton button) {
        button.refreshDrawableState();
    }
}
