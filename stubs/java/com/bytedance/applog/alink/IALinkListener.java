/* Stand-in for ByteDance's AppLog: its deep-link listener. */
package com.bytedance.applog.alink;

import java.util.Map;

public interface IALinkListener {
    void onALinkData(Map<String, String> alinkData, Exception e);

    void onAttributionData(Map<String, String> attributionData, Exception e);

    void onAttributionFailedCallback(Exception e);
}
