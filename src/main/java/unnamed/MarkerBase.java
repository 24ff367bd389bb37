package unnamed;

/**
 * Base of the marker interfaces; it declares nothing.
 */
public interface MarkerBase {
}
