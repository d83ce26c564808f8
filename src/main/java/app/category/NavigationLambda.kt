/*
 * Each instance stands for one Navigation DSL builder block chosen by its id. It casts the
 * receiver to the builder that id expects, so a receiver of another type throws
 * ClassCastException. Argument ids set the argument's type and, for some, nullability. Option ids
 * set popUpTo rules, and id 10 nests an id 9 instance for its popUpTo.
 */
package app.category

import app.navigation4.Screen
import app.navigation5.NavArgumentConfigurator
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

// Navigation builder lambdas, selected by id.
class NavigationLambda(private val id: Int) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? {
        when (id) {
            0 -> {
                // Id 0 returns its String receiver unchanged.
                val it = receiver as String
                return it
            }
            // Each of these ids configures a nullable argument of type NavType.StringType.
            3, 4, 12, 15, 16, 19, 20, 22, 27 -> {
                val navArgument = receiver as NavArgumentBuilder
                navArgument.type = NavType.StringType
                navArgument.nullable = true
                return Unit
            }
            9 -> {
                val popUpTo = receiver as PopUpToBuilder
                // Inclusive means the popUpTo destination itself is popped too.
                popUpTo.inclusive = true
                return Unit
            }
            10 -> {
                val navOptions = receiver as NavOptionsBuilder
                // Pops back through the login route, including it, using the id 9 block.
                navOptions.popUpTo(Screen.Login.route, NavigationLambda(9) as PopUpToBuilder.() -> Unit)
                return Unit
            }
            // Boolean arguments, with nullable left as the builder has it.
            18, 21 -> {
                val navArgument = receiver as NavArgumentBuilder
                navArgument.type = NavType.BoolType
                return Unit
            }
            25 -> {
                val navOptions = receiver as NavOptionsBuilder
                // The popUpTo block for home_graph comes from NavArgumentConfigurator with id 2.
                navOptions.popUpTo("home_graph", NavArgumentConfigurator(2))
                return Unit
            }
            else -> {
                // Any id not listed above, such as 1 or 2, gives a string argument with nullable
                // left as the builder has it.
                val navArgument = receiver as NavArgumentBuilder
                navArgument.type = NavType.StringType
                return Unit
            }
        }
    }
}
