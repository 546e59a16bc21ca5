package unnamed;

public class TypefaceCompatLoader {
}
