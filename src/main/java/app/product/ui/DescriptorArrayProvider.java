/*
 * Produces, on demand, either a side effect or an array of descriptors, chosen by arrayKind. Kind
 * 0 calls a Function3 with a ProductSearch, null and count. Kind 1 builds count descriptors whose
 * names join prefix with entries of the e array of the stored lo.y_2.
 */
package app.product.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.util6.AppUtils;
import shop.model.ProductSearch;

public final class DescriptorArrayProvider implements Function0 {
    public final int count;
    public final int arrayKind;
    public final Object prefix;
    public final Object descriptor;

        public DescriptorArrayProvider(Function3 prefix, ProductSearch descriptor, int count) {
            this.arrayKind = 0;
            this.prefix = prefix;
            this.descriptor = descriptor;
            this.count = count;
        }

        @Override
        public final Object invoke() {
            switch (this.arrayKind) {
                // count is boxed to Integer as the third argument. The Function3's result is
                // discarded and Unit returned.
                case 0:
                    ((Function3) this.prefix).invoke((ProductSearch) this.descriptor, (Object) null, this.count);
                    return Unit.INSTANCE;
                default:
                    String name = (String) this.prefix;
                    lo.f1_2 enumDescriptor = (lo.y_2) this.descriptor;

                    // e must have at least count entries, or the loop throws
                    // ArrayIndexOutOfBoundsException. A count of 0 returns an empty array, and a
                    // negative count throws NegativeArraySizeException.
                    int size = this.count;
                    jo.g_2[] elementDescriptors = new jo.g_2[size];
                    for (int index = 0; index < size; index++) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(name);
                        sb.append(".");
                        // For prefix "Size" with e entries "S" and "M" and count 2, the two
                        // iterations build "Size.S" and "Size.M".
                        sb.append(enumDescriptor.e[index]);

                        // Every element gets the same jo.k_2.g and a fresh empty jo.g_2 array;
                        // only the name differs.
                        elementDescriptors[index] = AppUtils.createSerialDescriptor(sb.toString(), jo.k_2.g, new jo.g_2[0]);
                    }
                    return elementDescriptors;
            }
        }

        public DescriptorArrayProvider(int count, String prefix, lo.y_2 descriptor) {
            this.arrayKind = 1;
            this.count = count;
            this.prefix = prefix;
            this.descriptor = descriptor;
        }
    }
