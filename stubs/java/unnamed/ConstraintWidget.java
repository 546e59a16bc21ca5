package unnamed;

/** Stand-in for constraintlayout-core's ConstraintWidget. */
public class ConstraintWidget {
}
