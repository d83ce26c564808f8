/*
 * Holds shared static values for input validation: the alphanumeric Regex from CharacterRules and
 * a one-argument function reference to CharacterFilters.onlyAlphaNumeric, which maps a String to a
 * String.
 */
package address.form;

import app.address.DelegatingFunctionReference;
import app.formfield.CharacterFilters;

import kotlin.text.Regex;

import validation.CharacterRules;

public abstract class ValidationPatterns {
    public static final Regex alphaNumericRegex = CharacterRules.alphaNumericRegex;
    public static final DelegatingFunctionReference onlyAlphaNumericRef = new DelegatingFunctionReference(1, CharacterFilters.INSTANCE, CharacterFilters.class, "onlyAlphaNumeric", "onlyAlphaNumeric(Ljava/lang/String;)Ljava/lang/String;", 0, 6);
    public static final int version = 1;
}
