/*
 * Result carrying a content type's category list plus the stored lock states to apply to them.
 */
package unnamed;

import java.util.ArrayList;

/** A content type's categories from a portal (status and message come from BaseResult). */
public class CategoryResult extends BaseResult {
    public ArrayList categories;
    public ArrayList<CategoryState> states;

    public CategoryResult() {
    }

    public CategoryResult(int kind) {
    }
}
