/*
 * Applies one of four state changes to a ContentLoadingProgressBar when run, reading and writing
 * its fields a to d and posting or removing its runnables e and f, so a posted instance replays
 * that change on the bar's thread.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarAction implements Runnable {
   public final int action;
   public final ContentLoadingProgressBar progressBar;

   public ProgressBarAction(ContentLoadingProgressBar progressBar, int action) {
      this.action = action;
      this.progressBar = progressBar;
   }

   @Override
   public final void run() {
      int action = this.action;
      ContentLoadingProgressBar progressBar = this.progressBar;
      // 0: request show, 1: request hide, 2: delayed hide, other: delayed show
      switch (action) {
         case 0:
            progressBar.a = -1L;
            progressBar.d = false;
            progressBar.removeCallbacks(progressBar.e);
            progressBar.b = false;
            // c guards against posting f a second time while one is still pending.
            if (!progressBar.c) {
               progressBar.postDelayed(progressBar.f, 500L);
               progressBar.c = true;
            }
            break;
         case 1:
            progressBar.d = true;
            progressBar.removeCallbacks(progressBar.f);
            progressBar.c = false;
            long now = System.currentTimeMillis();
            long startTime = progressBar.a;
            long elapsed = now - startTime;
            // Example: with a stamped 200 ms ago, elapsed is 200, so e is posted after 300 ms
            // instead of hiding now; with a at -1 the bar is hidden at once.
            if (elapsed < 500L && startTime != -1L) {
               if (!progressBar.b) {
                  progressBar.postDelayed(progressBar.e, 500L - elapsed);
                  progressBar.b = true;
               }
               break;
            }

            // 8 is View.GONE; 0 below is View.VISIBLE.
            progressBar.setVisibility(8);
            break;
         case 2:
            progressBar.b = false;
            progressBar.a = -1L;
            progressBar.setVisibility(8);
            break;
         default:
            progressBar.c = false;
            // d set by case 1 blocks showing, so a hide that arrived first wins.
            if (!progressBar.d) {
               progressBar.a = System.currentTimeMillis();
               progressBar.setVisibility(0);
            }
      }

   }
}
