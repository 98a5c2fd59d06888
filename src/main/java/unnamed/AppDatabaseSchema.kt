package unnamed

/**
 * Built and handed on as a value (ServiceFactory gives one to ArticleSync and AppInfoFactory). Its
 * interface roles and snapshot helpers, which nothing builds or calls, stand in
 * AppDatabaseSchemaRoles.kt, out of the build.
 */
class AppDatabaseSchema() {

    /**
     * The variant argument is ignored.
     */
    constructor(variant: Int) : this()

    companion object {
        // area of the triangle given as x0, y0, x1, y1, x2, y2 (shoelace formula)
        @JvmStatic
        fun triangleArea(coordinates: FloatArray): Float {
            val x0 = coordinates[0]
            val y0 = coordinates[1]
            val x1 = coordinates[2]
            val y1 = coordinates[3]
            val x2 = coordinates[4]
            val y2 = coordinates[5]
            // Shoelace formula, made non-negative below so the winding order does not matter. For
            // (0,0), (4,0), (0,3): 4*3 = 12, all other products are 0, and 12 * 0.5 = 6.
            val area = (x1 * y2 + (y0 * x2 + x0 * y1) - y1 * x2 - y0 * x1 - x0 * y2) * 0.5f
            return if (area < 0.0f) -area else area
        }

        @JvmStatic
        fun cross(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // 2D cross product. For (1,0) and (0,1) it gives 1; with the order swapped it gives
            // -1.
            return x1 * y2 - y1 * x2
        }
    }
}
