package unnamed;

/**
 * The window insets handed to and returned by a {@link WindowInsetsListener}; it carries no
 * members of its own.
 */
public interface InsetsState {
}
