package unnamed;

public class VodItem {
}
