package unnamed

import org.json.JSONObject

/**
 * The JSON form of a view's bounds that the viewability reports carry.
 */
object BoundsJsonUtil {

    @JvmStatic
    fun create(x: Int, y: Int, width: Int, height: Int): JSONObject =
        JSONObject()
            .put("x", x)
            .put("y", y)
            .put("width", width)
            .put("height", height)
}
