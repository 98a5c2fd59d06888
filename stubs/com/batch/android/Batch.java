// Stand-in for com.batch.android.Batch (Batch push and in-app messaging SDK, not served): keeps the opt-out choice, the user data and the do-not-disturb flag on the device; sends no event and receives no message.
package com.batch.android;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class Batch {
    private static final String PREFS = "com.batch.android.standin";
    private static final String KEY_OPTED_OUT = "opted_out";

    private Batch() {
    }

    public static boolean isOptedOut(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_OPTED_OUT, false);
    }

    public static void optIn(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_OPTED_OUT, false).apply();
    }

    public static void optOut(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_OPTED_OUT, true).apply();
        User.apply(true, null, null);
    }

    public static final class User {
        private static final Map<String, Object> attributes = new HashMap<>();
        private static String identifier;

        private User() {
        }

        public static BatchUserDataEditor editor() {
            return new BatchUserDataEditor();
        }

        /**
         * Drops the event, whereas the Batch SDK records it for sending to Batch's servers.
         */
        public static void trackEvent(String event, String label, BatchEventData data) {
        }

        static synchronized void apply(boolean identifierChanged, String newIdentifier, Map<String, Object> changes) {
            if (identifierChanged) {
                identifier = newIdentifier;
            }
            if (changes == null) {
                attributes.clear();
                return;
            }
            for (Map.Entry<String, Object> change : changes.entrySet()) {
                if (change.getValue() == null) {
                    attributes.remove(change.getKey());
                } else {
                    attributes.put(change.getKey(), change.getValue());
                }
            }
        }
    }

    public static final class Messaging {
        private static boolean doNotDisturb;

        private Messaging() {
        }

        public static synchronized boolean isDoNotDisturbEnabled() {
            return doNotDisturb;
        }

        public static synchronized void setDoNotDisturbEnabled(boolean enabled) {
            doNotDisturb = enabled;
        }

        /** No message comes from a server here, so none is ever held back. */
        public static boolean hasPendingMessage() {
            return false;
        }

        public static BatchMessage popPendingMessage() {
            return null;
        }

        /**
         * Displays nothing, whereas the Batch SDK shows the given message on screen.
         */
        public static void show(Context context, BatchMessage message) {
        }
    }

    public static final class Push {
        private static final int PERMISSION_REQUEST_CODE = 0xBA7C;

        private Push() {
        }

        public static void requestNotificationPermission(Context context) {
            if (Build.VERSION.SDK_INT >= 33 && context instanceof Activity
                    && context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ((Activity) context).requestPermissions(
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);
            }
        }
    }
}
