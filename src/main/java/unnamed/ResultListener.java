package unnamed;

import java.util.Map;

/**
 * Told of the results produced for an object.
 */
public interface ResultListener {
    void notifyResult(Object object, Map results);
}
