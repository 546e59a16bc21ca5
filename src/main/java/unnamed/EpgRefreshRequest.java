/*
 * Key for a cached guide lookup. The no-argument constructor sets kind to 0, and kind cannot
 * change after construction.
 */
package unnamed;

/** Cached-guide key: profile, group name, channel code, and the guide id to fall back on. */
public class EpgRefreshRequest {
    public final int kind;
    public long profileId;
    public String name;
    public String categoryId;
    public String epgData;

    public EpgRefreshRequest(int kind) {
        this.kind = kind;
    }

    public EpgRefreshRequest() {
        this(0);
    }
}
