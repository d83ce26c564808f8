/*
 * Member-less marker annotation, retained at runtime for reflective lookup.
 */
package serialization;

import java.lang.annotation.RetentionPolicy;

@java.lang.annotation.Retention(RetentionPolicy.RUNTIME)
public @interface Persistent {
}
