/*
 * Static alias whose single field points at the shared UrlBuilder object.
 */
package unnamed;

/** Holder spelling of the one URL builder: UrlTools.instance. */
public final class UrlTools {
    public static final UrlBuilder instance = UrlBuilder.INSTANCE;
}
