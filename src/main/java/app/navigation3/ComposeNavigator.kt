/*
 * Navigator registered as "navigation". Both node factories return a new PaymentScreenNode bound
 * to this navigator.
 */
package app.navigation3

import app.ui.navigation.BaseNode
import app.ui.navigation.ComposableNodeBase
import app.ui.navigation.NavigatorName
import app.ui.navigation.NavigatorProvider
import app.ui.navigation.NodeParams

@NavigatorName("navigation")
class ComposeNavigator(provider: NavigatorProvider) : NodeParams(provider) {
    override fun createNode(): ComposableNodeBase {
        return PaymentScreenNode(this)
    }

    override fun createBaseNode(): BaseNode {
        return PaymentScreenNode(this)
    }
}
