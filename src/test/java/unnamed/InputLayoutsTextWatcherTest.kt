package unnamed

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.telsanex.kiosque.tvgrandeschaines.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InputLayoutsTextWatcherTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun editingEitherSignInFieldClearsTheErrorsShownOnBothFields() {
        // Wired as the sign-in screen wires its two fields.
        val binding = PmcPmsSigninFragmentBinding.inflate(LayoutInflater.from(context))
        val watcher = InputLayoutsTextWatcher(binding.emailInputTIL, binding.passwordInputTIL)
        binding.emailInputET.addTextChangedListener(watcher)
        binding.passwordInputET.addTextChangedListener(watcher)

        binding.emailInputTIL.error = "Adresse inconnue"
        binding.passwordInputTIL.error = "Mot de passe incorrect"
        assertEquals("Adresse inconnue", binding.emailInputTIL.error)

        binding.passwordInputET.setText("s3cret")
        assertNull(binding.emailInputTIL.error)
        assertNull(binding.passwordInputTIL.error)

        binding.emailInputTIL.error = "Adresse inconnue"
        binding.emailInputET.setText("ada@example.org")
        assertNull(binding.emailInputTIL.error)
    }

    @Test
    fun aMissingLayoutIsSkippedAndTheOthersAreStillCleared() {
        // The magic-link screen may hand a null layout.
        val layout = TextInputLayout(context)
        val field = TextInputEditText(layout.context)
        layout.addView(field)
        field.addTextChangedListener(InputLayoutsTextWatcher(null, layout))
        layout.error = "Adresse invalide"

        field.setText("a")

        assertNull(layout.error)
    }
}
