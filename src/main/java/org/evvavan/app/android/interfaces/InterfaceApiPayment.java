package org.evvavan.app.android.interfaces;

/**
 * InterfaceApiPayment payment response callback
 */
public interface InterfaceApiPayment {
    /** Error code */
    int ERROR = 0;
    /** Success code */
    int SUCCESS = 1;
    /** Confirmation code */
    int CONFIRMATION = 2;

    /**
     * Called with the payment response
     *
     * @param code Response code, may be one of the {@link #ERROR} {@link #SUCCESS} {@link #CONFIRMATION}
     * @param message Response message
     */
    void onResponse(final int code, final String message);
}
