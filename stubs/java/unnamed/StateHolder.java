package unnamed;

/** Stand-in for the unknown library base class that AbstractStateHolder extends; it has no members of its own. */
public class StateHolder {
}
