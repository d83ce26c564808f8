/*
 * Turns a minimum and maximum line count into two height bounds and hands them, with an empty
 * modifier, to a layout call whose result is returned. After validating the counts, it resolves
 * the text style for the layout direction and resolves a typeface from the consumed paragraph
 * style. It then measures a sample text at one and two lines and derives the per-line height from
 * the difference. Each of these four values is cached with rememberedValue and recomputed only
 * when its inputs change. Both return paths close the replace group opened at the start.
 */
package app.ui;

import kotlin.jvm.functions.Function3;

import app.compose.Composer;
import app.compose.ComposerEmpty;
import app.compose.ComposerImpl;
import app.compose.EmptyValue;
import app.compose.State;
import app.fonts.FontFamily;
import app.fonts.FontStyle;
import app.fonts.FontSynthesis;
import app.fonts.FontWeight;
import app.fonts.ParagraphStyle;
import app.fonts.ParagraphStyleImpl;
import app.modifier.EmptyModifier;
import app.modifier.Modifier;
import app.coroutines.suspend.CompositionLocals;
import app.text.Alignment;
import app.text.SpanStyleParams;
import app.text.TextStyles;
import app.units.Density;
import app.units.LayoutDirection;

public final class TextFieldMeasureLambda implements Function3 {
    public final Alignment lines;
    public final int start;
    public final int end;

    public TextFieldMeasureLambda(int start, int end, Alignment alignment) {
        this.start = start;
        this.end = end;
        this.lines = alignment;
    }

    @Override
    public final Object invoke(Object $this$composed, Object $composer, Object $changed) {
        Composer composer = (Composer) $composer;
        ((Number) $changed).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceGroup(408240218);
        final int minLines = this.start;
        int maxLines = this.end;
        KeyCodes.validateMinMaxLines(minLines, maxLines);
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        // minLines 1 with no maximum needs no limit, so the plain empty modifier is returned
        // before any locals are consumed.
        if (minLines == 1 && maxLines == Integer.MAX_VALUE) {
            composerImpl.end(false);
            return emptyModifier;
        }
        Density density = (Density) composerImpl.consume(CompositionLocals.DENSITY);
        ParagraphStyle paragraphStyle = (ParagraphStyle) composerImpl.consume(CompositionLocals.FONT_RESOLVER);
        LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(CompositionLocals.LAYOUT_DIRECTION);
        Alignment style = this.lines;
        boolean styleChanged = composerImpl.changed(style) | composerImpl.changedInt(layoutDirection.ordinal());
        Object resolvedValue = composerImpl.rememberedValue();
        EmptyValue empty = ComposerEmpty.EMPTY;
        // Recomputed when the style or the layout direction changes, or when nothing is cached
        // yet.
        if (styleChanged || resolvedValue == empty) {
            resolvedValue = TextStyles.resolveDefaults(style, layoutDirection);
            composerImpl.updateRememberedValue(resolvedValue);
        }
        Alignment resolvedStyle = (Alignment) resolvedValue;
        boolean fontChanged = composerImpl.changed(paragraphStyle) | composerImpl.changed(resolvedStyle);
        Object fontValue = composerImpl.rememberedValue();
        if (fontChanged || fontValue == empty) {
            SpanStyleParams spanStyle = resolvedStyle.spanStyle;
            FontFamily fontFamily = spanStyle.fontFamily;
            FontWeight fontWeight = spanStyle.fontWeight;
            // Missing span settings get fallbacks: FontWeight.DEFAULT, a style value of 0 and a
            // synthesis value of 65535.
            if (fontWeight == null) {
                fontWeight = FontWeight.DEFAULT;
            }
            FontStyle fontStyle = spanStyle.fontStyle;
            int fontStyleValue = fontStyle != null ? fontStyle.value : 0;
            FontSynthesis fontSynthesis = spanStyle.fontSynthesis;
            fontValue = ((ParagraphStyleImpl) paragraphStyle).resolve(fontFamily, fontWeight, fontStyleValue, fontSynthesis != null ? fontSynthesis.value : 65535);
            composerImpl.updateRememberedValue(fontValue);
        }
        // The cached value is a State; reading it yields the current typeface, which also feeds
        // the change checks of both height caches.
        State state = (State) fontValue;
        Object typeface = state.getValue();
        boolean inputsChanged = composerImpl.changed(density) | composerImpl.changed(paragraphStyle) | composerImpl.changed(style) | composerImpl.changedInt(layoutDirection.ordinal());
        boolean oneLineChanged = composerImpl.changed(typeface) | inputsChanged;
        Object oneLineValue = composerImpl.rememberedValue();
        if (oneLineChanged || oneLineValue == empty) {
            // Keeps the low 32 bits of the long returned by measure as the one-line height.
            oneLineValue = (int) (TextMeasurements.measure(resolvedStyle, density, paragraphStyle, TextMeasurements.SAMPLE_TEXT, 1) & 4294967295L);
            composerImpl.updateRememberedValue(oneLineValue);
        }
        int oneLineHeight = ((Number) oneLineValue).intValue();
        Object typeface2 = state.getValue();
        // Repeats the same change checks, so the two-line cache is invalidated by the same inputs
        // plus the typeface.
        boolean inputsChanged2 = composerImpl.changed(density) | composerImpl.changed(paragraphStyle) | composerImpl.changed(style) | composerImpl.changedInt(layoutDirection.ordinal());
        boolean twoLinesChanged = composerImpl.changed(typeface2) | inputsChanged2;
        Object twoLinesValue = composerImpl.rememberedValue();
        if (twoLinesChanged || twoLinesValue == empty) {
            String sample = TextMeasurements.SAMPLE_TEXT;
            // Measures the sample twice joined by a newline, with 2 passed as the line count.
            twoLinesValue = (int) (TextMeasurements.measure(resolvedStyle, density, paragraphStyle, sample + "\n" + sample, 2) & 4294967295L);
            composerImpl.updateRememberedValue(twoLinesValue);
        }
        // Height of a single line: two-line height minus one-line height.
        int lineHeight = ((Number) twoLinesValue).intValue() - oneLineHeight;
        Integer linesMaxHeight = null;
        Integer linesMinHeight;
        if (minLines == 1) {
            linesMinHeight = null;
        } else {
            // With a one-line height of 20 and a two-line height of 44, lineHeight is 24, so
            // minLines 3 gives 2 * 24 + 20 = 68.
            linesMinHeight = (minLines - 1) * lineHeight + oneLineHeight;
        }
        if (maxLines != Integer.MAX_VALUE) {
            // maxLines 5 with the same numbers gives 4 * 24 + 20 = 116.
            linesMaxHeight = (maxLines - 1) * lineHeight + oneLineHeight;
        }
        // A bound left null becomes Float.NaN, and set bounds are converted through density.toDp.
        Modifier modifier = androidx.compose.foundation.layout.c_2.f(emptyModifier,
                linesMinHeight != null ? density.toDp(linesMinHeight.intValue()) : Float.NaN,
                linesMaxHeight != null ? density.toDp(linesMaxHeight.intValue()) : Float.NaN);
        composerImpl.end(false);
        return modifier;
    }
}
