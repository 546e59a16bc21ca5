package unnamed;

public class JsonValue {
}
