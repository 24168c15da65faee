/*
 * Looks for a cached position first, GPS before network, and reports it at once through
 * LocationCallback. Only when neither provider has a cached fix does it register a one-shot GPS
 * request, which reports later on the main looper. The result always arrives as a LocationInfo or
 * an error message, never as a return value. A runtime exception thrown by the location service,
 * such as a SecurityException, becomes onError.
 */
package com.telrelix.huiservers.tianditu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.telrelix.huiservers.tianditu.model.LocationInfo;

/**
 * The device's position from Android's location service: the last known GPS or network fix, else the next
 * GPS update. The caller has checked the location permission and that GPS is on.
 */
public class TianDiTuLocationManager {

    /**
     * onSuccess may run before getLocation returns when a cached fix exists; otherwise it runs
     * later, on the main thread.
     */
    public interface LocationCallback {
        void onSuccess(LocationInfo locationInfo);

        void onError(String errorMsg);
    }

    @SuppressLint("MissingPermission")
    public void getLocation(Context context, final LocationCallback callback) {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            // The network provider's cached fix is used only when GPS has none.
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (last != null) {
                callback.onSuccess(new LocationInfo(last.getLongitude(), last.getLatitude()));
                // Returning here keeps the one-shot request below from also being registered,
                // which would report a second success.
                return;
            }
            // Waits for a single GPS update and delivers it on the main looper, whatever thread
            // called getLocation.
            manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    callback.onSuccess(new LocationInfo(location.getLongitude(), location.getLatitude()));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                    // Raised while waiting, when the GPS provider is turned off.
                    callback.onError("定位服务已关闭");
                }
            }, Looper.getMainLooper());
        } catch (RuntimeException e) {
            // String.valueOf turns a null message into the text "null" rather than passing null to
            // onError.
            callback.onError(String.valueOf(e.getMessage()));
        }
    }
}
