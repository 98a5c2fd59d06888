/*
 * Holds a kind code and one boolean flag and uses them in two ways. As an initializer, initialize
 * checks the Context and, on the first call per instance, sets the flag and wires one of three
 * static groups chosen by kind 9, 10 or any other. Each group gets an AppStateMonitor attached to
 * the context, an activity lifecycle tracker registered when the context is an Application, and
 * the display density and window manager; kinds other than 9 also store the application context.
 * As a listener, notifyListener passes the flag to a callback chosen by kind 4, 5 or any other,
 * and the flag can be cleared or read-and-cleared under the instance lock.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.WindowManager;

public final class ContextInitializer implements SnapshotListener, StateHolder {
   /**
    * Kinds 9 and 10 pick their own initialize branch and kinds 4 and 5 pick the notify callback;
    * the constructors without a kind argument fix it at 2, 7 or 8.
    */
   public final int kind;

   public boolean initialized;

   public ContextInitializer(int kind) {
      this.kind = kind;
   }

   public ContextInitializer(boolean initialized) {
      this.kind = 2;
      this.initialized = initialized;
   }

   public ContextInitializer(boolean initialized, int kind) {
      this.kind = kind;
      this.initialized = initialized;
   }

   public ContextInitializer(StringUtils owner) {
      this.kind = 8;
      this.initialized = false;
   }

   public ContextInitializer(Object owner) {
      this.kind = 7;
      Object shared = SharedState.DEFAULT;
      this.initialized = false;
   }

   /**
    * Compares the calling thread's Looper with the main one; a thread without a Looper gets null
    * and so false.
    */
   public static boolean isMainThread() {
      return Looper.myLooper() == Looper.getMainLooper();
   }

   public final void initialize(Context context) {
      int kind = this.kind;
      Context noContext = null;
      switch (kind) {
      case 9:
         // The context check runs before the flag check, so it applies on every call, not only the
         // first.
         this.requireContext(context);
         // The flag makes the wiring run once per instance; each case of the nested switch sets it
         // to true.
         if (!this.isInitialized()) {
            switch (kind) {
            case 9:
               this.initialized = true;
               break;
            case 10:
               this.initialized = true;
               break;
            default:
               this.initialized = true;
            }

            // The primary monitor is created lazily and kept in a static field, so later kind-9
            // instances attach to the same monitor.
            if (AppStateMonitor.primary == null) {
               MultiModeCallback callback = new MultiModeCallback(13);
               MultiModeSupplier supplier = new MultiModeSupplier(13);
               AppStateMonitor.primary = new AppStateMonitor(2, supplier, callback);
            }
            AppStateMonitor.primary.attach(context);
            ActivityLifecycleTracker tracker = ActivityLifecycleTracker.INSTANCE;
            if (context instanceof Application) {
               ((Application) context).registerActivityLifecycleCallbacks(tracker);
            }
            WindowManager previous = DisplayInfo.windowManager;
            // Density and window manager live in static fields shared by every instance of this
            // kind, and they are only overwritten when a context is given.
            if (context != null) {
               DisplayInfo.density = context.getResources().getDisplayMetrics().density;
               DisplayInfo.windowManager = (WindowManager) context.getSystemService("window");
            }
            if (context != null) {
               context.getApplicationContext();
            }
         }
         return;
      case 10:
         this.requireContext(context);
         if (!this.isInitialized()) {
            switch (kind) {
            case 9:
               this.initialized = true;
               break;
            case 10:
               this.initialized = true;
               break;
            default:
               this.initialized = true;
            }

            AppStateMonitor.secondary().attach(context);
            SecondaryLifecycleTracker tracker = SecondaryLifecycleTracker.INSTANCE;
            if (context instanceof Application) {
               ((Application) context).registerActivityLifecycleCallbacks(tracker);
            }
            WindowManager previous = SecondaryDisplayInfo.windowManager;
            if (context != null) {
               SecondaryDisplayInfo.density = context.getResources().getDisplayMetrics().density;
               SecondaryDisplayInfo.windowManager = (WindowManager) context.getSystemService("window");
            }
            // The application context goes into the shared secondary holder, or null when no
            // context was passed.
            ContextHolder.secondary.applicationContext = context != null ? context.getApplicationContext() : noContext;
         }
         return;
      default:
         this.requireContext(context);
         if (!this.isInitialized()) {
            switch (kind) {
            case 9:
               this.initialized = true;
               break;
            case 10:
               this.initialized = true;
               break;
            default:
               this.initialized = true;
            }

            AppStateMonitor.tertiary().attach(context);
            TertiaryLifecycleTracker tracker = TertiaryLifecycleTracker.INSTANCE;
            if (context instanceof Application) {
               ((Application) context).registerActivityLifecycleCallbacks(tracker);
            }
            WindowManager previous = TertiaryDisplayInfo.windowManager;
            if (context != null) {
               TertiaryDisplayInfo.density = context.getResources().getDisplayMetrics().density;
               TertiaryDisplayInfo.windowManager = (WindowManager) context.getSystemService("window");
            }
            ContextHolder.tertiary.applicationContext = context != null ? context.getApplicationContext() : noContext;
         }
         return;
      }
   }

   public final void requireContext(Context context) {
      switch (this.kind) {
      case 9:
         if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
         }
         return;
      case 10:
         StringValidationKt.checkNotNull(context, "Application Context cannot be null");
         return;
      default:
         ComposableLambdaFactory.checkNotNull(context, "Application Context cannot be null");
      }
   }

   public final boolean isInitialized() {
      switch (this.kind) {
      case 9:
         return this.initialized;
      case 10:
         return this.initialized;
      default:
         return this.initialized;
      }
   }

   @Override
   public final void notifyListener(Object listener) {
      // The listener must match the kind, or the cast throws ClassCastException: kind 4 gets
      // onPrimaryFlag, kind 5 gets onSecondaryFlag, and any other kind passes a BooleanListener.
      switch (this.kind) {
      case 4:
         ((FlagListener) listener).onPrimaryFlag(this.initialized);
         return;
      case 5:
         ((FlagListener) listener).onSecondaryFlag(this.initialized);
         return;
      default:
         ((BooleanListener) listener).onValue(this.initialized);
      }
   }

   public final synchronized void reset() {
      this.initialized = false;
   }

   // Returns the current flag and clears it.
   public final synchronized boolean setInitialized() {
      // Being synchronized, two racing callers of this method cannot both read true; one gets the
      // flag and the other gets false.
      boolean previous = this.initialized;
      this.initialized = false;
      return previous;
   }
}
