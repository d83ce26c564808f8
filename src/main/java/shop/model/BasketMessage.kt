/*
 * Pairs an optional alert type with optional message text as a value, with equality, hash and text
 * form written by hand over both fields.
 */
package shop.model

/**
 * Mensagem do carrinho.
 */
class BasketMessage(
    val type: CartAlertType?,
    val message: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BasketMessage &&
            type == other.type &&
            message == other.message
    }

    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        // With both fields null the hash is 0, and a null field adds 0 at its step.
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "BasketMessage(type=$type, message=$message)"
}
