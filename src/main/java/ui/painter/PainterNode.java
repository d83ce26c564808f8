/*
 * Marker interface for painter nodes that adds no members to ModifierNode.
 */
package ui.painter;

import ui.modifier.ModifierNode;

public interface PainterNode extends ModifierNode {

}
