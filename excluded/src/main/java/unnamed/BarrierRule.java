/*
 * Resolves a barrier in a constraint solver as one anchor placed at the outermost edge of the
 * widgets it references. addToSolver links that anchor both ways with the chosen edge of each
 * counted child, and makes the barrier's own start and end anchors depend on it. resolve then
 * turns the children's resolved values into the barrier position, and updateFromSolver copies that
 * position onto the widget's x or y. addToSolver must run first, since resolve reads the targets
 * it collected.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

public final class BarrierRule extends ResolutionRule {
   /**
    * Makes the given anchor a dependent of the barrier anchor and records the barrier anchor among
    * its targets, the reverse of the links made to the children.
    */
   public final void addDependency(SolverAnchor dependency) {
      this.start.dependents.add(dependency);
      dependency.targets.add(this.start);
   }

   @Override
   public final void addToSolver() {
      if(this.widget instanceof BarrierConfig) {
         SolverAnchor anchor = this.start;
         anchor.delegated = true;
         BarrierConfig barrier = (BarrierConfig)this.widget;
         // Side picks the child edge and anchor kind: 0 is horizontal start (kind 4), 1 horizontal
         // end (5), 2 vertical start (6) and 3 vertical end (7). Any other nonzero side returns
         // without linking anything.
         int side = barrier.side;
         boolean includeGone = barrier.includeGone;
         // a visibility of 8 marks a gone widget
         if(side != 0) {
            switch(side) {
               case 1: {
                  anchor.kind = 5;
                  for(int i = 0; i < barrier.widgetCount; ++i) {
                     ConstraintWidget child = barrier.widgets[i];
                     if(includeGone || child.visibility != 8) {
                        SolverAnchor target = child.horizontal.end;
                        target.dependents.add(anchor);
                        anchor.targets.add(target);
                     }
                  }
                  this.addDependency(this.widget.horizontal.start);
                  this.addDependency(this.widget.horizontal.end);
                  return;
               }
               case 2: {
                  anchor.kind = 6;
                  for(int i = 0; i < barrier.widgetCount; ++i) {
                     ConstraintWidget child = barrier.widgets[i];
                     if(includeGone || child.visibility != 8) {
                        SolverAnchor target = child.vertical.start;
                        target.dependents.add(anchor);
                        anchor.targets.add(target);
                     }
                  }
                  this.addDependency(this.widget.vertical.start);
                  this.addDependency(this.widget.vertical.end);
                  return;
               }
               case 3: {
                  anchor.kind = 7;
                  for(int i = 0; i < barrier.widgetCount; ++i) {
                     ConstraintWidget child = barrier.widgets[i];
                     if(includeGone || child.visibility != 8) {
                        SolverAnchor target = child.vertical.end;
                        target.dependents.add(anchor);
                        anchor.targets.add(target);
                     }
                  }
                  this.addDependency(this.widget.vertical.start);
                  this.addDependency(this.widget.vertical.end);
                  return;
               }
            }
            return;
         }
         anchor.kind = 4;
         for(int i = 0; i < barrier.widgetCount; ++i) {
            ConstraintWidget child = barrier.widgets[i];
            if(includeGone || child.visibility != 8) {
               SolverAnchor target = child.horizontal.start;
               target.dependents.add(anchor);
               anchor.targets.add(target);
            }
         }
         this.addDependency(this.widget.horizontal.start);
         this.addDependency(this.widget.horizontal.end);
      }
   }

   @Override
   public final boolean isSupported() {
      return false;
   }

   @Override
   public final void reset() {
      this.group = null;
      this.start.clear();
   }

   @Override
   public final void resolve(Solver solver) {
      BarrierConfig barrier = (BarrierConfig)this.widget;
      int side = barrier.side;
      // lowest starts at -1 as an unset marker and highest at 0, so with no targets the barrier
      // resolves to margin - 1 on sides 0 and 2 and to margin otherwise.
      int lowest = -1;
      SolverAnchor anchor = this.start;
      int highest = 0;
      for(Object object: anchor.targets) {
         SolverAnchor target = (SolverAnchor)object;
         int value = target.value;
         if(lowest == -1 || value < lowest) {
            lowest = value;
         }
         if(highest < value) {
            highest = value;
         }
      }
      // Sides 0 and 2 take the smallest child value and the others the largest. For targets 10, 25
      // and 40 with margin 8, side 0 resolves to 18 and side 1 to 48.
      if(side != 0 && side != 2) {
         anchor.resolve(highest + barrier.margin);
         return;
      }
      anchor.resolve(lowest + barrier.margin);
   }

   @Override
   public final void updateFromSolver() {
      if(this.widget instanceof BarrierConfig) {
         int side = ((BarrierConfig)this.widget).side;
         SolverAnchor anchor = this.start;
         // Sides 0 and 1 are horizontal, so the resolved value becomes x; the rest become y.
         if(side == 0 || side == 1) {
            this.widget.x = anchor.value;
            return;
         }
         this.widget.y = anchor.value;
      }
   }

   public BarrierRule(ConstraintWidget layoutWidget) {
      super(layoutWidget);
   }
}
