/*
 * A shared, stateless sequence with no elements. Iterating it yields the library's empty iterator,
 * and `a(int)` hands back this same instance whatever count it gets, so chained calls stay empty.
 */
package app.placeholder;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class EmptySequence implements Sequence, DropTakeSequence {

   @NotNull
   public static final EmptySequence EMPTY = new EmptySequence();

   @Override
   public final Sequence a(int count) {
      // The count is not read, so even a negative value returns EMPTY.
      return EMPTY;
   }

   @Override
   public final Iterator iterator() {
      return EmptyIterator.INSTANCE;
   }
}
