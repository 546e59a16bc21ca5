package unnamed;

/** Xtream category request (C.3 fetchCategories). */
public class CategoryRequest2 {
    public com.jalvodor.playmyiptvpro.business.models.Profile profile;
    public Category2 query;
}
