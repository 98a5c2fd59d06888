/*
 * Immutable value holding a target object and three three-argument Kotlin functions for enter,
 * exit and shared element. The constructor stores them as given, and nothing here invokes them.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

 public final class TransitionSpec {

 public final Object target;
 public final Function3 enter;
 public final Function3 exit;
 public final Function3 sharedElement;

 public TransitionSpec(Object target, Function3 enter, Function3 exit, Function3 sharedElement) {
  this.target = target;
  this.enter = enter;
  this.exit = exit;
  this.sharedElement = sharedElement;
 }
}
