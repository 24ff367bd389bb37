/*
 * Forwards rewarded-ad events across a Binder to a remote IRewardedAdCallback. Each method gets a
 * fresh parcel from obtainData, writes any argument, and sends it under a fixed transaction code
 * that the receiver must map to the same event: 1 loaded, 2 opened, 3 reward earned, 4 show
 * failed, 5 metadata changed, 6 closed, 7 left application.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedAdCallbackProxy extends BaseBinderProxy implements IRewardedAdCallback {
    RewardedAdCallbackProxy(IBinder binder) {
        // The descriptor handed to the base proxy names the remote interface these transactions
        // target.
        super(binder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
    }

    @Override
    public final void onAdFailedToShow(int errorCode) {
        Parcel data = this.obtainData();
        data.writeInt(errorCode);
        // Only the error code travels in this parcel, so the receiver reads exactly one int.
        this.sendTransaction(4, data);
    }

    @Override
    public final void onAdLeftApplication() {
        this.sendTransaction(7, this.obtainData());
    }

    @Override
    public final void onAdClosed() {
        this.sendTransaction(6, this.obtainData());
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        Parcel data = this.obtainData();
        ParcelHelper.writeInterface(data, rewardItem);
        this.sendTransaction(3, data);
    }

    @Override
    public final void onAdMetadataChanged(AdMetadata metadata) {
        Parcel data = this.obtainData();
        ParcelHelper.writeParcelable(data, metadata);
        this.sendTransaction(5, data);
    }

    @Override
    public final void onAdOpened() {
        this.sendTransaction(2, this.obtainData());
    }

    @Override
    public final void onAdLoaded() {
        this.sendTransaction(1, this.obtainData());
    }
}
