/*
 * Profile kinds; GroupActivity picks its content request by these values.
 */
package com.jalvodor.playmyiptvpro.business.models.enums;

/** The kind of a profile. */
public enum ProfileType {
    Mac,
    XtreamCodesApi,
    M3uFile,
    M3uUrl,
    VideoOrAudioUrl
}
