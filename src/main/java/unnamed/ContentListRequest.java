package unnamed;

public class ContentListRequest {
}
