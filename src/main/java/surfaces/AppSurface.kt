package surfaces

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The kit's surface: material3's Surface of [shape], [color] and shadow [elevation]. Missing altogether; written from its caller (PaymentMethodsSection). */
@Composable
fun AppSurface(modifier: Modifier, shape: Shape, color: Color, elevation: Dp = 0.dp, content: @Composable () -> Unit) =
    Surface(modifier, shape, color, shadowElevation = elevation, content = content)
