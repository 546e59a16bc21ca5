/*
 * Two one-call checks under Robolectric: TooltipHelper writes the view's tooltip text, and
 * SerializableInt.toString prints its value alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirstFilesTest {
    @Test
    public void tooltipHelperSetsTheViewsTooltip() {
        View view = new View(RuntimeEnvironment.getApplication());
        TooltipHelper.setTooltip(view, "Play");
        assertEquals("Play", view.getTooltipText());
    }

    @Test
    public void serializableIntShowsOnlyItsNumber() {
        SerializableInt box = new SerializableInt();
        box.value = 42;
        assertEquals("42", box.toString());
    }
}
