package unnamed

import com.facebook.FacebookSdk

/** The connectors' configuration; the Facebook application id comes from the Facebook SDK once it is set up. */
class ConnectorSettings private constructor(@JvmField val conf: Conf) {

    class Conf(@JvmField val applicationId: String?)

    companion object {
        @JvmStatic
        fun getInstance(): ConnectorSettings =
            ConnectorSettings(Conf(if (FacebookSdk.isInitialized()) FacebookSdk.getApplicationId() else null))
    }
}
