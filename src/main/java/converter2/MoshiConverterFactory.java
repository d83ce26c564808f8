/*
 * Supplies Moshi-backed converters. Request bodies use JsonRequestBodyConverter and responses use
 * BomStrippingJsonConverter, each built from an adapter for the requested type and its JSON
 * qualifier annotations.
 */
package converter2;

import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.converter.Converter;
import net.converter.ConverterFactory;
import net.converter.RetrofitContext;

public final class MoshiConverterFactory extends ConverterFactory {
    public final Moshi moshi;

    public MoshiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    public static Set<Annotation> jsonAnnotations(Annotation[] annotationArr) {
        Set<Annotation> set = null;
        for (Annotation annotation : annotationArr) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (set == null) {
                    set = new LinkedHashSet<>();
                }
                set.add(annotation);
            }
        }
        if (set != null) {
            return Collections.unmodifiableSet(set);
        }
        return Collections.emptySet();
    }

    @Override // net.converter.ConverterFactory
    public final Converter requestBodyConverter(Type type, Annotation[] annotationArr) {
        // The same Moshi instance serves both directions, so adapter lookups share its
        // configuration.
        return new JsonRequestBodyConverter(this.moshi.adapter(type, jsonAnnotations(annotationArr)));
    }

    @Override // net.converter.ConverterFactory
    public final Converter responseBodyConverter(Type type, Annotation[] annotationArr, RetrofitContext retrofitContext) {
        return new BomStrippingJsonConverter(this.moshi.adapter(type, jsonAnnotations(annotationArr)));
    }
}
