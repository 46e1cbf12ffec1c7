// Stand-in for the VK SDK's VKAccessToken (the service can't be had here).
package com.vk.api.sdk.auth;

public class VKAccessToken {

    private final String accessToken;
    private final Long userId;
    private final String email;

    public VKAccessToken(String accessToken, Long userId, String email) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.email = email;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Long getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

} // VKAccessToken
