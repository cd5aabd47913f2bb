/*
 * Pairs the channel id, read in clear from an envelope, with its decrypted payload map;
 * encapsulateApiServerResponse reads the id back to choose the client's public key.
 */
package com.pingan.scf.core.server.entity.api;

import java.util.Map;

/**
 * A client request as the server decoded it.
 */
public class ApiRequestVo {

    private final String chennelId;

    private final Map<String, Object> data;

    public ApiRequestVo(String chennelId, Map<String, Object> data) {
        this.chennelId = chennelId;
        this.data = data;
    }

    public String getChennelId() {
        return chennelId;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
