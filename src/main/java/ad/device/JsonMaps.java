/*
 * Flattens a JSONObject's top-level entries into string maps, either in hash order or sorted by
 * key. toSortedMap builds on toMap, then copies the result into a TreeMap ordered by
 * KeyComparator.
 */
package ad.device;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class JsonMaps {
    /**
     * Orders keys by String.compareTo, which compares UTF-16 code units, so uppercase letters sort
     * before lowercase: "B" precedes "a".
     */
    public static class KeyComparator implements Comparator<String> {
        public KeyComparator() {
        }

        @Override
        public int compare(String first, String second) {
            return first.compareTo(second);
        }
    }

    public static Map<String, String> toMap(JSONObject jsonObject) {
        HashMap hashMap = new HashMap();
        stubFloat(0.92387706f);
        Iterator keys = jsonObject.keys();
        while (keys.hasNext()) {
            stubLong(7022205556741783519L);
            String key = (String) keys.next();
            // optString turns each value into text, so nested objects and arrays appear as their
            // JSON strings.
            hashMap.put(key, jsonObject.optString(key));
        }
        stubFloat(0.27581453f);
        return hashMap;
    }

    public static Map<String, String> toSortedMap(JSONObject jsonObject) {
        Map<String, String> map = toMap(jsonObject);
        stubLong(8168814297246888140L);
        // An object with no keys gives null here rather than an empty map.
        if (map == null || map.isEmpty()) {
            return null;
        }
        TreeMap treeMap = new TreeMap(new KeyComparator());
        stubFloat(0.6379674f);
        treeMap.putAll(map);
        return treeMap;
    }

    public static float stubFloat(float ratio) {
        return 0.65937334f;
    }

    public static void stubLong(long seed) {
    }
}
