/*
 * Abstract base for a color space identified by a packed model value, a numeric id and a name. The
 * constructor validates the id and the name, and subclasses supply the component ranges and the
 * conversions.
 */
package colorspace

public abstract class ColorSpace2(
    public val model: Long,
    public val id: Int,
    public val name: String
) {
    init {
        // An empty name throws IllegalArgumentException; a name made only of spaces still passes.
        require(!name.isEmpty()) {
            "The name of a color space cannot be null and must contain " +
                "at least 1 character"
        }
        // Allows 65 ids, -1 through 63 inclusive; for example, 64 throws.
        require(id in -1..63) { "The id must be between -1 and 63" }
    }
    public open val isWideGamut: Boolean
        get() = false
    public abstract fun getMinValue(component: Int): Float
    public abstract fun getMaxValue(component: Int): Float
    public abstract fun toXyzIsD50(r: Float, g: Float, b: Float): Long
    public abstract fun xyzToRgb(x: Float, y: Float, z: Float): Float
    public abstract fun transform(
        r: Float,
        g: Float,
        b: Float,
        alpha: Float,
        destination: ColorSpace2
    ): Long
    override public fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            // Compares runtime classes, so instances of two different subclasses are never equal,
            // even with the same id, name and model.
            null === other || javaClass != other.javaClass -> false
            id != (other as ColorSpace2).id -> false
            name != other.name -> false
            else -> ColorModel.areEqual(model, other.model)
        }
    /**
     * Starts from the name hash times 31, mixes in model through b_2.e, then adds id.
     */
    override public fun hashCode(): Int {
        val result: Int = name.hashCode() * 31
        return com.google.android.gms.internal.mlkit_vision_barcode.b_2.e(result, 31, model) + id
    }
    /**
     * Final, so every subclass prints its name, its id and ColorModel.nameOf(model).
     */
    final override fun toString(): String =
        "$name (id=$id, model=${ColorModel.nameOf(model)})"
}
