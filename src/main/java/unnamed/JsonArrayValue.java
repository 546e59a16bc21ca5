package unnamed;

public class JsonArrayValue {
}
