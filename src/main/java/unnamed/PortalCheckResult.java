/*
 * Carries the stalker flag and version text of one portal check.
 */
package unnamed;

/** Whether the profile URL is a Stalker portal, and the portal's version text. */
public class PortalCheckResult {
    public boolean stalker;
    public String version;
}
