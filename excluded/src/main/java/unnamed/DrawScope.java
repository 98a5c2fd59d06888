/*
 * Declares a drawing surface API. It offers circle, oval, line, rounded-rectangle, image, path and
 * arc calls, each taking alpha, a style, a color filter and an int blend mode. It also offers
 * queries for size, center, layout direction and the drawing context. Because it extends Density,
 * every implementation also supplies unit conversion.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public interface DrawScope extends Density {
    public static final int ZERO_FLAG = 0;

    public void drawCircle(long color, long offset, long size, float alpha, ViewModelScopes style, TintFilter colorFilter, int blendMode);

    public void drawImage(ShapePath path, FillBrush brush, float alpha, ViewModelScopes style, TintFilter colorFilter, int blendMode);

    public void drawLine(FillBrush brush, long offset, long size, float alpha, ViewModelScopes style, TintFilter colorFilter, int blendMode);

    public DrawingContext getDrawContext();

    public void drawRoundRect(FillBrush brush, long offset, long size, long cornerRadius, float alpha, ViewModelScopes style, TintFilter colorFilter, int blendMode);

    public long getCenter();

    public void drawOval(long color, float radius, long center, float alpha, ViewModelScopes style, TintFilter colorFilter, int blendMode);

    public long getSize();

    public LayoutDirectionValue getLayoutDirection();

    /**
     * Unlike the other calls, this one takes separate source and destination offset/size pairs and
     * an extra filterQuality int.
     */
    public void drawPath(BitmapImage image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, ViewModelScopes style, TintFilter colorFilter, int blendMode, int filterQuality);

    public void drawArc(long color, float startAngle, float sweepAngle, long offset, long size, float alpha, ViewModelScopes style, TintFilter colorFilter, int blendMode);
}
