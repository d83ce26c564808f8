/*
 * Holds lookup arrays that turn an enum constant's ordinal into a small case number for switch
 * statements. Each array is indexed by ordinal, and 0 means no case for that constant.
 */
package app.ui.components;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$ui$components$TextFieldStyle;
    public static final int[] $SwitchMap$app$ui$components$FieldFocusState;

    static {
        // Sized from values(), so every ordinal has a slot. With TextFieldStyle's two constants
        // this ends up as {1, 2}: Filled (ordinal 0) maps to 1 and Outlined (ordinal 1) maps to 2.
        int[] styleMap = new int[TextFieldStyle.values().length];
        // Each assignment sits in its own try. A constant missing at run time raises
        // NoSuchFieldError, which leaves only its slot at 0 and still fills the rest.
        try {
            styleMap[TextFieldStyle.Filled.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            styleMap[TextFieldStyle.Outlined.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$components$TextFieldStyle = styleMap;
        // Focused, UnfocusedEmpty and UnfocusedNotEmpty map to 1, 2 and 3 at their own ordinals;
        // any other FieldFocusState constant keeps 0.
        int[] focusMap = new int[FieldFocusState.values().length];
        try {
            focusMap[FieldFocusState.Focused.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            focusMap[FieldFocusState.UnfocusedEmpty.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            focusMap[FieldFocusState.UnfocusedNotEmpty.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$components$FieldFocusState = focusMap;
    }
}
