/*
 * Exposes the shared UrlBuilder.INSTANCE under a field named UrlBuilder.
 */
package unnamed;

/** Holder spelling of the one URL builder: Portal.UrlBuilder. */
public final class Portal {
    public static final UrlBuilder UrlBuilder = unnamed.UrlBuilder.INSTANCE;
}
