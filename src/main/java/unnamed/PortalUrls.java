/*
 * A second static field pointing at the same UrlBuilder.INSTANCE object.
 */
package unnamed;

/** Holder spelling of the one URL builder: PortalUrls.PortalUrlBuilder. */
public final class PortalUrls {
    public static final UrlBuilder PortalUrlBuilder = UrlBuilder.INSTANCE;
}
