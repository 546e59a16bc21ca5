/*
 * Carries one untyped tag object for a profile request.
 */
package unnamed;

public class ProfileRequest {
    public Object tag;
}
