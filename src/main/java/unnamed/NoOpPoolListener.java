/*
 * A final PoolListener that declares no members of its own.
 */
package unnamed;

public final class NoOpPoolListener implements PoolListener {
}
