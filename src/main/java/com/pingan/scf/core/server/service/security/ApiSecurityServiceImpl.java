/*
 * Builds and opens hybrid envelopes: encapsulate encrypts the data's JSON under a new AES key and
 * wraps that key with the receiver's RSA public key, leaving the channel id in clear so
 * decapsulate can fetch the matching private key. Requests use the server's key pair, responses
 * the client's. setUserService must run first, as every key lookup goes through that service.
 */
package com.pingan.scf.core.server.service.security;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;
import com.pingan.scf.core.server.constants.Constants;
import com.pingan.scf.core.server.entity.api.ApiCryptionResult;
import com.pingan.scf.core.server.entity.api.ApiRequestVo;
import com.pingan.scf.core.server.service.ApiSecurityUserService;

import java.util.Map;

/**
 * Seals JSON data under a fresh AES key, RSA-encrypted for the receiver.
 */
public class ApiSecurityServiceImpl implements ApiSecurityService {

    private ApiSecurityUserService userService;

    @Override
    public ApiCryptionResult encapsulateClientRequest(String chennelId, Map<String, Object> data) {
        // The request is sealed for the server, so only the holder of the server's private key for
        // this channel can read it.
        return encapsulate(chennelId, userService.getApiServerPublishedPublicKey(chennelId),
                Constants.ENCRYPTED_REQUEST_DATA, data);
    }

    @Override
    public ApiRequestVo decapsulateClientRequest(Map<String, Object> apiEncryptedRequestData) {
        // The clear channel id is read before any decryption because it selects the private key.
        String chennelId = (String) apiEncryptedRequestData.get(Constants.ENCRYPTED_CHANNEL_ID);
        return new ApiRequestVo(chennelId, decapsulate(apiEncryptedRequestData,
                userService.getApiServerPublishedPrivateKey(chennelId), Constants.ENCRYPTED_REQUEST_DATA));
    }

    @Override
    public ApiCryptionResult encapsulateApiServerResponse(ApiRequestVo apiRequestVo, Map<String, Object> data) {
        String chennelId = apiRequestVo.getChennelId();
        return encapsulate(chennelId, userService.getApiClientPublishedPublicKey(chennelId),
                Constants.ENCRYPTED_RESPONSE_DATA, data);
    }

    @Override
    public ApiCryptionResult decapsulateApiServerResponse(Map<String, Object> apiEncryptedResponseData) {
        String chennelId = (String) apiEncryptedResponseData.get(Constants.ENCRYPTED_CHANNEL_ID);
        return decapsulate(apiEncryptedResponseData, userService.getApiClientPublishedPrivateKey(chennelId),
                Constants.ENCRYPTED_RESPONSE_DATA);
    }

    @Override
    public Object post(String url, String chennelId, Map<String, Object> data) {
        // Sends the sealed request as the JSON body, then opens the whole reply body as a response
        // envelope.
        String reply = HttpUtil.post(url, JSONUtil.toJsonStr(encapsulateClientRequest(chennelId, data)));
        return decapsulateApiServerResponse(JSONUtil.parseObj(reply));
    }

    @Override
    public void setUserService(ApiSecurityUserService UserAccountService) {
        userService = UserAccountService;
    }

    private ApiCryptionResult encapsulate(String chennelId, String publicKey, String dataName, Map<String, Object> data) {
        // A new AES key is drawn per call, so no two envelopes share a payload key.
        byte[] aesKey = SecureUtil.generateKey("AES").getEncoded();
        ApiCryptionResult result = new ApiCryptionResult();
        result.put(Constants.ENCRYPTED_CHANNEL_ID, chennelId);
        // Only the public key is supplied; the wrapped AES key is stored as Base64 text so the
        // envelope stays JSON-serializable.
        result.put(Constants.ENCRYPTED_AES_KEY, SecureUtil.rsa(null, publicKey).encryptBase64(aesKey, KeyType.PublicKey));
        result.put(dataName, SecureUtil.aes(aesKey).encryptBase64(JSONUtil.toJsonStr(data)));
        return result;
    }

    private ApiCryptionResult decapsulate(Map<String, Object> envelope, String privateKey, String dataName) {
        // The AES key is unwrapped first, since the payload cannot be decrypted without it; the
        // payload then goes back through JSON into a map.
        byte[] aesKey = SecureUtil.rsa(privateKey, null)
                .decrypt((String) envelope.get(Constants.ENCRYPTED_AES_KEY), KeyType.PrivateKey);
        return JSONUtil.toBean(SecureUtil.aes(aesKey).decryptStr((String) envelope.get(dataName)),
                ApiCryptionResult.class);
    }
}
