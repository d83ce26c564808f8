/*
 * Adapts the platform InputContentInfo to ContentInfo2 by forwarding each call to the single held
 * instance. Both constructors create or cast that instance, and getPlatformInfo returns it
 * unchanged.
 */
package app.input.content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class PlatformContentInfo implements ContentInfo2 {

    public final InputContentInfo info;

    /**
     * Takes an Object and casts it. Anything other than an InputContentInfo fails with
     * ClassCastException here, while null is stored as null.
     */
    public PlatformContentInfo(Object info) {
        this.info = (InputContentInfo) info;
    }

    public PlatformContentInfo(Uri uri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(uri, description, linkUri);
    }

    @Override
    public final Uri getContentUri() {
        return info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        info.requestPermission();
    }

    @Override
    public final ClipDescription getDescription() {
        return info.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return info.getLinkUri();
    }

    @Override
    public final Object getPlatformInfo() {
        // Returns the held InputContentInfo itself, not a copy.
        return info;
    }

}
