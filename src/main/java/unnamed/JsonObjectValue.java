package unnamed;

public class JsonObjectValue {
}
