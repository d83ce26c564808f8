/*
 * Replays one call to KeyCodes.render. The constructor captures every argument of that call, and
 * invoke, given a Composer, repeats it with freshly updated change masks and returns Unit.
 */
package app.ui;

import java.util.Map;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.modifier.Modifier3;
import app.text.Alignment;
import app.text.AnnotatedText;
import app.textstyle.ParagraphStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer2 implements Function2 {
   public final Modifier3 config;
   public final AnnotatedText session;
   public final Function1 onChanged;
   public final boolean enabled;
   public final Map extras;
   public final Alignment placement;
   public final int flags;
   public final boolean dismissible;
   public final int maxLines;
   public final int minLines;
   public final ParagraphStyle modifier;
   public final Function1 onLayout;
   /**
    * Change bitmasks from the captured call. They are never passed as stored: each replay runs
    * them through ComposeUtils.updateChangedFlags first.
    */
   public final int changedFlags;
   public final int changedFlagsAlt;

   public ContentRenderer2(Modifier3 config, AnnotatedText session, Function1 onChanged, boolean enabled, Map extras, Alignment placement, int flags, boolean dismissible, int maxLines, int minLines, ParagraphStyle modifier, Function1 onLayout, int changedFlags, int changedFlagsAlt) {
      this.config = config;
      this.session = session;
      this.onChanged = onChanged;
      this.enabled = enabled;
      this.extras = extras;
      this.placement = placement;
      this.flags = flags;
      this.dismissible = dismissible;
      this.maxLines = maxLines;
      this.minLines = minLines;
      this.modifier = modifier;
      this.onLayout = onLayout;
      this.changedFlags = changedFlags;
      this.changedFlagsAlt = changedFlagsAlt;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer)composerArg;
      // OR-ing in 1 sets the lowest bit of the first mask before the update on every replay. The
      // second mask gets no extra bit and is only passed through the update.
      int updatedChanged = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
      int updatedChangedAlt = ComposeUtils.updateChangedFlags(this.changedFlagsAlt);
      // The arguments must keep render's exact parameter order. Several share a type (five ints,
      // two Function1s, two booleans), so a swapped pair would still compile but pass the wrong
      // values.
      KeyCodes.render(this.config, this.session, this.onChanged, this.enabled, this.extras, this.placement, this.flags, this.dismissible, this.maxLines, this.minLines, this.modifier, this.onLayout, composer, updatedChanged, updatedChangedAlt);
      // The Function2 contract needs an Object result, so Unit is returned.
      return Unit.INSTANCE;
   }
}
