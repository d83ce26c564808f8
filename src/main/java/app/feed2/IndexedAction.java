/*
 * Fires a carousel item event: invoke calls the two-argument callback with the stored banner and
 * the index held in the stored CarouselItemParams, then returns Unit. Every kind, including values
 * above 3, runs the same body.
 */
package app.feed2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.carousel.CarouselItemParams;

import shop.model.Banner2;

/**
 * Passes the banner and the item's index to the callback.
 */
public final class IndexedAction implements Function0 {

   public final int kind;

   public final Function2 onEvent;

   public final Banner2 event;

   public final CarouselItemParams params;

   public IndexedAction(Function2 onEvent, Banner2 event, CarouselItemParams view, int kind) {
      this.kind = kind;
      this.onEvent = onEvent;
      this.event = event;
      this.params = view;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // The index is read from params on each invoke rather than copied in the constructor,
            // so the callback receives whatever the field holds at the moment of the click.
            Integer index = this.params.index;
            this.onEvent.invoke(this.event, index);
            return Unit.INSTANCE;
         }
         case 1: {
            Integer index = this.params.index;
            this.onEvent.invoke(this.event, index);
            return Unit.INSTANCE;
         }
         case 2: {
            Integer index = this.params.index;
            this.onEvent.invoke(this.event, index);
            return Unit.INSTANCE;
         }
         case 3: {
            Integer index = this.params.index;
            this.onEvent.invoke(this.event, index);
            return Unit.INSTANCE;
         }
         default: {
            Integer index = this.params.index;
            this.onEvent.invoke(this.event, index);
            return Unit.INSTANCE;
         }
      }
   }
}
