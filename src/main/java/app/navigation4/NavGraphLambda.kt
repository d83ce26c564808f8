/*
 * Registers navigation destinations on a NavGraphBuilder, with the integer kind choosing which
 * group this instance fills. Kind 0 fills the root graph: it creates five more instances with
 * kinds 1 to 5 and hands each to addGraphDestination for a nested graph, builds the authentication
 * graph inline, and adds a set of single screens to the root itself. Kinds 1 to 5 create no
 * further NavGraphLambda instances, and all instances share the same navController and context. A
 * destination's content is either NavGraphContent or ComposableRouteBuilder with an integer
 * selector, a ScreenRegistry getter, or a screen composable called directly.
 */
package app.navigation4

import android.content.Context
import app.navigation5.addPickupFilterScreen
import app.navigation5.ComposableRouteBuilder
import app.navigation5.NavGraphContent
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController as NavigationView
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.util5.addComposeDestination
import app.util5.addGraphDestination
import app.account.ExchangeAndReturnsScreen as ExchangesReturnsScreen
import app.account.FaqScreen
import app.account.PrivacyScreen
import app.account.ToggleSettingsRowSection
import app.payment.CreditCardListScreen
import app.shop.ui.HomeFavoriteSelectStoreScreen
import app.shop.ui.MyStoresScreen

// kind selects the graph to fill: 0 root, 1 account, 2 basket, 3 home, 4 shopping, otherwise wishlist.
class NavGraphLambda(val navController: NavigationView, val context: Context, val kind: Int) : Function1<Any?, Unit> {

    /**
     * The parameter is typed Any? only to satisfy Function1<Any?, Unit>, so an instance can be
     * passed wherever a plain one-argument lambda is expected, as kind 0 does for each nested
     * graph. Every branch casts it back to NavGraphBuilder. Any other type, or null, makes the
     * cast throw before any destination is added.
     */
    override fun invoke(navGraph: Any?) {
        // Only 0 to 4 have their own branches, so any other value, including negative ones and the
        // 5 passed from the root branch, falls through to the wishlist graph.
        when (kind){
            0 -> {
                // The local name shadows the parameter, so later calls in this branch use the
                // builder type and not Any?.
                val navGraph = navGraph as NavGraphBuilder
                // The nested account graph is filled lazily by a kind 1 instance that shares this
                // navController and context. The call takes the same two strings the inline
                // authentication graph below passes to NavGraphBuilder: a screen route and a graph
                // name.
                addGraphDestination(
                    navGraph,
                    Screen.Account.route,
                    "account_graph",
                    NavGraphLambda(navController, context, 1)
                )

                // The authentication graph is built in place and then added to the parent graph.
                val authGraph = NavGraphBuilder(navGraph.provider, Screen.Login.route, "authentication_graph")
                // The destination argument is nullable, so the login route can be opened with or
                // without it. Content kind 14 receives the lambda's receiver and its parameter
                // unchanged.
                authGraph.addComposeDestination(
                    Screen.Login.route,
                    listOf(navArgument("destination") { type = NavType.StringType; nullable = true }),
                    content = { NavGraphContent(navController, 14).invoke(this, it) }
                )

                // Registration declares one nullable string argument, socialUserEmail. Its content
                // uses NavGraphContent kind 15.
                authGraph.addComposeDestination(
                    Screen.Registration.route,
                    listOf(navArgument("socialUserEmail") { type = NavType.StringType; nullable = true }),
                    content = { NavGraphContent(navController, 15).invoke(this, it) }
                )

                // No argument list is passed, so this route declares no arguments. Its content
                // uses NavGraphContent kind 16.
                authGraph.addComposeDestination(
                    Screen.ForgotPassword.route,
                    content = { NavGraphContent(navController, 16).invoke(this, it) }
                )
                // build() turns only the destinations already added to authGraph into a graph, so
                // all three addComposeDestination calls must come before it. The builder was made
                // with navGraph.provider, so the nested graph uses the same navigators as the
                // root.
                navGraph.addDestination(authGraph.build())


                // The basket graph is filled by a kind 2 instance. Several routes named Basket are
                // not added there; they are registered directly on the root graph just below.
                addGraphDestination(
                    navGraph,
                    Screen.Basket.route,
                    "basket_graph",
                    NavGraphLambda(navController, context, 2)
                )


                // The order confirmation screen is registered on the root graph, outside the
                // basket graph, and takes a nullable orderId. It uses the trailing-lambda form for
                // content, with NavGraphContent kind 29.
                navGraph.addComposeDestination(
                    Screen.OrderConfirmation.route,
                    listOf(navArgument("orderId") { type = NavType.StringType; nullable = true })
                ) { NavGraphContent(navController, 29).invoke(this, it) }

                // This is the only root destination built by ComposableRouteBuilder, here with
                // kind 0. Its neighbours use NavGraphContent. In this file each
                // ComposableRouteBuilder kind from 0 to 13 is used exactly once.
                navGraph.addComposeDestination(
                    Screen.BasketProductReviews.route,
                    listOf(navArgument("params") { type = NavType.StringType; nullable = true }),
                    content = {
                        ComposableRouteBuilder(navController, 0).invoke(this, it)
                    }
                )

                // The review submission route takes the same single nullable params string as the
                // reviews route above it, but its content comes from NavGraphContent kind 17.
                navGraph.addComposeDestination(
                    Screen.BasketSubmitReview.route,
                    listOf(navArgument("params") { type = NavType.StringType; nullable = true }),
                    content = {
                        NavGraphContent(navController, 17).invoke(this, it)
                    }
                )

                // The OxxoDetails route also takes one nullable params string. Its content uses
                // NavGraphContent kind 18.
                navGraph.addComposeDestination(
                    Screen.OxxoDetails.route,
                    listOf(navArgument("params") { type = NavType.StringType; nullable = true }),
                    content = {
                        NavGraphContent(navController, 18).invoke(this, it)
                    }
                )

                // Store selection from the basket declares three nullable strings. The wishlist
                // version declares only productId and storeSelectedId, and the account, home and
                // shopping versions declare only productId.
                navGraph.addComposeDestination(
                    Screen.BasketSelectStore.route,
                    listOf(
                        navArgument("productId") { type = NavType.StringType; nullable = true },
                        navArgument("basketId") { type = NavType.StringType; nullable = true },
                        navArgument("storeSelectedId") { type = NavType.StringType; nullable = true }
                    )
                ) { NavGraphContent(navController, 26).invoke(this, it) }

                // No arguments are declared; the trailing lambda supplies content via
                // NavGraphContent kind 27.
                navGraph.addComposeDestination(
                    Screen.BasketClickAndCollectUnavailable.route
                ) { NavGraphContent(navController, 27).invoke(this, it) }

                // The user info route is another root-level screen with no arguments, using
                // NavGraphContent kind 28. In this file each NavGraphContent kind from 0 to 29 is
                // used exactly once.
                navGraph.addComposeDestination(
                    Screen.BasketUserInfo.route,
                    content = { NavGraphContent(navController, 28).invoke(this, it) }
                )

                // The home graph is filled by a kind 3 instance.
                addGraphDestination(navGraph, Screen.Home.route, "home_graph", NavGraphLambda(navController, context, 3))
                // The shopping graph is filled by a kind 4 instance.
                addGraphDestination(navGraph, Screen.Shopping.route, "shopping_graph", NavGraphLambda(navController, context, 4))
                // The wishlist graph is filled by passing 5, which invoke handles in its else
                // branch.
                addGraphDestination(navGraph, Screen.Wishlist.route, "wishlist_graph", NavGraphLambda(navController, context, 5))
            }

            // The account graph is filled here when the root branch passes kind 1 to
            // addGraphDestination.
            1 -> {
                // As in every branch, the argument is cast back to the builder. A wrong type
                // throws here.
                val navGraph = navGraph as NavGraphBuilder
                // The account screen itself uses NavGraphContent kind 11 and declares no
                // arguments.
                navGraph.addComposeDestination(
                    Screen.Account.route,
                    content = { NavGraphContent(navController, 11).invoke(this, it) },
                )

                // ToggleSettingsRowSection is called with no arguments, so it receives neither
                // navController nor the back stack entry.
                navGraph.addComposeDestination(
                    Screen.AccountSettings.route,
                    content = { ToggleSettingsRowSection() },
                )

                // MyStoresScreen, like the settings screen, is called directly without
                // navController.
                navGraph.addComposeDestination(
                    Screen.Stores.route,
                    content = {
                        MyStoresScreen()
                    }
                )

                // The content uses NavGraphContent kind 2, so the numbering of kinds in this graph
                // does not follow the order in which routes are registered.
                navGraph.addComposeDestination(
                    Screen.MyAccount.route,
                    content = { NavGraphContent(navController, 2).invoke(this, it) }
                )

                // The user info screen inside the account section uses NavGraphContent kind 5.
                navGraph.addComposeDestination(
                    Screen.MyAccountUserInfo.route,
                    content = { NavGraphContent(navController, 5).invoke(this, it) }
                )

                // The address list uses NavGraphContent kind 6 and takes no arguments.
                navGraph.addComposeDestination(
                    Screen.MyAddresses.route,
                    content = { NavGraphContent(navController, 6).invoke(this, it) }
                )

                navGraph.addComposeDestination(
                    Screen.AddAddress.route,
                    listOf(navArgument("addressId")
                    { type = NavType.StringType; nullable = true }),
                    content = { NavGraphContent(navController, 7).invoke(this, it) }
                )

                navGraph.addComposeDestination(
                    Screen.OrderList.route,
                    content = {
                        NavGraphContent(navController, 8).invoke(this, it)
                    }
                )

                // Order details take a nullable orderId, like the root-level order confirmation
                // route, but use NavGraphContent kind 9 rather than 29.
                navGraph.addComposeDestination(
                    Screen.OrderDetails.route,
                    listOf(navArgument("orderId") { type = NavType.StringType; nullable = true }),
                    content = {
                        NavGraphContent(navController, 9).invoke(this, it)
                    }
                )

                // The help center uses NavGraphContent kind 10.
                navGraph.addComposeDestination(
                    Screen.HelpCenter.route,
                    content = { NavGraphContent(navController, 10).invoke(this, it) }
                )

                // Change password uses NavGraphContent kind 12.
                navGraph.addComposeDestination(
                    Screen.ChangePassword.route,
                    content = { NavGraphContent(navController, 12).invoke(this, it) }
                )

                // CreditCardListScreen, and the FAQ, exchanges and privacy screens below it, are
                // composed directly with no parameters and no declared route arguments.
                navGraph.addComposeDestination(
                    Screen.CreditCardList.route,
                    content = {
                        CreditCardListScreen()
                    }
                )

                // FaqScreen is called directly with no parameters.
                navGraph.addComposeDestination(
                    Screen.Faq.route,
                    content = {
                        FaqScreen()
                    }
                )

                // ExchangesReturnsScreen is the import alias for ExchangeAndReturnsScreen.
                navGraph.addComposeDestination(
                    Screen.ExchangeAndReturns.route,
                    content = {
                        ExchangesReturnsScreen()
                    }

                )

                // PrivacyScreen is called directly with no parameters.
                navGraph.addComposeDestination(
                    Screen.Privacy.route,
                    content = {
                        PrivacyScreen()
                    }
                )

                // A new ScreenRegistry is constructed each time this content lambda runs.
                // getProductScreen serves five product routes in this file: account, basket, home,
                // shopping and wishlist. Only the shopping one also declares searchTerm.
                navGraph.addComposeDestination(
                    Screen.AccountProduct.route,
                    listOf(navArgument("productId") { type = NavType.StringType; nullable = true }),
                    content = {
                        ScreenRegistry(navController, context).getProductScreen()
                    }
                )

                // Account loyalty and HomeLoyalty both declare a nullable menuTitle and both
                // resolve to getLoyaltyScreen.
                navGraph.addComposeDestination(Screen.Loyalty.route,
                    listOf(navArgument("menuTitle") { type = NavType.StringType; nullable = true }),
                    content = {
                        ScreenRegistry(navController, context).getLoyaltyScreen()
                    }
                )

                // Loyalty history takes no arguments. The home graph's HomeLoyaltyHistory uses
                // ComposableRouteBuilder kind 3 instead.
                navGraph.addComposeDestination(Screen.LoyaltyHistory.route,
                    content = { NavGraphContent(navController, 13).invoke(this, it) }
                )

                // This route declares the same menuTitle argument as the loyalty route above, but
                // its content comes from NavGraphContent kind 0, not ScreenRegistry.
                navGraph.addComposeDestination(Screen.LoyaltyMenu.route,
                    listOf(navArgument("menuTitle") { type = NavType.StringType; nullable = true }),
                    content = { NavGraphContent(navController, 0).invoke(this, it) }
                )

                // Account product reviews take a nullable params string and use NavGraphContent
                // kind 1.
                navGraph.addComposeDestination(Screen.AccountProductReviews.route,
                    listOf(
                        navArgument("params") { type = NavType.StringType; nullable = true }
                    ),
                    content = {
                        NavGraphContent(navController, 1).invoke(this, it)
                    }
                )

                // Review submission from the account section uses NavGraphContent kind 3 with the
                // same params argument.
                navGraph.addComposeDestination(
                    Screen.AccountSubmitReview.route,
                    listOf(
                        navArgument("params") { type = NavType.StringType; nullable = true }
                    ),
                    content = {
                        NavGraphContent(navController, 3).invoke(this, it)
                    }
                )

                // This store selection route declares only productId, and its content uses
                // NavGraphContent kind 4.
                navGraph.addComposeDestination(Screen.AccountSelectStore.route,
                    listOf(navArgument("productId") { type = NavType.StringType; nullable = true }),
                    content = { NavGraphContent(navController, 4).invoke(this, it) }
                )
            }

            // The basket graph is filled here when the root branch passes kind 2.
            2 -> {
                // The argument is cast back to the builder, as in each branch.
                val navGraph = navGraph as NavGraphBuilder
                // The basket screen declares no arguments and uses NavGraphContent kind 19.
                navGraph.addComposeDestination(
                    Screen.Basket.route,
                    content = { NavGraphContent(navController, 19).invoke(this, it) })

                // The basket product route declares only productId and shares getProductScreen
                // with the other product routes.
                navGraph.addComposeDestination(
                    Screen.BasketProduct.route,
                    listOf(navArgument("productId") { type = NavType.StringType; nullable = true }),
                    content = {
                        ScreenRegistry(navController, context).getProductScreen()
                    })

                // Shipping takes no arguments and uses NavGraphContent kind 23.
                navGraph.addComposeDestination(
                    Screen.Shipping.route,
                    content = { NavGraphContent(navController, 23).invoke(this, it) }
                )

                // isBilling is a BoolType with no nullable flag and no default, so navigation to
                // this route must supply it. invalidAddressId may be left out.
                navGraph.addComposeDestination(
                    Screen.SelectAddress.route,
                    listOf(
                        navArgument("isBilling") { type = NavType.BoolType },
                        navArgument("invalidAddressId") { type = NavType.StringType; nullable = true },
                    ),
                    content = { NavGraphContent(navController, 24).invoke(this, it) }
                )

                // Screen.AddAddress.route is also registered in the account graph (kind 1). That
                // copy declares only addressId (content kind 7). This copy also declares isBilling
                // (content kind 25), so a change to the route's arguments must be checked against
                // both lists.
                navGraph.addComposeDestination(
                    Screen.AddAddress.route,
                    listOf(
                        navArgument("addressId") { type = NavType.StringType; nullable = true },
                        navArgument("isBilling") { type = NavType.BoolType },
                    ),
                    content = { NavGraphContent(navController, 25).invoke(this, it) }
                )

                // Payment uses NavGraphContent kind 20.
                navGraph.addComposeDestination(
                    Screen.Payment.route,
                    content = { NavGraphContent(navController, 20).invoke(this, it) }
                )

                // One-step checkout uses NavGraphContent kind 21.
                navGraph.addComposeDestination(
                    Screen.OneStepCheckout.route,
                    content = { NavGraphContent(navController, 21).invoke(this, it) }
                )

                // Adding a card uses NavGraphContent kind 22 and takes no arguments.
                navGraph.addComposeDestination(
                    Screen.AddCard.route,
                    content = { NavGraphContent(navController, 22).invoke(this, it) }
                )
            }

            // The home graph is filled here when the root branch passes kind 3.
            3 -> {
                // The argument is cast back to the builder; a wrong type throws here.
                val navGraph = navGraph as NavGraphBuilder
                // The home screen comes from a freshly constructed ScreenRegistry, which is the
                // only content path in this file that receives context.
                navGraph.addComposeDestination(
                    Screen.Home.route,
                    content = {
                        ScreenRegistry(navController, context).getHomeScreen()
                    }
                )

                // Home product routes declare only productId, without the searchTerm the shopping
                // product route adds.
                navGraph.addComposeDestination(
                    Screen.HomeProduct.route,
                    listOf(navArgument("productId") { type = NavType.StringType; nullable = true }),
                    content = {
                        ScreenRegistry(navController, context).getProductScreen()
                    }
                )

                // Home and shopping landing pages both declare a nullable landingPageId and both
                // resolve to getLandingPageScreen.
                navGraph.addComposeDestination(
                    Screen.LandingPageHome.route,
                    listOf(navArgument("landingPageId") { type = NavType.StringType; nullable = true }),
                    content = {
                        ScreenRegistry(navController, context).getLandingPageScreen()
                    }
                )

                // Each of the three arguments here has a default value, unlike the same three
                // names on Screen.CategoryZenlerix.route in the shopping graph. Both routes still
                // resolve to getZenlerixScreen.
                navGraph.addComposeDestination(
                    Screen.Zenlerix.route,
                    listOf(
                        navArgument("zenlerixKey") {
                            type = NavType.StringType
                            nullable = true
                            // Giving each of the three arguments a default lets a navigation to
                            // this route leave any of them out.
                            defaultValue = ""
                        },
                        navArgument("zenlerixValue") {
                            type = NavType.StringType
                            nullable = true
                            defaultValue = ""
                        },
                        navArgument("sortBy") {
                            type = NavType.StringType
                            nullable = true
                            defaultValue = ""
                        }
                    ),
                    content = {
                        ScreenRegistry(navController, context).getZenlerixScreen()
                    }
                )

                // Same argument and getter as Screen.Loyalty.route in the account graph, reached
                // from home.
                navGraph.addComposeDestination(Screen.HomeLoyalty.route,
                    listOf(navArgument("menuTitle") { type = NavType.StringType; nullable = true }),
                    content = {
                        ScreenRegistry(navController, context).getLoyaltyScreen()
                    }
                )

                // The home copy of loyalty history uses ComposableRouteBuilder kind 3 rather than
                // NavGraphContent.
                navGraph.addComposeDestination(Screen.HomeLoyaltyHistory.route,
                    content = { ComposableRouteBuilder(navController, 3).invoke(this, it) }
                )

                // menuTitle is declared as on the account LoyaltyMenu route, but the content comes
                // from ComposableRouteBuilder kind 4.
                navGraph.addComposeDestination(Screen.HomeLoyaltyMenu.route,
                    listOf(navArgument("menuTitle") { type = NavType.StringType; nullable = true }),
                    content = { ComposableRouteBuilder(navController, 4).invoke(this, it) }
                )

                // Home product reviews use ComposableRouteBuilder kind 5.
                navGraph.addComposeDestination(Screen.HomeProductReviews.route,
                    listOf(
                        navArgument("params") { type = NavType.StringType; nullable = true }
                    ),
                    content = {
                        ComposableRouteBuilder(navController, 5).invoke(this, it)
                    }
                )
                // Review submission from home uses ComposableRouteBuilder kind 1, lower than the
                // reviews route above it.
                navGraph.addComposeDestination(Screen.HomeSubmitReview.route,
                    listOf(
                        navArgument("params") { type = NavType.StringType; nullable = true }
                    ),
                    content = {
                        ComposableRouteBuilder(navController, 1).invoke(this, it)
                    }
                )

                // This screen declares no route arguments and gets navController directly instead
                // of going through a builder class.
                navGraph.addComposeDestination(Screen.HomeFavoriteSelectStore.route,
                    content = {
                        HomeFavoriteSelectStoreScreen(navController)
                    }
                )

                // Home store selection declares only productId and uses ComposableRouteBuilder
                // kind 2.
                navGraph.addComposeDestination(Screen.HomeSelectStore.route,
                    listOf(navArgument("productId") { type = NavType.StringType; nullable = true }),
                    content = {
                        ComposableRouteBuilder(navController, 2).invoke(this, it)
                    }
                )

                // Unlike the other registrations, this call passes the Screen object itself, not
                // its route string, together with navController. The shopping graph repeats the
                // pattern with its own pickup filter screen.
                navGraph.addPickupFilterScreen(
                    Screen.HomePickupFilterSelectStore,
                    navController
                )
            }

            // The shopping graph is filled here when the root branch passes kind 4.
            4 -> {
            // The argument is cast back to the builder, as in each branch.
            val navGraph = navGraph as NavGraphBuilder
            // The shopping start screen comes from ScreenRegistry.getShoppingScreen.
            navGraph.addComposeDestination(Screen.Shopping.route,
                content = {
                    ScreenRegistry(navController, context).getShoppingScreen()
                }
            )

            // Search declares no arguments and uses ComposableRouteBuilder kind 6.
            navGraph.addComposeDestination(Screen.Search.route,
                content = {
                    ComposableRouteBuilder(navController, 6).invoke(this, it)
                })

            // Subcategories take three nullable strings, including alternativeUrl, which no other
            // route in this file declares.
            navGraph.addComposeDestination(Screen.Subcategories.route,
                listOf(
                    navArgument("categoryId") { type = NavType.StringType; nullable = true },
                    navArgument("categoryName") { type = NavType.StringType; nullable = true },
                    navArgument("alternativeUrl") { type = NavType.StringType; nullable = true }
                ),
                content = {
                    ScreenRegistry(navController, context).getSubcategoryScreen()
                }
            )

            // The camera screen takes no route arguments.
            navGraph.addComposeDestination(Screen.Camera.route,
                content = {
                    ScreenRegistry(navController, context).getCameraScreen()
                }
            )

            // This is the only product route that also declares searchTerm.
            navGraph.addComposeDestination(Screen.Product.route,
                listOf(
                    navArgument("productId") { type = NavType.StringType; nullable = true },
                    navArgument("searchTerm") { type = NavType.StringType; nullable = true }
                ),
                content = {
                    ScreenRegistry(navController, context).getProductScreen()
                }
            )

            // Search results take searchedText and sortBy, both nullable.
            navGraph.addComposeDestination(Screen.SearchResult.route,
                listOf(
                    navArgument("searchedText") { type = NavType.StringType; nullable = true },
                    navArgument("sortBy") { type = NavType.StringType; nullable = true }
                ),
                content = {
                    ScreenRegistry(navController, context).getSearchResultScreen()
                }
            )

            // CategoryResult and SfCategoryResult declare the same three arguments and both
            // resolve to getCategoryResultScreen.
            navGraph.addComposeDestination(Screen.CategoryResult.route,
                listOf(
                    navArgument("categoryId") { type = NavType.StringType; nullable = true },
                    navArgument("categoryName") { type = NavType.StringType; nullable = true },
                    navArgument("sortBy") { type = NavType.StringType; nullable = true }
                ),
                content = {
                    ScreenRegistry(navController, context).getCategoryResultScreen()
                }
            )

            // BrandResult and SfBrandResult declare the same four arguments and both resolve to
            // getBrandResultScreen.
            navGraph.addComposeDestination(Screen.BrandResult.route,
                listOf(
                    navArgument("brandName") { type = NavType.StringType; nullable = true },
                    navArgument("brandId") { type = NavType.StringType; nullable = true },
                    navArgument("filteredBrand") { type = NavType.StringType; nullable = true },
                    navArgument("sortBy") { type = NavType.StringType; nullable = true }
                ),
                content = {
                    ScreenRegistry(navController, context).getBrandResultScreen()
                }
            )

            // Argument list and getter match Screen.CategoryResult.route above; only the route
            // differs.
            navGraph.addComposeDestination(Screen.SfCategoryResult.route,
                listOf(
                    navArgument("categoryId") { type = NavType.StringType; nullable = true },
                    navArgument("categoryName") { type = NavType.StringType; nullable = true },
                    navArgument("sortBy") { type = NavType.StringType; nullable = true }
                ),
                content = {
                    ScreenRegistry(navController, context).getCategoryResultScreen()
                }
            )

            // Argument list and getter match Screen.BrandResult.route above.
            navGraph.addComposeDestination(Screen.SfBrandResult.route,
                listOf(
                    navArgument("brandName") { type = NavType.StringType; nullable = true },
                    navArgument("brandId") { type = NavType.StringType; nullable = true },
                    navArgument("filteredBrand") { type = NavType.StringType; nullable = true },
                    navArgument("sortBy") { type = NavType.StringType; nullable = true }
                ),
                content = {
                    ScreenRegistry(navController, context).getBrandResultScreen()
                }
            )

            // These three arguments declare no default, while the same names on
            // Screen.Zenlerix.route in the home graph do.
            navGraph.addComposeDestination(Screen.CategoryZenlerix.route,
                listOf(
                    navArgument("zenlerixKey") { type = NavType.StringType; nullable = true },
                    navArgument("zenlerixValue") { type = NavType.StringType; nullable = true },
                    navArgument("sortBy") { type = NavType.StringType; nullable = true }
                ),
                content = {
                    ScreenRegistry(navController, context).getZenlerixScreen()
                }
            )

            // Same argument and getter as LandingPageHome in the home graph.
            navGraph.addComposeDestination(Screen.LandingPageShopping.route,
                listOf(navArgument("landingPageId") { type = NavType.StringType; nullable = true }),
                content = {
                    ScreenRegistry(navController, context).getLandingPageScreen()
                }
            )

            // Shopping product reviews use ComposableRouteBuilder kind 7.
            navGraph.addComposeDestination(Screen.ProductReviews.route,
                listOf(
                    navArgument("params") { type = NavType.StringType; nullable = true }
                ),
                content = {
                    ComposableRouteBuilder(navController, 7).invoke(this, it)
                }
            )

            // Review submission from shopping uses ComposableRouteBuilder kind 8.
            navGraph.addComposeDestination(Screen.SubmitReview.route,
                listOf(
                    navArgument("params") { type = NavType.StringType; nullable = true }
                ),
                content = {
                    ComposableRouteBuilder(navController, 8).invoke(this, it)
                }
            )

            // SelectStore and ShoppingSelectStore declare the same productId argument, but use
            // ComposableRouteBuilder kinds 9 and 10 respectively.
            navGraph.addComposeDestination(Screen.SelectStore.route,
                listOf(navArgument("productId") { type = NavType.StringType; nullable = true }),
                content = {
                    ComposableRouteBuilder(navController, 9).invoke(this, it)
                }
            )

            // This route uses ComposableRouteBuilder kind 10.
            navGraph.addComposeDestination(Screen.ShoppingSelectStore.route,
                listOf(navArgument("productId") { type = NavType.StringType; nullable = true }),
                content = {
                    ComposableRouteBuilder(navController, 10).invoke(this, it)
                }
            )

            // Like the home branch, this passes the Screen object and navController, not a route
            // string.
            navGraph.addPickupFilterScreen(
                Screen.ShoppingPickupFilterSelectStore,
                navController
            )
        }

            else -> { val navGraph = navGraph as NavGraphBuilder
                // The wishlist graph is filled here for kind 5 and for any kind without its own
                // branch. A new ScreenRegistry supplies the wishlist screen.
                navGraph.addComposeDestination(Screen.Wishlist.route,
                    content = {
                        ScreenRegistry(navController, context).getWishlistScreen()
                    }
                )

                // Wishlist product routes declare only productId and share getProductScreen.
                navGraph.addComposeDestination(Screen.WishlistProduct.route,
                    listOf(navArgument("productId") { type = NavType.StringType; nullable = true }),
                    content = {
                        ScreenRegistry(navController, context).getProductScreen()
                    }
                )

                // Wishlist product reviews use ComposableRouteBuilder kind 12.
                navGraph.addComposeDestination(Screen.WishlistProductReviews.route,
                    listOf(
                        navArgument("params") { type = NavType.StringType; nullable = true }
                    ),
                    content = {
                        ComposableRouteBuilder(navController, 12).invoke(this, it)
                    }
                )

                // Review submission from the wishlist uses ComposableRouteBuilder kind 13, the
                // highest ComposableRouteBuilder kind in this file.
                navGraph.addComposeDestination(Screen.WishlistSubmitReview.route,
                    listOf(
                        navArgument("params") { type = NavType.StringType; nullable = true }
                    ),
                    content = {
                        ComposableRouteBuilder(navController, 13).invoke(this, it)
                    }
                )

                // storeSelectedId is declared here as on Screen.BasketSelectStore.route; the
                // content reads it as the store chosen first.
                navGraph.addComposeDestination(Screen.WishlistSelectStore.route,
                    listOf(
                        navArgument("productId") { type = NavType.StringType; nullable = true },
                        navArgument("storeSelectedId") { type = NavType.StringType; nullable = true }
                    ),
                    content = {
                        ComposableRouteBuilder(navController, 11).invoke(this, it)
                    }
                )
                
            }

        }
    }

}
