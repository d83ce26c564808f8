/*
 * Lists nine rule categories; exists matches a name against them.
 */
package app.http;

public enum RuleCategory {
    Length,
    LowerCase,
    UpperCase,
    Digit,
    Special,
    Whitespace,
    Allowed,
    Illegal,
    Pwned;

    /**
     * Case-sensitive linear scan: exists("Digit") is true, while exists("digit") and exists(null)
     * are false.
     */
    @Deprecated
    public static boolean exists(String str) {
        for (RuleCategory ruleCategory : values()) {
            if (ruleCategory.name().equals(str)) {
                return true;
            }
        }
        return false;
    }
}
