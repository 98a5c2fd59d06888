// Stand-in for com.google.android.gms.gcm.Task (play-services-gcm, not served): a job handed to GcmNetworkManager.
package com.google.android.gms.gcm;

import android.os.Bundle;

/**
 * Unlike the library's Task, this one is not Parcelable, and its builder lacks the persisted,
 * update-current and requires-charging settings.
 */
public abstract class Task {
    public static final int NETWORK_STATE_CONNECTED = 0;
    public static final int NETWORK_STATE_UNMETERED = 1;
    public static final int NETWORK_STATE_ANY = 2;

    private final String serviceName;
    private final String tag;
    private final int requiredNetwork;
    private final Bundle extras;

    protected Task(Builder builder) {
        if (builder.tag == null || builder.gcmTaskService == null) {
            throw new IllegalArgumentException("A task needs a tag and a service");
        }
        this.serviceName = builder.gcmTaskService;
        this.tag = builder.tag;
        this.requiredNetwork = builder.requiredNetworkState;
        this.extras = builder.extras;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTag() {
        return tag;
    }

    public int getRequiredNetwork() {
        return requiredNetwork;
    }

    public Bundle getExtras() {
        return extras;
    }

    public abstract static class Builder {
        protected String gcmTaskService;
        protected String tag;
        protected int requiredNetworkState = NETWORK_STATE_CONNECTED;
        protected Bundle extras;

        public abstract Builder setTag(String tag);

        public abstract Builder setService(Class<? extends GcmTaskService> gcmTaskService);

        public abstract Builder setRequiredNetwork(int requiredNetworkState);

        public abstract Builder setExtras(Bundle extras);

        public abstract Task build();
    }
}
