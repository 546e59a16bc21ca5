/*
 * HttpMethods.of sends each constant's name, as it stands, as the HTTP method text.
 */
package unnamed;

/** The HTTP method a profile's portal is called with (Profile.HttpMethodType). */
public enum MethodType {
    GET,
    POST
}
