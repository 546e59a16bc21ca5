/*
 * Two public string fields that callers set directly; it has no behaviour.
 */
package com.jalvodor.playmyiptvpro.business.models.requests;

/** One trace record: a name and its text. */
public class CreateTraceRequest {
    public String name;
    public String message;
}
