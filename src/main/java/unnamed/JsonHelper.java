package unnamed;

public class JsonHelper {
}
