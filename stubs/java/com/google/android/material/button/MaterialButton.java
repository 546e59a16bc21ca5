// Stands in for Material's MaterialButton; a(MaterialButton) is a posted lambda R8 made static (the
// use does not show which one); here it refreshes the drawable state.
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
