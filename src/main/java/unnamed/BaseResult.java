package unnamed;

/** Common answer of the store and service requests: a status code (1 = OK), its text and a tag echoed back to the caller. */
public class BaseResult {
    public int status;
    public String message;
    public Object extra;
}
