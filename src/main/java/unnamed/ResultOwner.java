package unnamed;

/**
 * An object that has a target to tell of its results; the target may be null.
 */
public interface ResultOwner {
    ResultTarget getResultTarget();
}
