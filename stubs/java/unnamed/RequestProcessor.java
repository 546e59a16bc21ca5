// Stands in for Glide's ModelLoaderFactory.
package unnamed;

/** A factory for stream loaders (Glide's ModelLoaderFactory as bundled): builds one from the registry it is given. */
public interface RequestProcessor {
    /**
     * There is no teardown(), unlike Glide's ModelLoaderFactory.
     */
    StreamLoader createFetcher(HttpRequest registry);
}
