package unnamed;

public class JsonItemList {
}
