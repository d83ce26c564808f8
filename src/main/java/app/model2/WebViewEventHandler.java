/*
 * Receives load results for the BMP and CPR parts of a CYFWebViewService and acts on each part at
 * most once, using the service's two AtomicBoolean fields as claims. Once the service's r flag is
 * set, results are only logged. A timeout calls k when c or a returns true, a completed result
 * stores its token and data and calls m or j, and an error sets s or t and calls k. Every mapped
 * status then calls h. An exception claims any unclaimed part, calls k for an unclaimed part whose
 * s or t is set, and still calls h.
 */
package app.model2;

import com.lormeto.cyfsecurity.CYFWebViewService;

import app.log.Logger2;
import app.monitor.ErrorHandler;
import app.monitor.LoadStatus;
import app.monitor.PasteWatcher;
import app.monitor.ResultCallback;
import app.monitor.ResultKind;
import app.result.ResultMessage;
import app.text.HashCombiner;

import java.util.concurrent.atomic.AtomicBoolean;

public final class WebViewEventHandler implements ResultCallback {
    public static String logPrefix;
    public static String logMessage;
    public static String logTag;
    public final CYFWebViewService service;

    static {
        PasteWatcher.decode("");
        PasteWatcher.decode("");
        logPrefix = PasteWatcher.decode("");
        logMessage = PasteWatcher.decode("");
        PasteWatcher.decode("");
        PasteWatcher.decode("");
        logTag = PasteWatcher.decode("");
        PasteWatcher.decode("");
    }

    public WebViewEventHandler(CYFWebViewService service) {
        this.service = service;
    }

    @Override
    public final void onResult(ResultMessage result) {
        CYFWebViewService service = this.service;
        // j guards CPR and i guards BMP; whichever path sets a flag first owns that part, so a
        // later result of the same kind is dropped.
        AtomicBoolean cprHandled = service.j;
        AtomicBoolean bmpHandled = service.i;


        try {
            // Once r is set, a result is logged with level 3 and dropped without calling h.
            if (service.r.get()) {
                String tag = logTag;
                String message = logMessage;
                Throwable[] empty = new Throwable[0];
                Logger2.instance.log(3, tag, message, empty);
                return;
            }

            ResultKind kind = (ResultKind) result.kind;
            String token = (String) result.payload;

            // The status goes through SwitchMaps, so an unmapped status gives 0 and returns
            // through the default without calling h.
            switch (SwitchMaps.$SwitchMap$app$monitor$LoadStatus[((LoadStatus) result.status).ordinal()]) {
                case 3: // TIMEOUT
                    // A timeout for a kind other than BMP or CPR changes nothing but still reaches
                    // h.
                    if (kind == ResultKind.BMP) {
                        boolean claimed = bmpHandled.compareAndSet(false, true);
                        // The claim is taken before c is checked, so when c returns false the part
                        // stays claimed and later results for it are ignored.
                        if (claimed && service.c()) {
                            CYFWebViewService.k(service, ResultKind.BMP);
                        }
                    } else if (kind == ResultKind.CPR) {
                        boolean claimed = cprHandled.compareAndSet(false, true);
                        if (claimed && service.a()) {
                            CYFWebViewService.k(service, ResultKind.CPR);
                        }
                    }
                    break;
                case 1: // COMPLETE
                    // A BMP result stores the token and the message's values, count and flag, and
                    // a null flag counts as false.
                    switch (SwitchMaps.$SwitchMap$app$monitor$ResultKind[kind.ordinal()]) {
                        case 1: {
                            boolean claimed = bmpHandled.compareAndSet(false, true);
                            // When l returns false, the part is still claimed and nothing is
                            // stored.
                            if (claimed && CYFWebViewService.l(service, token)) {
                                service.s = true;
                                service.e = token;
                                service.f = (String[]) result.values;
                                service.g = (Integer) result.count;
                                boolean enabled = Boolean.TRUE.equals((Boolean) result.flag);
                                service.h = enabled;
                                CYFWebViewService.m(service);
                            }
                            break;
                        }
                        case 2: {
                            boolean claimed = cprHandled.compareAndSet(false, true);
                            // A CPR result keeps the token in d and the extra text in c before j
                            // is called.
                            if (claimed && CYFWebViewService.l(service, token)) {
                                service.t = true;
                                service.d = token;
                                service.c = (String) result.extra;
                                CYFWebViewService.j(service);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                case 2: // ERROR
                    switch (SwitchMaps.$SwitchMap$app$monitor$ResultKind[kind.ordinal()]) {
                        case 1: {
                            boolean claimed = bmpHandled.compareAndSet(false, true);
                            // An error also needs l to return true for the token before s is set
                            // and k is called for BMP.
                            if (claimed && CYFWebViewService.l(service, token)) {
                                service.s = true;
                                CYFWebViewService.k(service, ResultKind.BMP);
                            }
                            break;
                        }
                        case 2: {
                            boolean claimed = cprHandled.compareAndSet(false, true);
                            if (claimed && CYFWebViewService.l(service, token)) {
                                service.t = true;
                                CYFWebViewService.k(service, ResultKind.CPR);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                default:
                    return;
            }
            // Reached after every mapped status, whether or not a part was claimed.
            service.h();
        } catch (Exception e) {
            Logger2.error(logTag, HashCombiner.buildMessage(new StringBuilder(), logPrefix, e));
            ErrorHandler.report(e);

            // A part already claimed by the failing path is skipped here, because its flag is
            // already set.
            if (bmpHandled.compareAndSet(false, true) && service.s) {
                CYFWebViewService.k(service, ResultKind.BMP);
            }

            if (cprHandled.compareAndSet(false, true) && service.t) {
                CYFWebViewService.k(service, ResultKind.CPR);
            }

            // h is called on the failure path as well.
            service.h();
        }

    }
}
