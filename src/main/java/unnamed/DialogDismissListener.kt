/*
 * One dismiss listener serves several dialog owners, and kindIndex decides how actor is cast and
 * cleaned up when the dialog closes.
 */
package unnamed

import android.content.DialogInterface

internal class DialogDismissListener(
   private val kindIndex: Int,
   private val actor: Any
) : DialogInterface.OnDismissListener {
   override fun onDismiss(dialog: DialogInterface) {
      // A kindIndex that does not match actor's type throws ClassCastException, and an index above
      // 3 only casts actor to DialogOwner.
      when (kindIndex) {
         0 -> (actor as SqlStatementHolder).reset()
         1 -> (actor as PasswordChangeDialog).reset()
         2 -> {
            with(actor as PurchaseMagazineDialog) {
               loadJob?.cancel()
               presenter = null
            }
         }
         3 -> {
            with(actor as LoginDialog) {
               this.dialog = null
            }
         }
         else -> (actor as DialogOwner)::class.java
      }
   }
}
