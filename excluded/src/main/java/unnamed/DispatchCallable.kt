/*
 * A Callable that switches on kind: 0 hands a request set to a download manager, 1 runs a wrapped
 * callable and releases a latch, 2 starts the messaging service for a queued intent, and every
 * other kind writes an item's data to a private app file. Receiver and payload are cast to the
 * types each kind expects, so a mismatched pair fails with ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.util.Log
import com.brightcove.player.network.DownloadManager
import com.brightcove.player.store.DownloadRequestSet
import java.io.FileOutputStream
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

class DispatchCallable(
  val kind: Int,
  val receiver: Any,
  val payload: Any
) : Callable<Any?> {

  /**
   * Queues the intent and starts the messaging service for it.
   *
   * @return -1 when the service was started, 404 when it was not found, 401 on a
   *     SecurityException and 402 when it could not be started from the background.
   */
  private fun startMessagingService(): Int {
    val context = receiver as Context
    val messageIntent = payload as Intent
    // Static read kept for its class-initialization side effect.
    MessagingDefaults.shared
    val registry = ListenerRegistry.getInstance()
    // The intent stays queued even if the start below fails.
    registry.pendingIntents.offer(messageIntent)
    val intent = Intent("com.google.firebase.MESSAGING_EVENT")
    intent.setPackage(context.packageName)
    val className: String? = resolveServiceClassName(context, intent, registry)
    // Without a resolved class the intent is still limited to this app's package, just not to one
    // service.
    if (className != null) {
      intent.setClassName(context.packageName, className)
    }
    return try {
      val started = if (registry.shouldStartWakeful(context)) {
        WakefulHelper.startWakefulService(context, intent)
      } else {
        context.startService(intent)
      }
      if (started == null) {
        Log.e("FirebaseMessaging", "Error while delivering the message: ServiceIntent not found.")
        404
      } else {
        -1
      }
    } catch (e: SecurityException) {
      Log.e("FirebaseMessaging", "Error while delivering the message to the serviceIntent", e)
      401
    } catch (e: IllegalStateException) {
      Log.e("FirebaseMessaging", "Failed to start service while in background: $e")
      402
    }
  }

  private fun resolveServiceClassName(context: Context, intent: Intent, registry: ListenerRegistry): String? {
    // The resolved name is cached in the registry under its lock, so the package manager is
    // queried again until one lookup succeeds.
    synchronized(registry) {
      if (registry.serviceClassName != null) {
        return registry.serviceClassName
      }
      val packageManager = context.packageManager
      val resolveInfo = packageManager.resolveService(intent, 0)
      if (resolveInfo == null || resolveInfo.serviceInfo == null) {
        Log.e("FirebaseMessaging", "Failed to resolve target intent service, skipping classname enforcement")
        return null
      }
      val serviceInfo = resolveInfo.serviceInfo
      // Only a service in the app's own package is enforced; otherwise null is returned and
      // nothing is cached.
      return if (context.packageName == serviceInfo.packageName && serviceInfo.name != null) {
        // A relative name is expanded with the package, e.g. package com.example.app and
        // .MsgService give com.example.app.MsgService.
        registry.serviceClassName =
          if (serviceInfo.name.startsWith(".")) context.packageName + serviceInfo.name else serviceInfo.name
        registry.serviceClassName
      } else {
        Log.e(
          "FirebaseMessaging",
          "Error resolving target intent service, skipping classname enforcement. Resolved service was: " +
              serviceInfo.packageName + "/" + serviceInfo.name
        )
        null
      }
    }
  }

  override fun call(): Any? = when(kind) {
    0 -> DownloadManager.h(receiver as DownloadManager, payload as DownloadRequestSet)
    1 -> {
      val lambda = receiver as DispatchLambda
      val callable = payload as Callable<*>
      try {
        // The latch is counted down in finally, so a waiting thread is released even when call
        // throws; result then keeps its old value.
        lambda.result = callable.call()
      } finally {
        (lambda.latch as CountDownLatch?)?.countDown()
      }
      null
    }
    2 -> startMessagingService()
    else -> {
      val holder = receiver as DispatchHolder
      val item = payload as DispatchItem
      val store = holder.store
      // Locking the store keeps concurrent writes from interleaving; mode 0 is
      // Context.MODE_PRIVATE, which replaces the file's contents.
      synchronized(store) {
        val stream: FileOutputStream = store.context.openFileOutput(store.fileName, 0)
        try {
          stream.write(
            item.data.toString().toByteArray(charset("UTF-8"))
          )
        } finally {
          stream.close()
        }
      }
      null
    }
  }
}
