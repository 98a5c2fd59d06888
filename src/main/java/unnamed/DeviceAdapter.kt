package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

/** Rows of the account's devices; a tap on a row's action hands its item to [onDeviceClicked]. */
class DeviceAdapter(private val onDeviceClicked: (DeviceItem) -> Unit) : RecyclerView.Adapter<DeviceHolder>() {

    var devices: List<DeviceItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** APIDevices.deletable: whether the account may remove devices now. */
    private var deletable = false

    /** Shows the rows' remove action only while the account may remove devices. */
    @SuppressLint("NotifyDataSetChanged")
    fun setNumberOfDelatable(deletable: Boolean) {
        this.deletable = deletable
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder =
        DeviceHolder(
            LastSeenBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            DeviceClickListener { onDeviceClicked(it) }
        )

    override fun onBindViewHolder(holder: DeviceHolder, position: Int) {
        holder.bind(devices[position])
        // The action and its word beneath it.
        (holder.binding.imageDeviceAction.parent as View).isVisible = deletable
    }

    override fun getItemCount(): Int = devices.size
}
