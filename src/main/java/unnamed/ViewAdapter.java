/*
 * Final subclass of ViewAdapterBase that adds no members of its own.
 */
package unnamed;

public final class ViewAdapter extends ViewAdapterBase {

}
