/*
 * Gets a single onResult call, without arguments, when told of a result.
 */
package unnamed;

public interface ResultTarget {
    void onResult();
}
