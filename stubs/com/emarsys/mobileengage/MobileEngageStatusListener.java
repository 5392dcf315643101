// Stand-in for the Mobile Engage SDK's listener, which a real app takes from the SDK.
package com.emarsys.mobileengage;

public interface MobileEngageStatusListener {

    void onError(String errorId, Exception cause);

    void onStatusLog(String tag, String logMessage);
}
