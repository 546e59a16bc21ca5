/*
 * Carries the XMLTV channel id whose stored guide is requested.
 */
package unnamed;

/** Asks for the stored guide of one XMLTV channel id. */
public class CacheRequest {
    public String id;
}
