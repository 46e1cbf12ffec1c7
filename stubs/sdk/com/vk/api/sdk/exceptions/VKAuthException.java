// Stand-in for the VK SDK's VKAuthException (the service can't be had here).
package com.vk.api.sdk.exceptions;

public class VKAuthException extends Exception {
    public VKAuthException(String message) {
        super(message);
    }
}
