/*
 * Holds the views of a list layout: a LinearLayoutCompat root and a RecyclerView inside it.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class ListViewBinding implements androidx.viewbinding.ViewBinding {
   public final LinearLayoutCompat rootLayout;
   public final RecyclerView recyclerView;

   public ListViewBinding(LinearLayoutCompat rootLayout, RecyclerView recyclerView) {
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
