/*
 * Holds animation values for one PagingIndicator dot and derives a color from the indicator's p
 * color with the current alpha applied.
 */
package unnamed;

import android.graphics.Color;

import androidx.leanback.widget.PagingIndicator;

public final class PagingIndicatorAnimator {
    public final PagingIndicator pagingIndicator;
    public float startX;
    public float startY;
    public float scale;
    public float alpha;
    public int color;
    public float targetX;
    public float targetY;
    public float currentScale;
    public float direction;

    public PagingIndicatorAnimator(PagingIndicator pagingIndicator) {
        this.pagingIndicator = pagingIndicator;
        this.currentScale = 1.0f;
        // direction is 1 when the indicator's a field is true, otherwise -1.
        this.direction = !pagingIndicator.a ? -1.0f : 1.0f;
    }

    public final void updateColor() {
        // alpha runs from 0 to 1 and is scaled to 0–255; for example, alpha 0.5 gives round(127.5)
        // = 128.
        int rounded = Math.round(this.alpha * 255.0f);
        PagingIndicator pagingIndicator = this.pagingIndicator;
        this.color = Color.argb(rounded, Color.red(pagingIndicator.p), Color.green(pagingIndicator.p), Color.blue(pagingIndicator.p));
    }

    public final void reset() {
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.targetX = this.pagingIndicator.b;
        float targetY = this.pagingIndicator.c;
        this.targetY = targetY;
        this.scale = targetY * this.pagingIndicator.v;
        this.alpha = 0.0f;
        // Runs last so that color reflects the reset alpha of 0, a fully transparent color.
        updateColor();
    }
}
