/*
 * Immutable value holder for eight colors stored as long: a container and a content color for each
 * of the normal, disabled, pressed and destructive states. equals, hashCode and toString each walk
 * the eight fields in declaration order. A new field has to be added to all three, so that objects
 * that compare equal still hash alike and print in full.
 */
package app.button;

import app.graphics.ColorUtils;
import kotlin.ULong;
import app.strings.StringFormat;

public final class ButtonInputColors {
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;
    public final long pressedContainerColor;
    public final long pressedContentColor;
    public final long destructiveContainerColor;
    public final long destructiveContentColor;

    /**
     * All eight parameters are longs, so swapping two arguments compiles without error and
     * silently assigns a color to the wrong state.
     */
    public ButtonInputColors(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor, long pressedContainerColor, long pressedContentColor, long destructiveContainerColor, long destructiveContentColor) {
        super();
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
        this.pressedContainerColor = pressedContainerColor;
        this.pressedContentColor = pressedContentColor;
        this.destructiveContainerColor = destructiveContainerColor;
        this.destructiveContentColor = destructiveContentColor;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof ButtonInputColors)) {
            return false;
        }

        ButtonInputColors otherColors = (ButtonInputColors)other;

        // Each pair goes through ColorUtils.colorEquals in field order, and the first mismatch
        // returns false without checking the remaining fields.
        if(!ColorUtils.colorEquals(containerColor, otherColors.containerColor)) {
            return false;
        }

        if(!ColorUtils.colorEquals(contentColor, otherColors.contentColor)) {
            return false;
        }

        if(!ColorUtils.colorEquals(disabledContainerColor, otherColors.disabledContainerColor)) {
            return false;
        }

        if(!ColorUtils.colorEquals(disabledContentColor, otherColors.disabledContentColor)) {
            return false;
        }

        if(!ColorUtils.colorEquals(pressedContainerColor, otherColors.pressedContainerColor)) {
            return false;
        }

        if(!ColorUtils.colorEquals(pressedContentColor, otherColors.pressedContentColor)) {
            return false;
        }

        if(!ColorUtils.colorEquals(destructiveContainerColor, otherColors.destructiveContainerColor)) {
            return false;
        }

        if(!ColorUtils.colorEquals(destructiveContentColor, otherColors.destructiveContentColor)) {
            return false;
        }

        // Reached only when all eight pairs match.
        return true;
    }

    @Override
    public int hashCode() {
        int hashSeed = ColorUtils.hashSeed;
        ULong.Companion unp = ULong.Companion;
        // The seed is Long.hashCode(containerColor) times 31, so containerColor 5 gives 5 * 31 =
        // 155. The running hash, the multiplier 31 and the next color are then handed to each
        // following call in turn.
        int hash = com.google.android.gms.internal.mlkit_vision_barcode.b_2.e(Long.hashCode(this.containerColor) * 31, 31, this.contentColor);
        hash = com.google.android.gms.internal.mlkit_vision_barcode.b_2.e(hash, 31, this.disabledContainerColor);
        hash = com.google.android.gms.internal.mlkit_vision_barcode.b_2.e(hash, 31, this.disabledContentColor);
        hash = com.google.android.gms.internal.mlkit_vision_barcode.b_2.e(hash, 31, this.pressedContainerColor);
        hash = com.google.android.gms.internal.mlkit_vision_barcode.b_2.e(hash, 31, this.pressedContentColor);
        hash = com.google.android.gms.internal.mlkit_vision_barcode.b_2.e(hash, 31, this.destructiveContainerColor);
        // The last color's Long.hashCode is added to the running hash with no further multiply.
        return Long.hashCode(this.destructiveContentColor) + hash;
    }

    @Override
    public String toString() {
        // Each color is first turned into text through ColorUtils.colorToString, so the printed
        // form is whatever that helper returns for the long.
        String containerText = ColorUtils.colorToString(this.containerColor);
        String contentText = ColorUtils.colorToString(this.contentColor);
        String disabledContainerText = ColorUtils.colorToString(this.disabledContainerColor);
        String disabledContentText = ColorUtils.colorToString(this.disabledContentColor);
        String pressedContainerText = ColorUtils.colorToString(this.pressedContainerColor);
        String pressedContentText = ColorUtils.colorToString(this.pressedContentColor);
        String destructiveContainerText = ColorUtils.colorToString(this.destructiveContainerColor);
        String destructiveContentText = ColorUtils.colorToString(this.destructiveContentColor);
        // The builder starts with the class name and the first two fields. Each later call is
        // given the builder together with the next label and text pair, and finishFields ends with
        // the last pair and the closing parenthesis.
        StringBuilder builder = StringFormat.startFields("ButtonInputColors(containerColor=", containerText, ", contentColor=", contentText, ", disabledContainerColor=");
        com.google.android.gms.internal.mlkit_vision_barcode.b_2.B(builder, disabledContainerText, ", disabledContentColor=", disabledContentText, ", pressedContainerColor=");
        com.google.android.gms.internal.mlkit_vision_barcode.b_2.B(builder, pressedContainerText, ", pressedContentColor=", pressedContentText, ", destructiveContainerColor=");
        return StringFormat.finishFields(builder, destructiveContainerText, ", destructiveContentColor=", destructiveContentText, ")");
    }
}
