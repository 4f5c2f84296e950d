/* Stand-in for ByteDance's AppLog: its data observer. */
package com.bytedance.applog;

import org.json.JSONObject;

public interface IDataObserver {
    void onIdLoaded(String deviceId, String installId, String ssId);

    void onRemoteIdGet(boolean remoteSuccess, String deviceId, String installId, String ssId, String bdDid, String clientUdid, String openUdid);

    void onRemoteConfigGet(boolean remoteSuccess, JSONObject config);

    void onRemoteAbConfigGet(boolean remoteSuccess, JSONObject config);

    void onAbVidsChange(String vids, String extraVids);
}
