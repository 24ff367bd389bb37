package unnamed;

/**
 * Told of pool events; every event is optional, so an implementation may ignore all of them.
 */
public interface PoolListener {
}
