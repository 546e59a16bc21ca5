/*
 * Plain data holder for one saved profile, with no behaviour of its own. Which fields matter
 * depends on Type. Screens set and read its public fields directly, as CreateProfileActivity and
 * GroupActivity do.
 */
package com.jalvodor.playmyiptvpro.business.models;

import com.jalvodor.playmyiptvpro.business.models.enums.ProfileType;
import unnamed.MethodType;

/** A saved profile: a MAC/Stalker portal, an Xtream Codes account, or an M3U file or URL. */
public class Profile {
    public long Id;
    public String Name;
    public ProfileType Type;
    public String Url;
    public String Mac;
    public String User;
    public String Pass;
    public String Sn;
    public String StbModel;
    public String DeviceId;
    public String DeviceId2;
    public String PortalVersion;
    public String ExpirationDate;
    public MethodType HttpMethodType;
    public boolean IsStalkerPortal;
}
