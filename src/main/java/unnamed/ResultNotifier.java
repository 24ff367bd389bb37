/*
 * ResultListener that ignores the results map and calls onResult on the owner's target when one
 * exists.
 */
package unnamed;

import java.util.Map;

final class ResultNotifier implements ResultListener {
    @Override
    public final void notifyResult(Object object, Map results) {
        ResultTarget result = ((ResultOwner)object).getResultTarget();
        if (result != null) {
            result.onResult();
        }
    }
}
