package unnamed;

/** Stand-in for the unknown library base class that ViewAdapter extends; it has no members of its own. */
public class ViewAdapterBase {
}
