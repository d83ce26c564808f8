package app.reflect;

import app.load.TypeConverter;

/**
 * Links a raw class, a data class and a TypeConverter.
 */
public final class TypeMapping {
    public final Class datatype;
    public final Class rawType;
    public final TypeConverter encoder;

    /**
     * The constructor takes rawType before datatype, which is the reverse of the field order.
     */
    public TypeMapping(Class rawType, Class datatype, TypeConverter encoder) {
        this.rawType = rawType;
        this.datatype = datatype;
        this.encoder = encoder;
    }
}
