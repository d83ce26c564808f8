/*
 * Draws a check mark, a bordered accent box, or nothing, depending on two flags captured at
 * construction. checked wins over spaced, so when both are true only the icon is drawn. invoke
 * first asks the composer whether it must run, and skips to the group end when it need not.
 */
package ui;

import app.model.BorderWidths;
import dimens.Paddings;

import app.ui.theme.ColorTokens;

import modifiers.Modifier2;

import graphics.PointUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import compose.ComposerImpl;

import icons.IconComponents;

import latam.valnodor.R;

import layout.BoxMeasureHelper;

public final class CheckIconContent implements Function2 {

    public final boolean checked;
    public final boolean spaced;

    public CheckIconContent(boolean checked, boolean spaced) {
        this.checked = checked;
        this.spaced = spaced;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ComposerImpl composer = (ComposerImpl) o;
        int i = ((Integer) o2).intValue();
        // shouldExecute gets bit 0 of the changed mask and whether its low two bits differ from 2;
        // for i = 2 these are 0 and false.
        if (!composer.shouldExecute(i & 1, (i & 3) != 2)) {
            composer.skipToGroupEnd();
        } else if (checked) {
            composer.startReplaceGroup(1276050045);
            IconComponents.ColoredLabel(
                    R.drawable.ic_check,
                    null,
                    ColorTokens.accent,
                    false,
                    false,
                    null,
                    null,
                    null,
                    composer,
                    390,
                    250
            );
            composer.end(false);
        } else if (spaced) {
            composer.startReplaceGroup(1276164187);
            BoxMeasureHelper.Box(
                    androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.l(
                                    Modifier2.EMPTY,
                                    Paddings.smallPadding,
                                    BorderWidths.thickBorder
                            ),
                            ColorTokens.accent,
                            PointUtils.shape
                    ),
                    composer,
                    6
            );
            composer.end(false);
        } else {
            // An empty group is still opened and closed with its own key, so each of the three
            // outcomes leaves exactly one replace group in the composition.
            composer.startReplaceGroup(1274897744);
            composer.end(false);
        }
        return Unit.INSTANCE;
    }
}
