package formatting

import app.util.shared.AppUtils

/** The amount in pesos with two decimals; zero reads [zeroLabel] when one is given ("Gratis"). */
fun Float.toCurrency(zeroLabel: String? = null): String = AppUtils.formatCurrency(zeroLabel, 4, this)
