/*
 * Checks a full round trip: the test acts as its own key store over two generated RSA key pairs
 * and runs a local HTTP server that opens the request and seals the same data back, so post should
 * return what was sent.
 */
package com.pingan.scf.core.server.service.security;

import static org.junit.Assert.assertEquals;

import cn.hutool.crypto.asymmetric.RSA;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;
import com.pingan.scf.core.server.service.ApiSecurityUserService;
import org.junit.Test;

import java.util.Map;

/**
 * Posts through a local server.
 */
public class ApiSecurityServiceImplTest implements ApiSecurityUserService {

    /**
     * Each test instance generates its own key pairs, so no keys are read from outside.
     */
    private final RSA client = new RSA();
    private final RSA server = new RSA();

    @Test
    public void postReturnsTheDataTheServerEchoes() {
        var service = new ApiSecurityServiceImpl();
        service.setUserService(this);
        // Port 0 lets the system choose a free port, which the assertion reads back from the
        // server's address.
        var httpServer = HttpUtil.createServer(0).addAction("/", (request, response) -> {
            var vo = service.decapsulateClientRequest(JSONUtil.parseObj(request.getBody()));
            response.write(JSONUtil.toJsonStr(service.encapsulateApiServerResponse(vo, vo.getData())));
        });
        httpServer.start();
        Map<String, Object> data = Map.of("amount", 100);
        // Map equality compares entries, not classes, so the decoded HashMap subclass can equal
        // the Map.of value.
        assertEquals(data, service.post("http://localhost:" + httpServer.getAddress().getPort(), getChennelId(), data));
        httpServer.getRawServer().stop(0);
    }

    @Override
    public String getApiClientPublishedPublicKey(String chennelId) {
        return client.getPublicKeyBase64();
    }

    @Override
    public String getApiClientPublishedPrivateKey(String chennelId) {
        return client.getPrivateKeyBase64();
    }

    @Override
    public String getApiServerPublishedPublicKey(String chennelId) {
        return server.getPublicKeyBase64();
    }

    @Override
    public String getApiServerPublishedPrivateKey(String chennelId) {
        return server.getPrivateKeyBase64();
    }

    @Override
    public String getChennelId() {
        return "10001";
    }
}
