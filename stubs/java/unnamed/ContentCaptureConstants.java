// Stands in for the Unit value Compose's content capture manager sends on its change channel.
package unnamed;

public class ContentCaptureConstants {
    public static final Object DEFAULT = kotlin.Unit.INSTANCE;
}
