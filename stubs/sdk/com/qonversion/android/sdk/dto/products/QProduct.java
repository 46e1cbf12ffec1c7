// Stand-in for Qonversion's QProduct (the billing service can't be had here): a product and its
// store price.
package com.qonversion.android.sdk.dto.products;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class QProduct {

    private final String id;
    private final SkuDetail skuDetail;

    public QProduct(String id, long priceAmountMicros, String currencyCode) {
        this.id = id;
        this.skuDetail = new SkuDetail(priceAmountMicros, currencyCode);
    }

    public String getQonversionID() {
        return id;
    }

    /**
     * Formats the stored micros as US currency, so 4990000 USD gives $4.99; the real product takes
     * this string from the store.
     */
    public String getPrettyPrice() {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(skuDetail.currencyCode));
        return format.format(skuDetail.priceAmountMicros / 1000000.0);
    }

    public SkuDetail getSkuDetail() {
        return skuDetail;
    }

    public static class SkuDetail {
        private final long priceAmountMicros;
        private final String currencyCode;

        SkuDetail(long priceAmountMicros, String currencyCode) {
            this.priceAmountMicros = priceAmountMicros;
            this.currencyCode = currencyCode;
        }

        public String getPriceCurrencyCode() {
            return currencyCode;
        }

        public long getOriginalPriceAmountMicros() {
            return priceAmountMicros;
        }
    } // SkuDetail

} // QProduct
