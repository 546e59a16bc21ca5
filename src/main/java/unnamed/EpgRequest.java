/*
 * Guide lookup by query text; kind is fixed at construction, and the boolean constructor sets it
 * to 0.
 */
package unnamed;

/** Lookup of a channel's guide by a query (its name). */
public class EpgRequest {
    public final int kind;
    public String query;

    public EpgRequest(int kind) {
        this.kind = kind;
    }

    public EpgRequest(boolean unused) {
        this(0);
    }
}
