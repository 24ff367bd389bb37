package unnamed;

/**
 * The scope an update message runs in; it carries no members of its own.
 */
public interface UpdateScope {
}
