/*
 * Request naming an XMLTV channel id; it is answered with an EpgSourceResult.
 */
package unnamed;

/** Asks for the stored facts of one XMLTV channel id. */
public class EpgInfoRequest {
    public String key;
}
