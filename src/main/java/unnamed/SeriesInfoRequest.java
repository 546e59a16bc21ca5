package unnamed;

public class SeriesInfoRequest {
}
