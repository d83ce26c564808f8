/*
 * Composable body that draws a resource image from stringRes and text, sized from size. It adds a
 * ColorFilterHolder built from color unless color equals ColorUtils.UNSPECIFIED. When the composer
 * reports that nothing needs doing, it skips the group instead of drawing.
 */
package app.ui.text4;

import app.compose.Composer;
import app.compose.ComposerImpl;
import app.dispatch.UpdateAccountState;
import app.graphics.ColorFilterHolder;
import app.graphics.ColorUtils;
import app.image.ResourceImageKt;
import app.modifier.Modifier2;
import app.modifier.Modifier3;

import androidx.compose.foundation.layout.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {

    

    public final long color;

    

    public final float size;

    

    public final int stringRes;

    

    public final String text;

    public TextContent(long color, float size, int stringRes, String text) {

        this.color = color;

        this.size = size;

        this.stringRes = stringRes;

        this.text = text;

    }

    

    @Override

    public final Object invoke(Object obj, Object obj2) {

        

        Composer composer = (Composer) obj;

        // The flags must arrive boxed as an Integer; any other type makes this cast throw.
        int changed = (Integer) obj2;

        // Only the low two bits matter: changed 2 gives false, while 0, 1 or 3 give true.
        boolean hasChanges = (changed & 3) != 2;

        int forceFlag = changed & 1;

        ComposerImpl composerImpl = (ComposerImpl) composer;

        if (composerImpl.shouldExecute(forceFlag, hasChanges)) {

            ColorFilterHolder colorFilter = null;

            long unspecified = ColorUtils.UNSPECIFIED;

            long colorValue = this.color;

            // Only tint when a concrete color was given
            if (!ColorUtils.colorEquals(colorValue, unspecified)) {

                colorFilter = new ColorFilterHolder(colorValue, 5);

            }

            Modifier3 modifier = c_2.k(Modifier2.INSTANCE, this.size);

            // colorFilter is null here whenever color was unspecified.
            ResourceImageKt.ResourceImage(this.stringRes, this.text, modifier, null, UpdateAccountState.DEFAULT, colorFilter, null, null, null, composerImpl, 0, 936);

        } else {

            // Reached when shouldExecute returns false; ResourceImage is not called on this pass.
            composerImpl.skipToGroupEnd();

        }

        return Unit.INSTANCE;

    }

}
