// Stand-in for the TapTap SDK's options (a sign-in service not to be had here).
package com.taptap.sdk.core;

public class TapTapSdkOptions {
    final String clientId;
    boolean enableLog;

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
        this.clientId = clientId;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }
}
