package unnamed;

/** Stand-in for Google Datatransport's Priority enum. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
