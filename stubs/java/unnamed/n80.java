package unnamed;

/** Stand-in for constraintlayout-core's ConstraintWidget (obfuscated n80). */
public class n80 {
}
