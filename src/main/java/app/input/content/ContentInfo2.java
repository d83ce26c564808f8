/*
 * Describes committed input content: its content and link URIs, clip description, a permission
 * request, and the underlying platform object.
 */
package app.input.content;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo2 {

    Uri getContentUri();

    void requestPermission();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getPlatformInfo();

}
