package unnamed;

/** Stand-in for Compose's MeasurePolicy (obfuscated n82). */
public interface n82 {
}
