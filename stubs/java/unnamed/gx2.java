package unnamed;

/** Stand-in for Google Datatransport's Priority enum. */
public enum gx2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
