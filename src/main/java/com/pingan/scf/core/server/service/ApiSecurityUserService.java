/*
 * Declares string lookups by chennelId of client and server public and private keys, plus a
 * no-argument chennelId getter.
 */
package com.pingan.scf.core.server.service;

public interface ApiSecurityUserService {

    String getApiClientPublishedPublicKey(String chennelId);

    String getApiClientPublishedPrivateKey(String chennelId);

    String getApiServerPublishedPublicKey(String chennelId);

    String getApiServerPublishedPrivateKey(String chennelId);

    String getChennelId();
}
