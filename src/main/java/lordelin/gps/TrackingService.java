package lordelin.gps;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import lordelin.ebt.R;

/**
 * Records the ride while a module screen is open: every GPS fix becomes a row of a new ride file
 * written by Rides_Writer. The screens start it with startForegroundService (API 26+ only) when
 * BasicMethods.GPSTracking_Flag is set and stop it with stopService.
 */
public class TrackingService extends Service implements LocationListener {
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "TrackingService";
    private static final long MIN_TIME_MS = 1000;
    private static final float MIN_DISTANCE_M = 0;

    private LocationManager locationManager;
    private Rides_Writer rides_writer;

    @Override
    public void onCreate() {
        super.onCreate();
        // startForegroundService requires startForeground within a few seconds, so it comes first.
        startForeground(NOTIFICATION_ID, build_Notification());

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        rides_writer = new Rides_Writer(this);
        // Without the location permission requestLocationUpdates would throw, so nothing is
        // recorded and the service ends.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return;
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MS, MIN_DISTANCE_M, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        locationManager.removeUpdates(this);
        rides_writer.close();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        rides_writer.write_Point(location);
    }

    // Below API 30 these are abstract in LocationListener, so they must exist.
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    private Notification build_Notification() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(R.string.tracking_channel), NotificationManager.IMPORTANCE_LOW);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        return new Notification.Builder(this, CHANNEL_ID)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.tracking_active))
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .build();
    }
}
