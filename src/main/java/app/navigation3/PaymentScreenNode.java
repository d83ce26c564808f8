/*
 * Node type that adds nothing to BaseNode and only forwards its parameters.
 */
package app.navigation3;

import app.ui.navigation.BaseNode;
import app.ui.navigation.NodeParams;

public final class PaymentScreenNode extends BaseNode {
    public PaymentScreenNode(NodeParams nodeParams) {
        super(nodeParams);
    }
}
