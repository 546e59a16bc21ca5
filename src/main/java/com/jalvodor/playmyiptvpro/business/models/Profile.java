package com.jalvodor.playmyiptvpro.business.models;

public class Profile {
}
