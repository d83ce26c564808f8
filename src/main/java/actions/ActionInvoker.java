/*
 * Holds nine values captured at construction and, when invoked with two arguments, forwards them
 * unchanged to ComposeUiHelpers.TitledDescriptionBlock together with the first argument cast to
 * q_2, then returns Unit.INSTANCE.
 */
package actions;

import d3.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.util4.MiscUtils;

import n4.h_2;

import app.ui4.ComposeUiHelpers;

import app.compose.c_2;
import app.compose.q_2;

public final class ActionInvoker implements Function2 {
    public final String title;
    public final String description;
    public final s_2 modifier;
    public final h_2 annotatedText;
    public final MiscUtils miscUtils;
    public final String label;
    public final boolean enabled;
    public final int flags;
    public final int defaults;

    public ActionInvoker(String title, String description, s_2 modifier, h_2 annotatedText, MiscUtils miscUtils,String label,boolean enabled,int flags,int defaults) {
        this.title = title;
        this.description = description;
        this.modifier = modifier;
        this.annotatedText = annotatedText;
        this.miscUtils = miscUtils;
        this.label = label;
        this.enabled = enabled;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        q_2 $composer = (q_2) o;
        ((Number)o2).intValue();
        // Flags goes through c_2.t with its lowest bit forced on, so 0 becomes 1 and 6 becomes 7;
        // defaults is passed as given.
        ComposeUiHelpers.TitledDescriptionBlock(this.title, this.description,this.modifier,this.annotatedText,miscUtils,this.label,enabled, $composer, c_2.t(this.flags | 1),defaults);
        return Unit.INSTANCE;
    }
}
