/*
 * Receives a Number, converts it to float, subtracts it from the target holder in place and passes
 * the result to the callback, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Subtracts a delta from a FloatHolder and forwards the new value to a callback.
 */
public final class AnimatedFloatUpdater extends AbstractLambda implements Function1<Object, Object> {

  public final Function1 callback;

  public final FloatHolder target;

  public AnimatedFloatUpdater(FloatHolder target, Function1 callback, int mode) {
    super(1);
    this.mode = mode;
    this.target = target;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object update) {
    final float floatValue;
    floatValue = ((Number) update).floatValue();
    applyDelta(floatValue);
    return Unit.INSTANCE;
  }

  public final void applyDelta(float delta) {
    // The holder is updated before the callback runs; e.g. a value of 10 and delta 3 leaves 7
    // stored and passes 7.
    callback.invoke(target.value -= delta);
  }

  public final int mode;
}
