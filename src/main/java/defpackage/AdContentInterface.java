/*
 * Declares the calls a Binder-backed native ad content object exposes: text fields, images, star
 * rating, extras, wrapped views and video state, plus calls that hand views back for impressions,
 * the overlay, the ad choices view and view tracking. It extends IInterface, so every method
 * declares RemoteException because a call may cross a process boundary.
 */
package defpackage;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AdContentInterface extends IInterface {
    String getAdvertiser() throws RemoteException;

    RemoteObjectWrapper getAdViewWrapper() throws RemoteException;

    String getBody() throws RemoteException;

    String getHeadline() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    NativeAdImage getImageResource() throws RemoteException;

    /**
     * Returns a raw List, so the element type is not checked at compile time.
     */
    List getImages() throws RemoteException;

    RemoteObjectWrapper getMediaView() throws RemoteException;

    String getPrice() throws RemoteException;

    RatingInfo getStarRating() throws RemoteException;

    RemoteVideoController getVideoController() throws RemoteException;

    RemoteObjectWrapper getAdChoicesView() throws RemoteException;

    void destroy() throws RemoteException;

    boolean hasOverlay() throws RemoteException;

    boolean hasVideoContent() throws RemoteException;

    void recordImpression(RemoteObjectWrapper observedObject) throws RemoteException;

    void setAdChoicesView(RemoteObjectWrapper adChoicesView) throws RemoteException;

    void setOverlay(RemoteObjectWrapper overlay) throws RemoteException;

    void trackViews(RemoteObjectWrapper unconfirmedClickView, RemoteObjectWrapper mediaView, RemoteObjectWrapper impressionView) throws RemoteException;
}
