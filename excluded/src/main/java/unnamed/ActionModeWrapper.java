/*
 * Backs an action mode with an ActionBarContextView. Title, subtitle and custom view are read from
 * and written to that view. Menu events go to the ActionModeCallback together with this wrapper.
 * finish, invalidate and item clicks each reach the callback, and onCloseMode re-runs preparation
 * before closing any open popups. The fields are public and set from outside, so context,
 * contextView and callback must be assigned before any of these methods runs.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.view.menu.MenuBuilder;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ActionModeBase implements MenuBuilder.Callback {
   public Context context;
   public ActionBarContextView contextView;
   public ActionModeCallback callback;
   /**
    * Held weakly, so getCustomView returns null once the view has been collected, even though
    * setCustomView stored it.
    */
   public WeakReference customViewRef;
   public boolean finished;
   public ActionMenu menu;

   @Override
   public final void finish() {
      // The finished flag makes repeated calls a no-op, so the callback's onDestroy runs at most
      // once per mode.
      if(this.finished) {
         return;
      }
      this.finished = true;
      this.callback.onDestroy(this);
   }

   @Override
   public final View getCustomView() {
      Reference reference = this.customViewRef;
      return reference != null ? ((View)reference.get()) : null;
   }

   @Override
   public final Menu getMenu() {
      return this.menu;
   }

   @Override
   public final MenuInflater getMenuInflater() {
      // A new inflater is built on each call, from the context view's context rather than the
      // context field.
      return new ModeMenuInflater(this.contextView.getContext());
   }

   @Override
   public final CharSequence getSubtitle() {
      return this.contextView.getSubtitle();
   }

   @Override
   public final CharSequence getTitle() {
      return this.contextView.getTitle();
   }

   @Override
   public final void invalidate() {
      this.callback.onPrepare(this, this.menu);
   }

   @Override
   public final boolean isTitleOptional() {
      return this.contextView.s;
   }

   @Override
   public final boolean onActionItemClicked(ActionMenu actionMenu, MenuItem menuItem) {
      return this.callback.onItemClicked(this, menuItem);
   }

   @Override
   public final void onCloseMode(ActionMenu actionMenu) {
      this.invalidate();
      OverflowPresenter presenter = this.contextView.d;
      if(presenter != null) {
         presenter.dismissPopups();
      }
   }

   @Override
   public final void setCustomView(View view) {
      this.contextView.setCustomView(view);
      this.customViewRef = view == null ? null : new WeakReference(view);
   }

   @Override
   public final void setSubtitle(int resId) {
      // Resource ids are resolved through the context field, then passed to the CharSequence
      // overload.
      this.setSubtitle(this.context.getString(resId));
   }

   @Override
   public final void setSubtitle(CharSequence subtitle) {
      this.contextView.setSubtitle(subtitle);
   }

   @Override
   public final void setTitle(int resId) {
      this.setTitle(this.context.getString(resId));
   }

   @Override
   public final void setTitle(CharSequence title) {
      this.contextView.setTitle(title);
   }

   @Override
   public final void setTitleOptional(boolean titleOptional) {
      this.titleOptionalHint = titleOptional;
      this.contextView.setTitleOptional(titleOptional);
   }
}
