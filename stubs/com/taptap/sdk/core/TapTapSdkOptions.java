// Stand-in for the TapTap SDK's options (a sign-in service not to be had here); only the client id
// is used.
package com.taptap.sdk.core;

public class TapTapSdkOptions {
    final String clientId;

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        this.clientId = clientId;
    }

    /**
     * Does nothing here, unlike the SDK.
     */
    public void setEnableLog(boolean enableLog) {
    }
}
