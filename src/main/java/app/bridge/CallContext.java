package app.bridge;

import java.util.ArrayDeque;

/**
 * The values of one bridge call, as a typed queue: the caller writes the arguments in order, the
 * core reads them and writes its results, and the caller reads those in the same order.
 */
public final class CallContext {
    private final ArrayDeque<Object> values = new ArrayDeque<>();

    public static void init() {
    }

    public void free() {
        values.clear();
    }

    public void writeBool(boolean value) {
        values.add(value);
    }

    public boolean readBool() {
        return (Boolean) next();
    }

    public void writeInt(long value) {
        values.add(value);
    }

    public long readInt() {
        return (Long) next();
    }

    public void writeInt64(long value) {
        values.add(value);
    }

    public long readInt64() {
        return (Long) next();
    }

    public void writeString(String value) {
        values.add(value == null ? "" : value);
    }

    public String readString() {
        return (String) next();
    }

    public void writeByteSlice(byte[] value) {
        values.add(value == null ? new byte[0] : value);
    }

    public byte[] readByteSlice() {
        return (byte[]) next();
    }

    private Object next() {
        Object value = values.poll();
        if (value == null) {
            throw new IllegalStateException("read past the values of this call");
        }
        return value;
    }
}
