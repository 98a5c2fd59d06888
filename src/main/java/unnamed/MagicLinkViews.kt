package unnamed

import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The views of MagicLinkFragment's form that its listeners read. */
class MagicLinkViews(
    val title: AppCompatTextView?,
    val email: TextInputEditText?,
    val layout: TextInputLayout?,
    val send: MaterialButton?,
    val connect: MaterialButton?,
)
