/*
 * Pairs a profile with one series entry in public fields that start null and are set by callers.
 */
package unnamed;

/** Xtream series request: the episodes of the series whose id series.name holds. */
public class XtreamSeriesRequest {
    public com.jalvodor.playmyiptvpro.business.models.Profile profile;
    public ContentCategory series;
}
