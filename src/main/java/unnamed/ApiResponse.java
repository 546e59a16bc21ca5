/*
 * Generic result: the status from BaseResult plus a single untyped data object.
 */
package unnamed;

/** Store answer carrying one object (a guide, an EPG mapping, a cached value). */
public class ApiResponse extends BaseResult {
    public Object data;
}
