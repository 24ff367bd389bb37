/*
 * Wraps a KeyData value so that equality and hashing depend only on that key. The options argument
 * is taken by the constructor but not kept, and getKey gives package code access to the wrapped
 * key.
 */
package unnamed;

public final class KeyHolder {
    private final KeyData key;

    static {
        new ConfigBuilder().build();
        Integer.toString(0, 36);
    }

    KeyHolder(KeyData key, KeyOptions options) {
        this.key = key;
    }

    static KeyData getKey(KeyHolder holder) {
        return holder.key;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyHolder)) {
            return false;
        }
        KeyHolder that = (KeyHolder)other;
        // A key that is null here would throw NullPointerException.
        return this.key.equals(that.key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
