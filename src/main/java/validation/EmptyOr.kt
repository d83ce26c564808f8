package validation

/**
 * An empty field passes every rule but "required"; any other value must satisfy [rule]. (The
 * validators called this as com.bumptech.glide.f_2.p, an app helper filed under a library name.)
 */
internal fun emptyOr(value: String?, rule: (String) -> Boolean): Boolean =
    value == null || value.isEmpty() || rule(value)
