package unnamed;

/** Stand-in for Play services measurement's consent source: who set a consent type, each with a one-character code. */
public enum ConsentSource {
    UNSET('0'), API('1'), MANIFEST('2'), TCF('3'), INITIALIZATION('4');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
