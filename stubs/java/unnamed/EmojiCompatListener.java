package unnamed;

// Stands in for androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback.
public abstract class EmojiCompatListener {
    public abstract void onSuccess(Object metadata);

    public abstract void onFailed(Throwable failure);
}
