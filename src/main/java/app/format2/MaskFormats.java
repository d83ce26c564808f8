package app.format2;

import app.dispatch5.LambdaDispatcher1;

public abstract class MaskFormats {

    public static final LambdaDispatcher1 sevenDigitMask = new LambdaDispatcher1(7);
    /**
     * Five-character mask with no separators, unlike the date mask.
     */
    public static final MaskFormatter zipMask = new MaskFormatter("#####");
    public static final LambdaDispatcher1 eightDigitMask = new LambdaDispatcher1(8);
}
