/*
 * Static helpers that share no state and can each be called on their own: integer division with a
 * chosen rounding mode, doubling of a 16-byte block, hash mixing and colour formatting. It also
 * covers Play Services task and sign-in helpers, compiling and attaching GLES20 shaders, and
 * RecyclerView spacing decorations. The rest set icon tint, click and accessibility state on
 * TextInputLayout end icons and an elevation animator on views. The two tint helpers must be
 * called again whenever the layout's or the icon's drawable state changes, because they resolve
 * the colour list to one colour at call time.
 */
package unnamed
import com.google.android.gms.tasks.Task

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.opengl.GLES20
import android.opengl.GLU
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.google.android.gms.common.internal.Preconditions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.telsanex.kiosque.tvgrandeschaines.R

import java.math.RoundingMode
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlin.experimental.or
import kotlin.experimental.xor
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

/**
 * Subclasses must supply the sign-in intent and a name; every helper lives in the companion so
 * Java callers reach them statically.
 */
abstract class CommonHelpers : IntentProvider {

    abstract fun getSignInIntent(): Intent

    abstract fun getName(): String

    companion object {
        const val PRIORITY_HIGH = 9
        const val PRIORITY_MEDIUM = 6
        const val PRIORITY_LOW = 10
        const val PRIORITY_MINIMUM = 5
        const val PRIORITY_MAXIMUM = 15
        @JvmField
        val STATE_LIST_ANIMATOR_ATTRS = intArrayOf(android.R.attr.stateListAnimator)

        @JvmStatic
        fun appendSeparated(sb: StringBuilder, value: String) {
            if (sb.isNotEmpty()) {
                sb.append('+')
            }
            sb.append(value)
        }


        @JvmStatic
        fun divideAndRound(num: Int, denom: Int, roundingMode: RoundingMode): Int {
            if (denom == 0) {
                throw ArithmeticException("/ by zero")
            }
            val div = num / denom

            val rem = num - denom * div // equal to num % denom
            if (rem == 0) {
                return div
            }

            // Evaluates to 1 when num and denom have the same sign and -1 otherwise, because the
            // sign bit of the xor is spread by the arithmetic shift; that is the direction a
            // rounding step moves.
            val signum = 1 or ((num xor denom) shr 31)
            val increment = when (roundingMode) {
                RoundingMode.UNNECESSARY -> throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                RoundingMode.DOWN -> false
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
                    val absRem = Math.abs(rem)
                    // Compares |rem| with |denom|/2 without dividing: zero means an exact tie, and
                    // positive means the remainder is past half, so rounding goes away from zero.
                    val cmpRemToHalfDivisor = absRem - (Math.abs(denom) - absRem)
                    if (cmpRemToHalfDivisor == 0) {
                        roundingMode === RoundingMode.HALF_UP ||
                                roundingMode === RoundingMode.HALF_EVEN && div and 1 != 0
                    } else {
                        cmpRemToHalfDivisor > 0
                    }
                }
                else -> throw AssertionError()
            }

            return if (increment) div + signum else div;
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getTaskResult(task: Task<*>): Any? {
            if (task.isSuccessful()) {
                return task.getResult()
            } else if (task.isCanceled()) {
                throw CancellationException("Task is already canceled")
            } else {
                throw ExecutionException(task.getException())
            }
        }

        @JvmStatic
        fun equalsString(a: String?, b: Any?): Boolean {
            // Kotlin == is null-safe, so two nulls compare equal and a null never equals a
            // non-null.
            return a == b;
        }


        @JvmStatic
        fun attachShader(i: Int, p: Int, s: String) {
            val shader = GLES20.glCreateShader(i)
            GLES20.glShaderSource(shader, s)
            GLES20.glCompileShader(shader)
            val result = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, result, 0)
            if (result[0] != GLES20.GL_TRUE) {
                Log.e("GlUtil", GLES20.glGetShaderInfoLog(shader) + ", source: " + s)
            }
            GLES20.glAttachShader(p, shader)
            GLES20.glDeleteShader(shader)
            checkGlError()
        }

        @JvmStatic
        fun addKeylineDecoration(recyclerView: RecyclerView) {
            val viewTypeExceptions = emptyArray<Int>()
            var decoration: BaseSpacingItemDecoration? = null
            val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
            // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids
            // would get the linear decoration; any other layout manager gets no decoration.
            if (layoutManager is GridLayoutManager) {
                decoration = GridSpacingDecoration(layoutManager, ViewBounds(recyclerView.context, R.dimen.keyline_2, R.dimen.keyline_2), ViewBounds(recyclerView.context, R.dimen.keyline_2, R.dimen.keyline_2), viewTypeExceptions)
            } else if (layoutManager is LinearLayoutManager) {
                decoration = GridSpacingItemDecoration(layoutManager, ViewBounds(recyclerView.context, R.dimen.keyline_2, R.dimen.keyline_2), ViewBounds(recyclerView.context, R.dimen.keyline_2, R.dimen.keyline_2), viewTypeExceptions)
            }
            if (decoration != null) {
                recyclerView.addItemDecoration(decoration)
            }
        }

        @JvmStatic
        fun applyIconTint(
                textInputLayout: TextInputLayout,
                iconView: CheckableImageButton,
                iconColors: ColorStateList?,
                iconActionTintMode: PorterDuff.Mode?) {
            var icon = iconView.drawable
            if (icon != null) {
                icon = icon.mutate()
                if (iconColors != null && iconColors.isStateful) {
                    val iconStates = textInputLayout.drawableState
                    val buttonStates = iconView.drawableState
                    val states = Arrays.copyOf(iconStates, iconStates.size + buttonStates.size)
                    System.arraycopy(buttonStates, 0, states, iconStates.size, buttonStates.size)
                    DrawableCompat.setTintList(icon,
                            ColorStateList.valueOf(
                                    iconColors.getColorForState(states, iconColors.defaultColor)))
                } else {
                    DrawableCompat.setTintList(icon, iconColors)
                }
                if (iconActionTintMode != null) {
                    DrawableCompat.setTintMode(icon, iconActionTintMode)
                }
            }
            // Resets the image only when mutate() returned a new instance, avoiding a redundant
            // set when the drawable is already the mutated one.
            if (iconView.drawable !== icon) {
                iconView.setImageDrawable(icon)
            }
        }

        @JvmStatic
        fun checkGlError() {
            // Drain the queue of all errors.
            var error: Int
            while (GLES20.glGetError().also { error = it } != GLES20.GL_NO_ERROR) {
                Log.e("GlUtil", "glError " + GLU.gluErrorString(error))
            }
        }

        @JvmStatic
        fun scaleTypeFromInt(value: Int): ImageView.ScaleType {
            when (value) {
                0 -> return ImageView.ScaleType.FIT_XY
                1 -> return ImageView.ScaleType.FIT_START
                2 -> return ImageView.ScaleType.FIT_CENTER
                3 -> return ImageView.ScaleType.FIT_END
                4 -> return ImageView.ScaleType.CENTER
                5 -> return ImageView.ScaleType.CENTER_CROP
                6 -> return ImageView.ScaleType.CENTER_INSIDE
                else -> return ImageView.ScaleType.CENTER
            }
        }

        @JvmStatic
        fun gfDouble(block: ByteArray): ByteArray {
            if (block.size != 16) {
                throw IllegalArgumentException("value must be a block.")
            }
            val ret = ByteArray(16)
            ret[0] = (block[0].toInt() shl 1 and 0xfe).toByte()
            for (i in 1..15) {
                ret[i - 1] = ret[i - 1] or (block[i].toInt() shr 7 and 1).toByte()
                ret[i] = (block[i].toInt() shl 1 and 0xfe).toByte()
            }
            // 0x87 acts as 0x100000000000000000000000000000087 used for odd coefficients
            ret[15] = ret[15] xor (block[0].toInt() shr 7 and 0x87).toByte()
            return ret
        }

        @JvmStatic
        fun objectsEqual(a: Any?, b: Any?): Boolean {
            return a == b
        }

        @JvmStatic
        fun createBrandDrawable(prefs: PlaceHolderHelper): BrandPlaceholder? {
            val context = prefs.context
            // The colour resource is always set, so the null branch is never taken; the result is
            // null only when the drawable resource cannot be loaded.
            var colour: Int? = R.color.dark_grey
            colour = if (colour != null) {
                ContextCompat.getColor(context, colour)
            } else null

            return AppCompatResources.getDrawable(context, R.drawable.ic_brand)?.let { icon ->
                colour?.let {
                    icon.setTint(it)
                }
                BrandPlaceholder(context, android.R.color.transparent, icon, 0.3f, 0f)
            }
        }

        @JvmStatic
        fun createSignInClient(context: Context, options: GoogleSignInOptions?): GoogleSignInClient {
            // Fails with NullPointerException before any client is built when options are missing.
            if (options == null) {
                throw NullPointerException("null reference")
            }

            return GoogleSignIn.getClient(context, options)
        }

        @JvmStatic
        fun isNegative(value: Int): Boolean {
            return value < 0
        }

        @JvmStatic
        fun applyStateTint(textInputLayout: TextInputLayout, iconView: CheckableImageButton, iconColorStateList: ColorStateList?) {
            val icon = iconView.drawable
            if (iconView.drawable != null && iconColorStateList != null && iconColorStateList.isStateful) {
                val iconStates = textInputLayout.drawableState
                val buttonStates = iconView.drawableState
                val states = Arrays.copyOf(iconStates, iconStates.size + buttonStates.size)
                System.arraycopy(buttonStates, 0, states, iconStates.size, buttonStates.size)
                val newIconColor = iconColorStateList
                        .getColorForState(states, iconColorStateList.defaultColor)
                val wrappedIcon = icon.mutate()
                DrawableCompat.setTintList(wrappedIcon, ColorStateList.valueOf(newIconColor))
                iconView.setImageDrawable(wrappedIcon)
            }
        }

        @JvmStatic
        fun applyElevationAnimator(view: View, elevation: Float) {
            val duration = view.resources.getInteger(R.integer.app_bar_elevation_anim_duration)
            val animator = StateListAnimator()
            animator.addState(intArrayOf(android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted),
                    ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(
                            duration.toLong()))

            animator.addState(intArrayOf(android.R.attr.state_enabled),
                    ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(
                            duration.toLong()))
            animator.addState(intArrayOf(),
                    ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(0))
            view.stateListAnimator = animator
        }

        @JvmStatic
        fun updateClickableState(iconView: CheckableImageButton, onLongClickListener: View.OnLongClickListener?) {
            val hasOnClickListeners = ViewCompat.hasOnClickListeners(iconView)
            val isLongClickable = onLongClickListener != null
            val isFocusable = hasOnClickListeners || isLongClickable
            iconView.setFocusable(isFocusable)
            iconView.setClickable(hasOnClickListeners)
            iconView.setPressable(hasOnClickListeners)
            iconView.setLongClickable(isLongClickable)
            // Avoid talking back if is not clickable or long clickable
            ViewCompat.setImportantForAccessibility(
                iconView,
                if (isFocusable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
            )
        }

        @JvmStatic
        fun scrambleHash(hashCode: Int): Int {
            // Murmur3-style mixing of the hash code.
            return (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        @JvmStatic
        fun toColorHex(color: Int): String {
            val rgba = String.format("%08x", color)
            val rgb = rgba.substring(0, 2)
            val a = rgba.substring(2)
            return "#$a$rgb"
        }

    }
}
