package unnamed;

public class LogHolder {
}
