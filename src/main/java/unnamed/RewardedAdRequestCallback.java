/*
 * Binder interface for a rewarded-ad request that receives coded results or data and exposes
 * identifying strings.
 */
package unnamed;

import android.os.IInterface;

public interface RewardedAdRequestCallback extends IInterface {
    void onResult(ResponseData result, int code);

    void onData(ResponseData data);

    boolean isEnabled();

    String getToken();

    String getRequestId();
}
