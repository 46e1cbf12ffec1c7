// Stand-in for the VK SDK's VKScope (the service can't be had here).
package com.vk.api.sdk.auth;

public enum VKScope {
    EMAIL
}
