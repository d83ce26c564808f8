/*
 * A single formatter, created at class load and shared by every reader of dateFormat.
 */
package app.format2;

public abstract class DatePatterns {

    public static final MaskFormatter dateFormat = new MaskFormatter("##/##/####");

}
