package unnamed;

public class EmojiCompatListener {
}
