/*
 * Pairs a descriptor with matching deserialize and serialize operations.
 */
package serialization;

public interface Codec {
    public abstract jo.g_2 getDescriptor();
    public abstract Object deserialize(ko.c_2 decoder);
    public abstract void serialize(ko.d_2 encoder, Object obj);
}
