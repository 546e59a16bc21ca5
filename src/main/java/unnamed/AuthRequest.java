/*
 * A request object whose kind and flag are fixed at construction. The three-argument constructor
 * also keeps its two extra arguments in modules, in order.
 */
package unnamed;

import com.jalvodor.playmyiptvpro.business.models.Profile;

/**
 * PROFILE step request: the profile and the token. The class is an R8 merge: kind 29 is the
 * datatransport component's provider built from two modules.
 */
public class AuthRequest {
    public final int kind;
    public final boolean flag;
    public Profile profile;
    public String token;
    public Object[] modules;

    public AuthRequest(boolean flag) {
        // The one-argument form uses kind 0.
        this(0, flag);
    }

    public AuthRequest(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public AuthRequest(int kind, Object a, Object b) {
        this(kind, false);
        modules = new Object[] {a, b};
    }
}
