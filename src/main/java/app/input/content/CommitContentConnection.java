/*
 * Wraps an InputConnection so that content committed by an input method is first offered to the
 * CallbackDispatcher. The wrapped connection handles it only when the dispatcher returns false.
 */
package app.input.content;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.bridge.CallbackDispatcher;
import app.delegate.TaggedDelegate;

public final class CommitContentConnection extends InputConnectionWrapper {

    public final CallbackDispatcher handler;

    public CommitContentConnection(InputConnection connection, CallbackDispatcher callback) {
        // Passing false fixes the target, so setTarget cannot swap it later.
        super(connection, false);
        handler = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        TaggedDelegate info2 = null;
        // On API 25 and above, the platform info is wrapped in PlatformContentInfo inside a
        // TaggedDelegate with 28. On older levels, or when the info is null, the dispatcher
        // receives null.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            info2 = new TaggedDelegate(new PlatformContentInfo(inputContentInfo), 28);
        }

        if (handler.commitContentFromIme(info2, flags, opts)) {
            return true;
        }

        return super.commitContent(inputContentInfo, flags, opts);
    }
}
