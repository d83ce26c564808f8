package app.livedata

import androidx.lifecycle.g0_2
import androidx.lifecycle.h0_2
import androidx.lifecycle.i0_2
import app.mapping.MapFunction
import app.state.StateValue
import t.f_2

/**
 * Reports the value of [source] once one is set, otherwise [initialValue].
 */
class FlowLiveData(
	val initialValue: StateValue,
) : i0_2<Any?>() {

	var source: g0_2<*>? = null
	val sources = f_2<g0_2<*>, h0_2<*>>()
	val mapFunction = MapFunction(23)

	override fun d(): Any? {
		val source = source
		// Until source is assigned, initialValue is reported even when sources has entries.
		return if (source == null) initialValue else source.d()
	}

	/** Starts observing every registered source. */
	override fun g() {
		// Only entries in sources are observed; source itself is not unless it is also registered
		// there.
		for (entry in sources) {
			val observer = entry.value
			observer.a.f(observer)
		}
	}

	/** Stops observing every registered source. */
	override fun h() {
		for (entry in sources) {
			entry.value.a()
		}
	}

}
