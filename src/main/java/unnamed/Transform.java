package unnamed;

/**
 * Takes an object and returns the transformed one (possibly the same object).
 */
public interface Transform {
    Object apply(Object object);
}
