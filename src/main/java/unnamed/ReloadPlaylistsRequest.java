/*
 * Plain request object that carries one raw, untyped list of entries.
 */
package unnamed;

public class ReloadPlaylistsRequest {
    public java.util.ArrayList entries;
}
