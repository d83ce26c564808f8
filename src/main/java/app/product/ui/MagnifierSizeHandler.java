/*
 * Reacts to size values by writing into a shared holder, size$delegate, converting through the
 * stored density. Kinds 0 to 2 keep the largest height seen, and the default kind stores the
 * height whenever z4.f_2.b returns false for the current and new values. Kind 4 stores a packed
 * width and height. Kind 3 builds a MagnifierElement whose size callback is a new kind-4 handler
 * on the same density and holder, so magnifier sizes land in the holder this instance also writes.
 */
package app.product.ui;

import android.os.Build;

import androidx.compose.foundation.MagnifierElement;

import app.account.ActionLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MagnifierSizeHandler implements Function1 {
    public final int handlerKind;
    public final z4.c_2 density;
    public final q2.d1_2 size$delegate;

        public MagnifierSizeHandler(z4.c_2 density, q2.d1_2 size$delegate, int handlerKind) {
            this.handlerKind = handlerKind;
            this.density = density;
            this.size$delegate = size$delegate;
        }

        @Override
        public final Object invoke(Object obj) {
            switch (this.handlerKind) {
                case 0: {
                    // lower 32 bits of the packed size
                    int height = (int) (((z4.l_2) obj).a & 4294967295L);
                    // For a = (200L << 32) | 480 the line above yields 480, and that int is what
                    // density.K receives.
                    float heightDp = this.density.K(height);

                    // Writes only when the new value is strictly larger, so the stored value only
                    // grows. A current 120 with a new 100 leaves 120, and an equal value causes no
                    // write.
                    if (Float.compare(heightDp, ((z4.f_2) this.size$delegate.getValue()).a) > 0) {
                        this.size$delegate.setValue(new z4.f_2(heightDp));
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    int height = (int) (((z4.l_2) obj).a & 4294967295L);
                    float heightDp = this.density.K(height);

                    if (Float.compare(heightDp, ((z4.f_2) this.size$delegate.getValue()).a) > 0) {
                        this.size$delegate.setValue(new z4.f_2(heightDp));
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    int height = (int) (((z4.l_2) obj).a & 4294967295L);
                    float heightDp = this.density.K(height);

                    if (Float.compare(heightDp, ((z4.f_2) this.size$delegate.getValue()).a) > 0) {
                        this.size$delegate.setValue(new z4.f_2(heightDp));
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    Function0 positionProvider = (Function0) obj;
                    ActionLambda actionLambda = new ActionLambda(7, positionProvider);
                    MagnifierSizeHandler magnifierSizeHandler = new MagnifierSizeHandler(this.density, this.size$delegate, 4);

                    // Throws UnsupportedOperationException when l1.y0_2.a() returns false, before
                    // any element is built.
                    if (!l1.y0_2.a()) {
                        throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
                    }
                    // SDK_INT equal to 28 selects l1.n1_2.b; every other level selects l1.n1_2.c.
                    l1.n1_2 magnifierFactory = Build.VERSION.SDK_INT == 28 ? l1.n1_2.b : l1.n1_2.c;
                    return l1.y0_2.a() ? new MagnifierElement(actionLambda, magnifierSizeHandler, magnifierFactory) : d3.p_2.a;
                }
                case 4: {
                    z4.h_2 dpSize = (z4.h_2) obj;
                    float width = z4.h_2.b(dpSize.a);
                    // width in the upper 32 bits, height in the lower 32 bits
                    long packedSize = (long) this.density.l0(width) << 32 | this.density.l0(z4.h_2.a(dpSize.a)) & 4294967295L;
                    // The mask on the height above keeps a negative value from sign-extending over
                    // the width bits. For example, width 300 and height 200 pack to (300L << 32) |
                    // 200.
                    z4.l_2 sizeValue = new z4.l_2(packedSize);
                    this.size$delegate.setValue(sizeValue);
                    return Unit.INSTANCE;
                }
                default: {
                    int height = (int) (((z4.l_2) obj).a & 4294967295L);
                    float heightDp = this.density.K(height);

                    // Unlike kinds 0 to 2, this branch can also lower the stored value.
                    if (!z4.f_2.b(((z4.f_2) this.size$delegate.getValue()).a, heightDp)) {
                        this.size$delegate.setValue(new z4.f_2(heightDp));
                    }
                    return Unit.INSTANCE;
                }
            }
        }
    }
