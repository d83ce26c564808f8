/*
 * Builds a table indexed by DeepLinkResult.Status ordinal in which FOUND gets 1 and every other
 * status reads 0.
 */
package app.analytics2;

import com.appsflyer.deeplink.DeepLinkResult;

/**
 * Tabela de ordinais para switch sobre DeepLinkResult.Status
 */
public abstract class DeepLinkStatusMap {
    public static final int[] $SwitchMap$com$appsflyer$deeplink$DeepLinkResult$Status;

    static {
        int[] is = new int[DeepLinkResult.Status.values().length];
        try {
            // If FOUND is absent at run time, the caught error leaves the whole table at 0.
            is[DeepLinkResult.Status.FOUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$appsflyer$deeplink$DeepLinkResult$Status = is;
    }
}
