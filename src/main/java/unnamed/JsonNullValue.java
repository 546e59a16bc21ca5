package unnamed;

public class JsonNullValue {
}
