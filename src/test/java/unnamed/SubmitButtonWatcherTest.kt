package unnamed

import android.widget.Button
import android.widget.EditText
import androidx.core.util.PatternsCompat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SubmitButtonWatcherTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun theLoginButtonIsEnabledOnlyWithAnEmailAndAPassword() {
        // Wired as the login screen wires its fields.
        val email = EditText(context)
        val password = EditText(context)
        val loginButton = Button(context)
        val emailWatcher = EmailTextWatcher(null, email.text, PatternsCompat.EMAIL_ADDRESS)
        val passwordWatcher = EmailTextWatcher(null, password.text, EmailTextWatcher.PASSWORD_PATTERN)
        val buttonWatcher = SubmitButtonWatcher(loginButton, emailWatcher, passwordWatcher)
        email.addTextChangedListener(emailWatcher)
        email.addTextChangedListener(buttonWatcher)
        password.addTextChangedListener(passwordWatcher)
        password.addTextChangedListener(buttonWatcher)
        assertFalse(loginButton.isEnabled)

        email.setText("ada@example.org")
        assertFalse(loginButton.isEnabled)
        password.setText("x")
        assertTrue(loginButton.isEnabled)
        email.setText("ada@")
        assertFalse(loginButton.isEnabled)
        email.setText("ada@example.org")
        password.setText("")
        assertFalse(loginButton.isEnabled)
    }

    @Test
    fun aWatcherGivenAButtonChecksTheTextItStartsWith() {
        val button = Button(context)
        EmailTextWatcher(button, "ada@example.org", PatternsCompat.EMAIL_ADDRESS)
        assertTrue(button.isEnabled)
        val watcher = EmailTextWatcher(button, null, PatternsCompat.EMAIL_ADDRESS)
        assertFalse(button.isEnabled)
        val field = EditText(context)
        field.addTextChangedListener(watcher)
        field.setText("ada@example.org")
        assertTrue(button.isEnabled)
    }
}
