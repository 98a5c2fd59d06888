/*
 * Lite message of device, app and session details; strings default to empty and numbers to zero.
 * Static setters write fields of a given instance directly. Most string setters call
 * value.getClass() first, so a null argument throws NullPointerException before the field changes.
 * The enum-style setters store value minus 2, and dispatch serves the base class's requests for
 * builders, instances, schema info and the default instance.
 */
package unnamed;

public final class TrackingInfo extends ProtoMessageBase {
    private static final TrackingInfo DEFAULT_INSTANCE;
    private String appId_ = "";
    private int count_;
    private String deviceId_ = "";
    private long durationMillis_;
    private boolean enabled_;
    private int kind_;
    private String locale_ = "";
    private String manufacturer_ = "";
    private String model_ = "";
    private String osVersion_ = "";
    private String packageName_ = "";
    private String platform_ = "";
    private String region_ = "";
    private String sessionId_ = "";
    private int source_;
    private int state_;
    private int status_;
    private long timestampMillis_;
    private String versionName_ = "";
    private int width_;

    static {
        // The default instance is built and registered when the class initializes, so it exists
        // before newBuilder uses it.
        TrackingInfo defaultInstance = new TrackingInfo();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefault(TrackingInfo.class, defaultInstance);
    }

    public static TrackingInfoBuilder newBuilder() {
        return (TrackingInfoBuilder) DEFAULT_INSTANCE.newBuilderInstance();
    }

    public static void setAppId(TrackingInfo instance, String value) {
        value.getClass();
        instance.appId_ = value;
    }

    public static void setSessionId(TrackingInfo instance, String value) {
        value.getClass();
        instance.sessionId_ = value;
    }

    public static void setDeviceId(TrackingInfo instance, String value) {
        value.getClass();
        instance.deviceId_ = value;
    }

    /**
     * Always stores 1, whatever state_ held before.
     */
    public static void setStateReady(TrackingInfo instance) {
        instance.state_ = 1;
    }

    public static void setWidth(TrackingInfo instance, int value) {
        instance.width_ = value;
    }

    public static void setEnabled(TrackingInfo instance, boolean value) {
        instance.enabled_ = value;
    }

    public static void setCount(TrackingInfo instance, int value) {
        instance.count_ = value;
    }

    public static void setDurationMillis(TrackingInfo instance, long value) {
        instance.durationMillis_ = value;
    }

    public static void setLocale(TrackingInfo instance, String value) {
        value.getClass();
        instance.locale_ = value;
    }

    public static void setRegion(TrackingInfo instance, String value) {
        value.getClass();
        instance.region_ = value;
    }

    public static void setPlatform(TrackingInfo instance, String value) {
        value.getClass();
        instance.platform_ = value;
    }

    public static void setKind(TrackingInfo instance, int value) {
        // A value of 1 throws IllegalArgumentException. Any other value is shifted down by 2, so 2
        // stores 0 and 5 stores 3.
        if (value == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        instance.kind_ = value + (-2);
    }

    public static void setOsVersion(TrackingInfo instance, String value) {
        instance.osVersion_ = value;
    }

    /**
     * Same mapping as setKind: 1 throws, and 3 stores 1.
     */
    public static void setSource(TrackingInfo instance, int value) {
        if (value == 1) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        instance.source_ = value + (-2);
    }

    public static void setModel(TrackingInfo instance, String value) {
        value.getClass();
        instance.model_ = value;
    }

    public static void setManufacturer(TrackingInfo instance, String value) {
        value.getClass();
        instance.manufacturer_ = value;
    }

    public static void setPackageName(TrackingInfo instance, String value) {
        value.getClass();
        instance.packageName_ = value;
    }

    public static void setVersionName(TrackingInfo instance, String value) {
        value.getClass();
        instance.versionName_ = value;
    }

    public static void setTimestampMillis(TrackingInfo instance, long value) {
        instance.timestampMillis_ = value;
    }

    /**
     * Shifts by 2 like setKind but without the check, so 1 stores -1.
     */
    public static void setStatus(TrackingInfo instance, int value) {
        instance.status_ = value + (-2);
    }

    @Override
    public final Object dispatch(int methodToInvoke, ProtoMessageBase other) {
        // Switches on methodToInvoke - 1. An argument of 1 returns the byte 1, 2 returns null, 3
        // returns schema info, 4 a new message, 5 a builder over DEFAULT_INSTANCE and 6 the
        // default instance. Any other number returns null rather than throwing.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objs = {"", "", "", "", "", "", "", "", "", "", "", "", "",
                        "", "", "", "", "", "", ""};
                return new FieldSchemaInfo(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new TrackingInfo();
            case 4:
                return new TrackingInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
