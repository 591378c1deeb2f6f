/*
 * Finds the device's IP address once, at construction: resolveIpAddress checks whether Wi-Fi or
 * mobile networks are connected and asks the matching source, the Wi-Fi manager or the network
 * interfaces. getIpAddress2 returns the stored result, which stays null when neither is connected.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class IpAddressHelper {
    public String ipAddress;
    public Context context;

    public IpAddressHelper(Context context) {
        this.context = context;
        resolveIpAddress();
    }

    public final String getNetworkIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        // The first non-loopback address of the first interface that has one wins,
                        // and it may be IPv6 as well as IPv4.
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Current IP", e.toString());
        }
        return null;
    }

    public final String getWifiIpAddress() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        // formatIpAddress turns the int from WifiManager into dotted IPv4 text.
        String ipString = Formatter.formatIpAddress(ip);
        return ipString;
    }

    public final void resolveIpAddress() {
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = cManager.getAllNetworkInfo();
        // Type names are matched case-insensitively against WIFI and MOBILE; other network types
        // are skipped.
        boolean isWifiConnected = false, isMobileConnected = false;
        for (NetworkInfo netInfo : info) {
            if (netInfo.getTypeName().equalsIgnoreCase("WIFI"))
                if (netInfo.isConnected())
                    isWifiConnected = true;
            if (netInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                if (netInfo.isConnected())
                    isMobileConnected = true;
        }
        if (isWifiConnected == true)
            ipAddress = getWifiIpAddress();
        // Checked after Wi-Fi, so when both are connected the interface-based answer replaces the
        // Wi-Fi one.
        if (isMobileConnected == true)
            ipAddress = getNetworkIpAddress();
    }
    public String getIpAddress2() {return ipAddress; }
}
