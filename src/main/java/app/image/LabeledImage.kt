package app.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.dimensions.Dimensions

/** The drawable [image] described by [label], of the width and height [size] sets. Missing altogether; written from its caller. */
@Composable
fun LabeledImage(image: Int, label: String, modifier: Modifier = Modifier, size: Dimensions = Dimensions()) {
    var sized = modifier
    size.width?.let { sized = sized.width(it) }
    size.height?.let { sized = sized.height(it) }
    Image(painterResource(image), label, sized)
}
