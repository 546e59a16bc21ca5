package unnamed;

/** Stand-in for androidx.window's SpecificationComputer.VerificationMode: throw, log or stay quiet. */
public enum CheckMode {
    STRICT,
    LOG,
    QUIET
}
