/*
 * Supplies the configuration lambdas used when declaring navigation arguments and pop-up
 * behaviour. Each instance is bound to a caseId, and invoking it casts its argument to the builder
 * that case expects and sets fields on it. Nearly every case types an argument as
 * NavType.StringType, and some also mark it nullable. One case configures a PopUpToBuilder
 * instead. The caseId therefore has to match the kind of builder the caller passes in.
 */
package app.navigation5

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

/**
 * caseId picks the branch; values outside 0 to 28 fall to the else branch, which declares a
 * non-nullable string argument.
 */
class NavArgumentConfigurator(val caseId: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (caseId) {
            0 -> {
                val builder = p1 as NavArgumentBuilder
                // Without nullable set, the builder keeps its default of false, so a null value is
                // not accepted for this argument.
                builder.type = NavType.StringType
            }
            1 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            2 -> {
                // Case 2 is the only one that expects a PopUpToBuilder; passing a
                // NavArgumentBuilder here, or a PopUpToBuilder to any other case, throws
                // ClassCastException.
                val popUpTo = p1 as PopUpToBuilder
                // inclusive = true also removes the popUpTo target destination itself from the
                // back stack, not just the entries above it.
                popUpTo.inclusive = true
            }
            3 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                // Nullable string arguments, as in cases 3, 8, 9, 10, 12, 13, 15, 16, 17, 21, 26,
                // 27 and 28, accept null as the value for this route parameter.
                builder.nullable = true
            }
            4 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            5 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            6 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            7 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            8 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                // StringType supports null values, which is why it can be combined with nullable =
                // true; a type without null support would be rejected when the argument is built.
                builder.nullable = true
            }
            9 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
            }
            10 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
            }
            11 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            12 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
            }
            13 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
            }
            14 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            15 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
            }
            16 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
            }
            17 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
            }
            18 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            19 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            20 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            21 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
            }
            22 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            23 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            24 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            25 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
            }
            26 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
            }
            27 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
            }
            28 -> {
                val builder = p1 as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.nullable = true
            }

            else -> {
                val builder = p1 as NavArgumentBuilder
                // The else branch matches the plain string cases, so a caseId without its own
                // branch gets a non-nullable string argument.
                builder.type = NavType.StringType
            }
        }
    }
}
