/*
 * Sink for analytics events, each a string key plus a JSON object of parameters.
 */
package vip.qqf.common.loader;

import org.json.JSONObject;

/**
 * 埋点数据加载
 */
public interface QfqStatisticsLoader {
    void send(String key, JSONObject params);
}
