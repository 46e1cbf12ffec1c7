// Stand-in for Qonversion's QOffering (the billing service can't be had here).
package com.qonversion.android.sdk.dto.offerings;

import com.qonversion.android.sdk.dto.products.QProduct;

import java.util.List;

public class QOffering {

    private final String id;
    private final List<QProduct> products;

    public QOffering(String id, List<QProduct> products) {
        this.id = id;
        this.products = products;
    }

    public String getOfferingID() {
        return id;
    }

    public QProduct productForID(String productId) {
        for (QProduct product : products)
            if (product.getQonversionID().equals(productId)) return product;
        return null;
    }

} // QOffering
