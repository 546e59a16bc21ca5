/*
 * Has no fields, so only its type marks the request.
 */
package unnamed;

public class PlayerStatusRequest {
}
