/*
 * Account details request holding the profile's name, expiry date, id and an optional info object.
 */
package unnamed;

/** The info panel's account details request (profile name, expiry, id). */
public class EpgDefaultRequest {
    public Object profileInfo;
    public boolean withProfileInfo;
    public String profileName;
    public String expirationDate;
    public long profileId;
}
