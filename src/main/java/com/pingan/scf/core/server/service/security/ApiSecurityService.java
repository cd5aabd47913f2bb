package com.pingan.scf.core.server.service.security;

import com.pingan.scf.core.server.entity.api.ApiCryptionResult;
import com.pingan.scf.core.server.entity.api.ApiRequestVo;
import com.pingan.scf.core.server.service.ApiSecurityUserService;

import java.util.Map;

/**
 * Envelope handling in four steps: client encapsulates, server decapsulates, server encapsulates
 * its reply using the decoded request, client decapsulates it.
 */
public interface ApiSecurityService {

    /**
     * 客户端请求封装
     *
     * @param chennelId
     * @param data
     */
    ApiCryptionResult encapsulateClientRequest(String chennelId, Map<String, Object> data);

    /**
     * 服务器端解封装客户端请求
     *
     * @param apiEncryptedRequestData
     */
    ApiRequestVo decapsulateClientRequest(Map<String, Object> apiEncryptedRequestData);

    /**
     * 服务器端响应封装
     *
     * @param apiRequestVo
     * @param data
     */
    ApiCryptionResult encapsulateApiServerResponse(ApiRequestVo apiRequestVo, Map<String, Object> data);

    /**
     * 客户端解密和解封装服务端响应
     *
     * @param apiEncryptedResponseData
     */
    ApiCryptionResult decapsulateApiServerResponse(Map<String, Object> apiEncryptedResponseData);

    /**
     * 模拟请求：封装请求，并提交请求，最后解封装响应
     *
     * @param url
     * @param chennelId
     * @param data
     */
    Object post(String url, String chennelId, Map<String, Object> data);

    /**
     * 设置api 加解密、加解密验签等操作涉及到的用户和公私钥等。
     *
     * @param UserAccountService
     */
    void setUserService(ApiSecurityUserService UserAccountService);
}
