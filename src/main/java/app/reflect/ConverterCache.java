package app.reflect;

import app.collection.ArrayBackedMap;
import app.load.ConversionPath;
import app.load.ConversionStep;
import app.load.StepTransform;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds a default Object-to-Object conversion path along with an initially empty map and
 * reference.
 */
public final class ConverterCache {

    /**
     * The single step has an empty list and StepTransform(0), and the path's final argument is
     * null.
     */
    public static final ConversionPath DEFAULT_CONVERTER = new ConversionPath(Object.class, Object.class, Object.class, Collections.singletonList(new ConversionStep(Object.class, Object.class, Object.class, Collections.emptyList(), new StepTransform(0), null)), null);
    public final ArrayBackedMap holder = new ArrayBackedMap(0);
    /**
     * The reference starts out holding null.
     */
    public final AtomicReference lock = new AtomicReference<>();

}
