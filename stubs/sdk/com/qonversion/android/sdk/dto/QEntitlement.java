// Stand-in for Qonversion's QEntitlement (the billing service can't be had here): an active
// entitlement and the product that gave it.
package com.qonversion.android.sdk.dto;

public class QEntitlement {

    private final String id;
    private final String productId;

    public QEntitlement(String id, String productId) {
        this.id = id;
        this.productId = productId;
    }

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }
}
