/*
 * Builds and sends one analytics event. create fixes the event key, each params call adds an entry
 * to a JSONObject that is made on first use, and send hands the key and JSON to the static loader
 * that init registered. If no params were added, the JSON passed is null. Before init, send does
 * nothing.
 */
package vip.qqf.common;

import org.json.JSONException;
import org.json.JSONObject;

import vip.qqf.common.loader.QfqStatisticsLoader;

public class QfqStatistics {

    private final String key;
    private JSONObject json;

    public QfqStatistics(String key) {
        this.key = key;
    }

    public static QfqStatistics create(String key) {
        return new QfqStatistics(key);
    }

    /**
     * 埋点数据加载
     */
    private static QfqStatisticsLoader sLoader;

    public static void init(QfqStatisticsLoader loader) {
        sLoader = loader;
    }

    public QfqStatistics params(String key, Object value) {
        if (json == null) {
            json = new JSONObject();
        }
        try{
            // JSONObject.put throws JSONException for a null name or a non-finite number. Such an
            // entry is skipped, and the chain still continues.
            json.put(key, value);
        }catch (JSONException ignored){}
        return this;
    }

    public void send() {
        if(sLoader != null){
            sLoader.send(key, json);
        }
    }
}
