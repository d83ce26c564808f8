/*
 * Consent flags that default to true. Gson can read and write the two stored fields under the JSON
 * names given through the aliased SerializedName annotation.
 */
package shop.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The no-argument constructor sets both fields to true, so any other value can only come from
 * reflection such as Gson deserialization.
 */
class PrivacyConsent() {
    @b_2("vtex") val vtexConsent: Boolean = true
    @b_2("akamai") val akamaiConsent: Boolean = true

    /** {@inheritDoc} */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivacyConsent) return false

        if (vtexConsent != other.vtexConsent) return false
        if (akamaiConsent != other.akamaiConsent) return false

        return true
    }

    /** {@inheritDoc} */
    override fun hashCode(): Int {
        // publicity, performance, firebase, appsFlyer, facebook, constructor and braze are always true
        var result = true.hashCode()
        // These fixed terms only shift the result, so the hash varies with the two stored fields
        // alone.
        result = 31 * result + true.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + true.hashCode()
        result = 31 * result + vtexConsent.hashCode()
        result = 31 * result + akamaiConsent.hashCode()
        return result
    }

    /** {@inheritDoc} */
    override fun toString(): String {
        // Prints the constant flags alongside the two stored values.
        return "PrivacyConsent(publicity=true, performance=true, firebase=true, appsFlyer=true, facebook=true, constructor=true, braze=true, vtex=${vtexConsent}, akamai=${akamaiConsent})"
    }
}
