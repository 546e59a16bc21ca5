package unnamed;

public class AppStrings {
}
