package unnamed;

public class ContentStreamLoader {
}
