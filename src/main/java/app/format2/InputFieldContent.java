/*
 * Composable body that draws a colored label from its captured fields. When Compose asks for the
 * content, it either renders UiHelpers.ColoredLabel with the title, text, enabled state and click
 * handler, or skips the group. The label color comes from icon.a when an icon is present and
 * otherwise from the showIcon flag.
 */
package app.format2;

import k3.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.theme.ColorTokens;
import app.ui.theme.ThemeColors;
import app.ui5.UiHelpers;

public final class InputFieldContent implements Function2 {
    public final boolean showIcon;
    public final Integer titleRes;
    public final s_2 icon;
    public final boolean enabled;
    public final String text;
    public final Function0 onClick;

    public InputFieldContent(boolean showIcon, Integer titleRes, s_2 icon, boolean enabled, String text, Function0 onClick) {
        this.showIcon = showIcon;
        this.titleRes = titleRes;
        this.icon = icon;
        this.enabled = enabled;
        this.text = text;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object composer, Object obj2) {
        q2.q_2 composer2 = (q2.q_2) composer;
        int k = (Integer) obj2;
        if (((q2.u_2) composer2).R(k & 1, (k & 3) != 2 ? true : false)) {
           // Used only when icon is null: showIcon true picks ThemeColors.highlightColor, and
           // false picks ColorTokens.defaultColor.
           long color = showIcon ? ThemeColors.highlightColor : ColorTokens.defaultColor;

            UiHelpers.ColoredLabel(
                (int) titleRes, null,
                icon != null ? icon.a : color, enabled, false,
                text, onClick, null, composer2, 0, 146
            );
        } else {
            ((q2.u_2) composer2).U();
        }
        return Unit.INSTANCE;
    }
}
