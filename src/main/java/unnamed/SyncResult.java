/*
 * Result type that carries an EpgResult in addition to BaseResult's fields.
 */
package unnamed;

/** Answer of the channel-to-guide mapping step; data holds the reloaded guide when asked for. */
public class SyncResult extends BaseResult {
    public EpgResult data;
}
