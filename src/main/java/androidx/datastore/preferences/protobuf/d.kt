package androidx.datastore.preferences.protobuf

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import latam.valnodor.R
import shop.model.LoyaltyProgram

/**
 * A loyalty level's icon (the loyalty headers' `d`, missing; not the datastore library): the
 * programme's points icon, named after the level, tinted with [colorFilter] when given.
 */
@Composable
fun d(level: LoyaltyProgram, colorFilter: ColorFilter? = null) {
    Image(painterResource(R.drawable.ic_loyalty_points_black), contentDescription = level.name, colorFilter = colorFilter)
}
