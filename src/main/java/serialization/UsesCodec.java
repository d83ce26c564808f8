/*
 * Runtime annotation naming a codec class; with defaults to Codec itself.
 */
package serialization;

import java.lang.annotation.RetentionPolicy;

@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
public @interface UsesCodec{
    Class with() default Codec.class;
}
