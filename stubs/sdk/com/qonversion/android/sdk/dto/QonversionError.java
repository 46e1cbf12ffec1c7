// Stand-in for Qonversion's QonversionError (the billing service can't be had here).
package com.qonversion.android.sdk.dto;

public class QonversionError {

    private final QonversionErrorCode code;

    public QonversionError(QonversionErrorCode code) {
        this.code = code;
    }

    public QonversionErrorCode getCode() {
        return code;
    }
}
