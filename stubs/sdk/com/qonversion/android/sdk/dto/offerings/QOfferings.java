// Stand-in for Qonversion's QOfferings (the billing service can't be had here).
package com.qonversion.android.sdk.dto.offerings;

import java.util.List;

public class QOfferings {

    private final List<QOffering> offerings;

    public QOfferings(List<QOffering> offerings) {
        this.offerings = offerings;
    }

    public QOffering offeringForID(String offeringId) {
        for (QOffering offering : offerings)
            if (offering.getOfferingID().equals(offeringId)) return offering;
        return null;
    }

} // QOfferings
