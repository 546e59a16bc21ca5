/*
 * Result with BaseResult's status and message plus the channel's EpgData.
 */
package unnamed;

/** Answer of EpgInfoRequest (data: the EpgData with icon and names) and of removeEpgSource. */
public class EpgSourceResult extends BaseResult {
    public EpgData data;
}
