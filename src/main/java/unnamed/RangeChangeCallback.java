/*
 * Abstract callback pairing a general change hook with a two-integer range hook.
 */
package unnamed;

public abstract class RangeChangeCallback {
    public abstract void onChanged();

    public abstract void onRangeChanged(int posChanged, int notifyCount);
}
