/*
 * Compose font families: the body family maps SemiBold and Normal weights to two Open Sans faces,
 * while the title family holds only a Bold Oswald face.
 */
package unnamed

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.telsanex.kiosque.tvgrandeschaines.R

object AppFonts {
    val bodyFontFamily = FontFamily(
        Font(R.font.open_sans_semi_bold, FontWeight.SemiBold),
        Font(R.font.open_sans_regular, FontWeight.Normal)
    )

    val titleFontFamily = FontFamily(
        Font(R.font.oswald_bold, FontWeight.Bold)
    )
}
