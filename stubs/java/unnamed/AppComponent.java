package unnamed;

// Stands in for datatransport's DaggerTransportRuntimeComponent: the providers of the runtime graph.
public final class AppComponent {
    public Factory loaderProvider;
    public ContextModule contextModule;
    public Factory authProvider;
    public ConfigModule configModule;
    public Factory dataProvider;
    public Factory clientProvider;
}
