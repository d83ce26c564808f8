package app.support2;

/** Marker to indicate a null value */
public final class NullValue {
    @Override
    public final String toString() {
        return "NULL_VALUE";
    }
}
