/*
 * Plain field holder; unlike BaseResult, it declares its own status and message.
 */
package unnamed;

/** TOKEN step result: the token and the answer's second value. */
public class AuthResult {
    public int status;
    public String message;
    public String token;
    public String serverUrl;
}
