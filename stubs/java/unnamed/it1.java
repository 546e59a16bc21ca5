// Stands in for Gson's JsonElement as the app bundled it (R8 name it1), over the real Gson tree.
package unnamed;

import com.google.gson.JsonElement;

/**
 * The app's JSON value (Gson's JsonElement under its bundled, renamed name). Values are built
 * from a Gson parse tree by {@link #of}; reading a value as a string, number or boolean is handed
 * to the Gson element it was built from. The pieces of ContentLoader call it in three forms: the
 * renamed one (i, h, l, j, f, e, q, r, o), Gson's (getAsJsonObject, getAsString, isJsonNull, ...)
 * and a short one (asObject, asArray, asString, asInt); each form below is the same member.
 */
public abstract class it1 {
    /** The Gson element this value was built from. */
    public final JsonElement g;

    it1(JsonElement g) {
        this.g = g;
    }

    /** Builds the value tree for a Gson element (null stays null). */
    public static it1 of(JsonElement e) {
        if (e == null) {
            return null;
        }
        if (e.isJsonObject()) {
            return new nt1(e.getAsJsonObject());
        }
        if (e.isJsonArray()) {
            return new ct1(e.getAsJsonArray());
        }
        if (e.isJsonPrimitive()) {
            return new ot1(e.getAsJsonPrimitive());
        }
        return new mt1();
    }

    public nt1 i() {
        if (this instanceof nt1) {
            return (nt1) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    public ct1 h() {
        if (this instanceof ct1) {
            return (ct1) this;
        }
        throw new IllegalStateException("Not a JSON Array: " + this);
    }

    public String l() {
        return g.getAsString();
    }

    public long j() {
        return g.getAsLong();
    }

    public int f() {
        return g.getAsInt();
    }

    public boolean e() {
        return g.getAsBoolean();
    }

    public boolean q() {
        return this instanceof mt1;
    }

    public boolean r() {
        return this instanceof nt1;
    }

    public boolean o() {
        return this instanceof ct1;
    }

    public nt1 getAsJsonObject() {
        return i();
    }

    public nt1 asObject() {
        return i();
    }

    public ct1 asJsonArray() {
        return h();
    }

    public ct1 asArray() {
        return h();
    }

    public String getAsString() {
        return l();
    }

    public String asString() {
        return l();
    }

    public int asInt() {
        return f();
    }

    public boolean isJsonNull() {
        return q();
    }

    public boolean isJsonObject() {
        return r();
    }

    /** The value as JSON text. */
    @Override
    public String toString() {
        return g.toString();
    }
}
