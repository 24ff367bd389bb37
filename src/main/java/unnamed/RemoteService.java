/*
 * Binder-style interface to a remote media service. Callers read its state, metadata, queue and
 * items, push Bundles of extras, options and parameters, register callbacks and listeners, and
 * send commands such as play, stop, reset and disconnect.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface RemoteService extends IInterface {
    public boolean isRunning();

    public void addCallback(RemoteCallback callback);

    public void updateExtras(Bundle bundle);

    public boolean isConnected();

    public void setRequestListener(RequestListener listener);

    public void setOptions(Bundle bundle);

    public void reset();

    public double getVolume();

    public void setParams(Bundle bundle);

    public Bundle getState();

    /**
     * Session and controller come back as ObjectWrapper values, not as typed objects.
     */
    public ObjectWrapper getSession();

    public String getPackageName();

    public ObjectWrapper getController();

    public String getDeviceId();

    public String getTitle();

    public String getSubtitle();

    public String getArtist();

    public String getAlbum();

    /**
     * A raw List with no element type, so callers cast each element.
     */
    public List getQueue();

    public String getDescription();

    public void disconnect();

    public void registerListener(RemoteListener listener);

    public List getMediaItems();

    public void setSessionHandler(SessionHandler handler);

    public void stop();

    public void play();

    public boolean performAction(Bundle bundle);

    public RemoteMetadata getMetadata();

    public PlaybackInfo getPlaybackState();

    public RatingInfo getRatingInfo();

    public ControlInfo getControlInfo();

    public StatusInfo getStatus();
}
