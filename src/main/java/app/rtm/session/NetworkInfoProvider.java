/*
 * Works out the device's IPv4 address once, at construction, and stores it in ipAddress for
 * getIpAddress3. detectIp checks the connectivity manager for connected Wi-Fi and mobile networks.
 * For Wi-Fi it reads the address from WifiManager; for mobile it walks the network interfaces.
 * When both are connected, the mobile lookup runs second and its value is the one kept. When
 * neither is connected, ipAddress stays null.
 */
package app.rtm.session;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkInfoProvider {
    public String ipAddress;
    public Context context;

    /**
     * The constructor calls detectIp, so context must be usable here and the address is not
     * refreshed later.
     */
    public NetworkInfoProvider(Context context) {
        this.context = context;
        detectIp();
    }

    /**
     * Returns the first non-loopback IPv4 address on an interface that is up, in enumeration
     * order. It returns null when there is none, or when an exception is caught and logged.
     */
    public final String findNetworkIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (intf.isUp() && !inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        String ip = inetAddress.getHostAddress().toString();
                        return ip;
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("Current IP", ex.toString());
        }
        return null;
    }

    public final String getWifiIp() {
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        final int ipAddress = connectionInfo.getIpAddress();
        return Formatter.formatIpAddress(ipAddress);
    }

    /**
     * A network counts only if isConnected is true; type names are compared case-insensitively
     * with "WIFI" and "MOBILE".
     */
    public final void detectIp() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
        boolean hasWifi = false;
        boolean hasMobile = false;

        for (NetworkInfo netInfo : networkInfo) {
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (netInfo.isConnected()) {
                    hasWifi = true;
                }
            }
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (netInfo.isConnected()) {
                    hasMobile = true;
                }
            }
        }

        // Wi-Fi is assigned first so that a connected mobile network, checked next, overwrites it.
        if (hasWifi) {
            ipAddress = getWifiIp();
        }
        if (hasMobile) {
            ipAddress = findNetworkIp();
        }
    }

    public String getIpAddress3() {
        return ipAddress;
    }
}
