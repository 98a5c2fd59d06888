/*
 * Binds a device row in a list, showing its name, a French last-seen time parsed from a UTC
 * string, and a chip marking the current device; taps on the action image go through a ClickRouter
 * built around this holder.
 */
package unnamed

import com.telsanex.kiosque.tvgrandeschaines.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.text.Regex

class DeviceHolder(
    val binding: LastSeenBinding,
    val listener: DeviceClickListener
) : BaseViewHolder<Any?>(binding.root) {
    companion object {
        const val viewType = 0
    }

    init {
        binding.imageDeviceAction.setOnClickListener(
            ClickRouter(20, this)
        )
    }

    override fun bind(data: Any?, newData: Any?) {
        val previous = data as DeviceItem?
        val item = newData as DeviceItem?
        binding.textDeviceName.text = item?.name
        // A null item or date skips parsing entirely, so null is passed as the format argument.
        val string = binding.root.context.getString(
            R.string.profile_device_last_seen, item?.lastSeenDate?.let { date ->
                val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+00:00'", Locale.FRANCE)
                // The offset is quoted as literal text in the pattern, so the zone has to be set
                // to UTC for the instant to be read correctly.
                parser.timeZone = TimeZone.getTimeZone("UTC")
                // The output reads as day, month name, year, then 'à' and the 24-hour time. Hours
                // and minutes are zero-padded, so only a day of 1 stands alone as a word and gets
                // the superscript suffix.
                parser.parse(date)?.let { parsed ->
                    SimpleDateFormat("d MMMM yyyy, 'à' HH:mm", Locale.FRANCE).format(
                        parsed
                    )?.let {
                        // day "1" becomes "1er"
                        Regex("\\b1\\b").replace(it, "1\u1d49\u02b3")
                    }
                }
            })
        binding.textDeviceLastSeen.text = string
        // Only the current device's row shows the chip; a recycled holder hides the one it showed.
        if (item?.isCurrent == true) {
            val chip = binding.chipDeviceCurrent
            chip.show()
        } else binding.chipDeviceCurrent.hide()
    }
}
