package com.jalvodor.playmyiptvpro.business.models.requests;

public class CreateTraceRequest {
}
