package app.format2

/**
 * The masks of MaskFormats, kinds 7 and 8 of app.dispatch5.LambdaDispatcher1, moved here:
 * caseIndex selects the body and p1 is the argument.
 */
class MaskFunction(@JvmField val caseIndex: Int) : Function1<Int, MaskFormatter> {
    override fun invoke(p1: Int): MaskFormatter {
        return when (caseIndex) {
                7 -> {
                    // The Int is ignored; every call gets the same 13-place mask.
                    MaskFormatter("#############")
                }
                else -> {
                    val digits = p1
                    // Digits below 2, including zero and negatives, get the first fixed mask, and
                    // 2 gets the second. From 3 on, the middle part is built from digits - 2, so 5
                    // passes 3.
                    MaskFormatter(
                        when {
                            digits < 2 -> "$ 00,0#"
                            digits < 3 -> "$ 00,##"
                            else -> "$ " + "#".repeat(digits - 2) + ",##"
                        }
                    )
                }
        }
    }
}
