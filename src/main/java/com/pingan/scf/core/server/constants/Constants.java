/*
 * Fixed values for the API code: a success result code, a parameter join character, a channel id
 * length, a three-minute request and response validity window in milliseconds, and the key names
 * of encrypted maps.
 */
package com.pingan.scf.core.server.constants;

public class Constants {

    // ======================API==========================

    /**
     * api结果成功
     */
    public static final String API_RESULT_CODE_OK = "0";

    /**
     * api参数连接符
     */
    public static final String API_PARAM_SPLIT_CHAR = "|";

    /**
     * 各方合作渠道号长度
     */
    public static final int CHENNEL_ID_LENGTH = 5;

    /**
     * api request and response valid time check
     */
    public static final long API_VALID_TIME_MS = 180 * 1000; // 3 min

    /**
     * api request and response
     */
    public static final String ENCRYPTED_CHANNEL_ID = "channelId";
    /**
     * These strings are map key names, so changing one changes the key that lookups use.
     */
    public static final String ENCRYPTED_AES_KEY = "aesEncryptedKey";
    public static final String ENCRYPTED_REQUEST_DATA = "encryptedApiRequestData";
    public static final String ENCRYPTED_RESPONSE_DATA = "encryptedApiResponseData";

}
