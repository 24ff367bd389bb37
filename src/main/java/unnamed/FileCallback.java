/*
 * Binder-style interface with one method that delivers a ParcelFileDescriptor.
 */
package unnamed;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;

public interface FileCallback extends IInterface {
    public void receiveFile(ParcelFileDescriptor parcelFileDescriptor);
}
