/*
 * Shared mask instances created once at class load: two MaskFunction objects with arguments 7 and
 * 8, and one MaskFormatter with the pattern "#####".
 */
package app.format2;

public abstract class MaskFormats {

    public static final MaskFunction sevenDigitMask = new MaskFunction(7);
    public static final MaskFormatter zipMask = new MaskFormatter("#####");
    public static final MaskFunction eightDigitMask = new MaskFunction(8);
}
