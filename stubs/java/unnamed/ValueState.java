package unnamed;

/** Stand-in for Compose's MutableState: a State that can be written (no write is called here). */
public interface ValueState extends StateFlowSource {
}
