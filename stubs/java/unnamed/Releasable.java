// Stands in for emoji2's MetadataRepoLoader.
package unnamed;

/** Starts a background load that reports to a listener (emoji2's metadata loader as bundled). */
public interface Releasable {
    void initialize(EmojiCompatListener listener);
}
