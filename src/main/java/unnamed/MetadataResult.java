/*
 * Extends BaseResult with the source list and two untyped fields, requestTag and requestData.
 */
package unnamed;

/** Guide channels stored from the external sources (EpgData with key, icon and names). */
public class MetadataResult extends BaseResult {
    public java.util.ArrayList epgSources;
    public Object requestTag;
    public Object requestData;
}
