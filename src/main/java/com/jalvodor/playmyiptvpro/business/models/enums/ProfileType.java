package com.jalvodor.playmyiptvpro.business.models.enums;

public enum ProfileType {
}
