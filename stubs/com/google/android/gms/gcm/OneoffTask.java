// Stand-in for com.google.android.gms.gcm.OneoffTask (play-services-gcm, not served): a task run once inside a time window.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class OneoffTask extends Task {
    private final long windowStart;
    private final long windowEnd;

    private OneoffTask(Builder builder) {
        super(builder);
        this.windowStart = builder.windowStart;
        this.windowEnd = builder.windowEnd;
    }

    /** Earliest start, in seconds after scheduling. */
    public long getWindowStart() {
        return windowStart;
    }

    /** Latest start, in seconds after scheduling. */
    public long getWindowEnd() {
        return windowEnd;
    }

    public static class Builder extends Task.Builder {
        private long windowStart = -1;
        private long windowEnd = -1;

        public Builder setExecutionWindow(long windowStartDelaySeconds, long windowEndDelaySeconds) {
            this.windowStart = windowStartDelaySeconds;
            this.windowEnd = windowEndDelaySeconds;
            return this;
        }

        @Override
        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        @Override
        public Builder setService(Class<? extends GcmTaskService> gcmTaskService) {
            this.gcmTaskService = gcmTaskService.getName();
            return this;
        }

        @Override
        public Builder setRequiredNetwork(int requiredNetworkState) {
            this.requiredNetworkState = requiredNetworkState;
            return this;
        }

        @Override
        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        @Override
        public OneoffTask build() {
            // An equal start and end pass here; the library's builder throws unless the window
            // start is before its end.
            if (windowStart < 0 || windowEnd < windowStart) {
                throw new IllegalArgumentException("A one-off task needs a valid execution window");
            }
            return new OneoffTask(this);
        }
    }
}
