/*
 * Measure policy that sizes the layout to the width and height read from the packed constraints.
 * Placement is delegated to an ActionLambda of kind 0, which receives the measurables and this
 * policy, and through the policy the content supplier.
 */
package app.ui;

import java.util.List;

import app.dispatch.MeasureLayout;
import app.dispatch.MeasurePolicy2;
import app.dispatch.MeasureScope;
import app.unit.PackedConstraints;
import kotlin.jvm.functions.Function0;

public final class LayoutMeasurePolicy2 implements MeasurePolicy2 {
   public final Function0 content;

   public LayoutMeasurePolicy2(Function0 content) {
      this.content = content;
   }

   @Override
   public final MeasureLayout measure(MeasureScope scope, List measurables, long constraints) {
      return MeasureScope.layout(scope, PackedConstraints.width(constraints), PackedConstraints.height(constraints), new ActionLambda(0, measurables, this));
   }
}
