package unnamed;

/**
 * A CategoryRow plus a boolean flag, written as one category update.
 */
public class CategoryUpdate extends CategoryRow {
    public boolean type;
}
