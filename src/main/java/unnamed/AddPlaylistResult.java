/*
 * Result of ApiClient.addPlaylistRow; newId is the inserted row id, or -1 when the insert failed.
 */
package unnamed;

public class AddPlaylistResult extends BaseResult {
    public long newId;
}
