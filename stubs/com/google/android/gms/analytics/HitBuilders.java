// Stand-in for com.google.android.gms.analytics.HitBuilders (play-services-analytics-impl, not served): only the members the app calls.
package com.google.android.gms.analytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Only a plain base builder is here; Google's HitBuilder is generic over its subclasses, such as
 * EventBuilder and ScreenViewBuilder, which this class lacks.
 */
public class HitBuilders {

    /** The fields of one hit, handed to Tracker.send() by build(). */
    public static class HitBuilder {
        private final Map<String, String> map = new HashMap<>();

        public HitBuilder() {
        }

        public HitBuilder set(String key, String value) {
            if (key != null) {
                map.put(key, value);
            }
            return this;
        }

        /** Reads the utm_* and gclid parameters of a URL or query ("?utm_source=..&utm_medium=..") into the campaign fields. */
        public HitBuilder setCampaignParamsFromUrl(String url) {
            if (url == null) {
                return this;
            }
            int start = url.indexOf('?');
            String query = start >= 0 ? url.substring(start + 1) : url;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String field = campaignField(pair.substring(0, eq));
                if (field != null) {
                    map.put(field, decode(pair.substring(eq + 1)));
                }
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }

        private static String campaignField(String param) {
            switch (param) {
                case "utm_campaign": return "&cn";
                case "utm_source": return "&cs";
                case "utm_medium": return "&cm";
                case "utm_term": return "&ck";
                case "utm_content": return "&cc";
                case "utm_id": return "&ci";
                case "gclid": return "&gclid";
                default: return null;
            }
        }

        private static String decode(String value) {
            try {
                return URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return value;
            }
        }
    }
}
