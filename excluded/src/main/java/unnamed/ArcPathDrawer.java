/*
 * Draws one quarter arc from 180 to 270 degrees inside a square of side 2 × radius ×
 * interpolation, records its shadow and stores the arc's end point on the path.
 */
package unnamed;

public final class ArcPathDrawer extends StringValidationKt {

   @Override
   public final void drawArc(float interpolation, float radius, PathBuilder path) {
      path.reset(0.0F, radius * interpolation, 180.0F, 90.0F);
      float diameter = radius * 2.0F * interpolation;
      ArcOperation arc = new ArcOperation(0.0F, 0.0F, diameter, diameter);
      arc.startAngle = 180.0F;
      arc.sweepAngle = 90.0F;
      path.operations.add(arc);
      ArcShadowOperation shadow = new ArcShadowOperation(arc);
      path.addConnectingShadow(180.0F);
      path.shadowOperations.add(shadow);
      path.endShadowAngle = 270.0F;
      float center = (0.0F + diameter) * 0.5F;
      float arcRadius = (diameter - 0.0F) / 2.0F;
      double angle = 270.0F;
      // For example, radius 10 and interpolation 0.5 give diameter 10, center 5 and arcRadius 5;
      // at 270 degrees cos is 0 and sin is -1, so endX is 5 and endY is 0.
      path.endX = (float) Math.cos(Math.toRadians(angle)) * arcRadius + center;
      path.endY = arcRadius * (float) Math.sin(Math.toRadians(angle)) + center;
   }
}
