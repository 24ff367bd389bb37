package unnamed;

/**
 * Keeps the result listener registered under each key.
 */
public interface HandlerRegistry {
    void register(String key, ResultListener handler);
}
