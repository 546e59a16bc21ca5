package unnamed;

public class SettingsResult {
}
