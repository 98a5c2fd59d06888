/*
 * Captures a composable lambda with nine arguments and stored change flags, so it can be invoked
 * later as a plain (Composer, Int) function.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import kotlin.jvm.internal.Lambda
import unnamed.ChangedBits.updateChangedFlags

class ContentLambda3(
  val content: ComposableLambda,
  
  val arg1: Any?,
  
  val arg2: Any?,
  
  val arg3: Any?,
  
  val arg4: Any?,
  
  val arg5: Any?,
  
  val arg6: Any?,
  
  val arg7: Any?,
  
  val arg8: Any?,
  
  val arg9: Any?,
  
  val changedFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
  override fun invoke(nc: Composer, changed: Int) {
    // The incoming changed value is not used; the stored flags pass through updateChangedFlags and
    // then get their lowest bit set.
    content.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, nc, updateChangedFlags(changedFlags) or 1)
  }
}
