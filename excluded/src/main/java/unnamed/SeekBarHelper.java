/*
 * Adds seek bar styling on top of the progress bar helper. It reads thumb, tick-mark and tint
 * attributes from the view's style, keeps the tick-mark drawable tinted and in the bar's drawable
 * state, and paints tick marks across the track. loadFromAttributes must run first so that
 * tickMark and the tint settings are filled in. applySupportTint is called after the drawable or
 * the tint changes, and drawTickMarks uses the result at draw time.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.telsanex.kiosque.tvgrandeschaines.R;

public final class SeekBarHelper extends ProgressBarHelper {
    public final SeekBar seekBar;
    /**
     * While a tick mark is held, the seek bar is its drawable callback; the old drawable is
     * detached when replaced.
     */
    public Drawable tickMark;
    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    /**
     * hasTint and hasTintMode record whether the style set a tint, so that applySupportTint
     * otherwise leaves the drawable's own tint alone.
     */
    public boolean hasTint = false;
    public boolean hasTintMode = false;

    public SeekBarHelper(SeekBar view) {
        super(view);
        this.seekBar = view;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // The base class also reads with R.attr.seekBarStyle as its default style, whatever
        // defStyleAttr holds.
        super.loadFromAttributes(attrs, R.attr.seekBarStyle);
        SeekBar sb = this.seekBar;
        Context context = sb.getContext();
        int[] styleable = StyleableArrays.seekBar;
        DataHolder dataHolder = DataHolder.obtainStyledAttributes(context, attrs, styleable, R.attr.seekBarStyle);
        ViewCompatCache.saveAttributeData(sb, sb.getContext(), styleable, attrs, (TypedArray) dataHolder.second, R.attr.seekBarStyle, 0);
        // Index 0 is the thumb; if it is missing, the bar keeps its current thumb.
        Drawable drawableThumb = dataHolder.getCachedDrawable(0);
        if (drawableThumb != null) {
            sb.setThumb(drawableThumb);
        }
        // Index 1 is the tick mark; the previous drawable's callback is cleared so it no longer
        // invalidates this view.
        Drawable drawableTickMark = dataHolder.getDrawable(1);
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            drawable.setCallback(null);
        }
        this.tickMark = drawableTickMark;
        if (drawableTickMark != null) {
            drawableTickMark.setCallback(sb);
            // Layout direction and drawable state are copied from the bar so that a new drawable
            // matches it.
            DrawableLayoutCompat.setLayoutDirection(drawableTickMark, ViewLayoutCompat.getLayoutDirection(sb));
            if (drawableTickMark.isStateful()) {
                drawableTickMark.setState(sb.getDrawableState());
            }
            applySupportTint();
        }
        sb.invalidate();
        if (dataHolder.hasValue(3)) {
            // The current mode is passed to parseTintMode as its fallback argument.
            this.tintMode = TintModeParser.parseTintMode(dataHolder.getInt(3, -1), this.tintMode);
            this.hasTintMode = true;
        }
        if (dataHolder.hasValue(2)) {
            this.tintList = dataHolder.getColorStateList(2);
            this.hasTint = true;
        }
        // Recycled only after every index has been read.
        dataHolder.recycle();
        // Runs again now that index 3 (tint mode) and index 2 (tint list) have been read; the call
        // inside the tick-mark branch used whatever tint was set before.
        applySupportTint();
    }

    public final void applySupportTint() {
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            if (this.hasTint || this.hasTintMode) {
                // mutate keeps tint changes from reaching other users of the same constant state,
                // and the mutated drawable replaces tickMark.
                Drawable mutate = drawable.mutate();
                this.tickMark = mutate;
                if (this.hasTint) {
                    DrawableTintCompat.setTintList(mutate, this.tintList);
                }
                if (this.hasTintMode) {
                    DrawableTintCompat.setTintMode(this.tickMark, this.tintMode);
                }
                // State is reapplied because tickMark may now be a new mutated drawable.
                if (this.tickMark.isStateful()) {
                    this.tickMark.setState(this.seekBar.getDrawableState());
                }
            }
        }
    }

    // Draws one tick mark for each step of the bar, centred vertically.
    public final void drawTickMarks(Canvas canvas) {
        if (this.tickMark != null) {
            SeekBar seekBar = this.seekBar;
            int max = seekBar.getMax();
            // With max 0 or 1, no ticks are drawn.
            if (max > 1) {
                int intrinsicWidth = this.tickMark.getIntrinsicWidth();
                int intrinsicHeight = this.tickMark.getIntrinsicHeight();
                // Bounds are centred on the origin, and a negative intrinsic size gives a 2x2 box;
                // for example, a 10x6 drawable gets bounds (-5, -3, 5, 3).
                int i = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                int i2 = intrinsicHeight >= 0 ? intrinsicHeight / 2 : 1;
                this.tickMark.setBounds(-i, -i2, i, i2);
                // Spacing is track width over max; for example, width 330 with 15 padding on each
                // side and max 10 gives 30 px between ticks.
                float width = (float) ((seekBar.getWidth() - seekBar.getPaddingLeft()) - seekBar.getPaddingRight()) / max;
                int save = canvas.save();
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                // The loop runs max + 1 times so that ticks sit at both ends; restoreToCount
                // undoes all the translations.
                for (int i3 = 0; i3 <= max; i3++) {
                    this.tickMark.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                canvas.restoreToCount(save);
            }
        }
    }
}
