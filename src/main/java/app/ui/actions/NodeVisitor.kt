package app.ui.actions

import app.layout.LayoutLine

class NodeVisitor(val owner: BasketRepository) : Function1<Any?, Any?> {

/** Adds the node's own lines, then the lines of every coordinator from its parent up to the owner's coordinator. */
override fun invoke(p1: Any?): Any? {
	val nd = p1 as AuthEvent
	if (nd.isPlaced()) {
		// Stale values are refreshed before they are read.
		if (nd.state().needsRefresh) { nd.refresh() }
		for (r in nd.state().values.entries) { BasketRepository.add(owner, r.key as LayoutLine, (r.value as Number).toInt(), nd.coordinator()) }
		var n = nd.coordinator().parent!!
		// The owner's coordinator must be an ancestor; otherwise parent!! throws at the root.
		while (n != (owner.owner as AuthEvent).coordinator()) {
			for (k in owner.linesOf(n).keys) { val line = k as LayoutLine; BasketRepository.add(owner, line, owner.valueOf(n, line), n) }
			n = n.parent!!
		}
	}
	return Unit
}

}
