/*
 * Looks up the device position and reports coordinates and a reverse-geocoded address to a single
 * AddressCallback. setAddressCallback stores the callback and starts getLocation, which checks
 * location permission, picks the GPS or network provider, and hands any last known fix to
 * showLocation; without one it tries the network provider through getLngAndLatWithNetwork. Updates
 * are then requested from the provider, but the listener only acts while the static location is
 * still null. showLocation sends the coordinates first and then geocodes them into an Address.
 * cleareAddressCallback stops updates and drops the singleton so the next getInstance starts
 * fresh.
 */
package com.dalvodor.m.utilities.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationUtils {

    private static volatile LocationUtils uniqueInstance;// volatile 修饰,它可以保证内存的可见性,比如在某线程里修改了它的值,在另一个线程是可以立即感知的
    private Context mContext;
    private LocationManager locationManager;
    /**
     * Static, so it outlives a reset singleton; once non-null it makes the listener ignore further
     * fixes.
     */
    private static Location location;
    private static ArrayList<AddressCallback> addressCallbacks;
    private boolean isInit = false;
    /**
     * The only receiver of results; showLocation and getAddress skip delivery when it is null.
     */
    private AddressCallback addressCallback;

    public AddressCallback getAddressCallback() {
        return addressCallback;
    }

    /**
     * Replaces any earlier callback and starts a new lookup on every call, so calling it is how a
     * lookup begins.
     */
    public void setAddressCallback(AddressCallback addressCallback) {

        this.addressCallback = addressCallback;
        Log.i("定位经纬度","111111");
        getLocation();

    }

    private LocationUtils(Context context) {
       mContext = context;
    }

    /**
     * Only the context given on the first call is kept; later calls return the same instance
     * whatever context they pass.
     */
    public static LocationUtils getInstance(Context context) {
        if (uniqueInstance == null) {
            synchronized (LocationUtils.class) {
                if (uniqueInstance == null) {
                    addressCallbacks = new ArrayList<>();
                    uniqueInstance = new LocationUtils(context);
                }
            }
        }
        return uniqueInstance;
    }

    private void addAddressCallback(AddressCallback addressCallback) {
        addressCallbacks.add(addressCallback);
        if (isInit) {
            showLocation();
        }
    }

    public void removeAddressCallback(AddressCallback addressCallback) {
        if (addressCallbacks.contains(addressCallback)) {
            addressCallbacks.remove(addressCallback);
        }
    }

    /**
     * Also sets the singleton to null once a lookup has run, so the next getInstance builds a
     * fresh instance with a new empty list.
     */
    public void cleareAddressCallback() {
        removeLocationUpdatesListener();
        addressCallbacks.clear();
    }

    private void getLocation() {
        // 获取位置管理服务
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Log.i("定位经纬度","4");
        // Either fine or coarse permission is enough to go on; with neither, the callback gets
        // failLocation and nothing is registered.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.i("定位经纬度","9");
            addressCallback.failLocation();
            return;
        }
        Log.i("定位经纬度","3");
        //选择定位
        List<String> provides = locationManager.getProviders(true);
        String provider;
        // getProviders(true) lists only enabled providers; GPS is preferred and network is the
        // second choice.
        if (provides.contains(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
            System.out.println("=====GPS_PROVIDER=====");//定位方式 GPS
        } else if (provides.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
            System.out.println("=====NETWORK_PROVIDER=====");//定位方式 网络
        } else {
            // With no enabled provider the system location settings open and no callback method is
            // called, so the caller hears nothing until it starts another lookup.
            System.out.println("=====NO_PROVIDER=====");//没有可用的定位方式,打开定位设置
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            mContext.startActivity(intent);
            return;
        }
        // Whichever branch below runs, updates are afterwards requested on the chosen provider
        // every 5000 ms or 10 m of movement.
        Log.i("定位经纬度","3");
        //获取上次位置信息
        location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            System.out.println("==显示当前设备的位置信息==");
            showLocation();

        } else {
            //谷歌的服务被墙
            System.out.println("==Google服务被墙的解决办法==");
            getLngAndLatWithNetwork();
        }
        //注册位置监听器，每隔五秒 或者 每动十米信息注册
        locationManager.requestLocationUpdates(provider, 5000, 10, locationListener);
    }


    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onLocationChanged(Location location) {
            System.out.println("==onLocationChanged==");
            // Only the first fix that arrives while no location is stored is delivered; later
            // fixes are dropped, so the callback is not told when the device moves.
            if (LocationUtils.location == null) {
                LocationUtils.location = location;
                showLocation();
            }
        }
    };

    private void showLocation() {
        if (location == null) {
            getLocation();
        } else {
            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            if(addressCallback!=null){
                addressCallback.onGetLocation(latitude,longitude);
            }
            // Coordinates go out before geocoding, so the caller has them even when geocoding
            // fails.
            getAddress(latitude, longitude);
        }
    }

    /**
     * 经纬度获取地址信息
     */
    private void getAddress(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        try {
            // Asks for at most one result; this Geocoder call is synchronous and runs on the
            // calling thread.
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                //此对象能够获得详细的地址信息
                Address addr = addressList.get(0);
                //国家名称
                String countryName = addr.getCountryName();
                //国家代码 例如: CN
                String countryCode = addr.getCountryCode();
                //省 例如: 北京市
                String adminArea = addr.getAdminArea();
                //市/县 例如: 北京市
                String locality = addr.getLocality();
                //区 例如: 海淀区
                String subLocality = addr.getSubLocality();
                //街道&小区
                String featureName = addr.getFeatureName();
                // Address lines are walked until getAddressLine returns null and are only printed;
                // the Address itself is what the callback receives.
                int index = 0;
                String addressLine = addr.getAddressLine(index);
                while (addressLine != null) {
                    System.out.println("addressLine=====" + addressLine);
                    index++;
                    addressLine = addr.getAddressLine(index);
                }
                Log.i("定位经纬度",addressCallback==null?"11":"345234");
                if(addressCallback!=null){
                    this.addressCallback.onGetAddress(addr);
                }
            }
        } catch (IOException e) {
            // A geocoding IOException is only printed: onGetAddress and failLocation are both
            // skipped.
            e.printStackTrace();
        }
    }

    private void removeLocationUpdatesListener() {
        if (locationManager != null) {
            uniqueInstance = null;
            //移除监听器
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * 使用网络定位
     */
    @SuppressLint("MissingPermission")
    private void getLngAndLatWithNetwork() {

        // Without permission this returns quietly with no callback.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Registers the shared listener for network updates; getLocation then requests
                // again on its chosen provider with the same listener.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        5000, 10, locationListener);
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                // 没有上次位置时不再回到 getLocation,避免无限递归
                if (location != null) {
                    showLocation();
                }
            }
        }

    }
    /**
     * Results arrive in this order: onGetLocation, then onGetAddress if geocoding finds an
     * address; failLocation is sent only when both location permissions are missing.
     */
    public interface AddressCallback {

         void onGetAddress(Address address);
         void onGetLocation(double latitude,double longitude);
         void failLocation();
    }
}
