package com.jalvodor.playmyiptvpro.business.services;

public class PlaylistService {
}
