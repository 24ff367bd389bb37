package unnamed;

/**
 * Told of a failed {@link Vb0} task.
 */
public interface kP {
    void onFailure(Exception e);
}
