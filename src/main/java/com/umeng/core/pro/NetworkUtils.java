/*
 * Static network helpers: isProxySet inspects the JVM proxy system properties, and
 * isNetworkAvailable asks the ConnectivityManager for the active network, treating any failure as
 * no network.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

public class NetworkUtils
{

    /**
     * True only when http.proxyHost is non-empty and http.proxyPort parses to a value other than
     * -1; host set with port "8080" gives true, while a missing port or "abc" (parse exception,
     * caught) gives false.
     */
    public static boolean isProxySet()
    {
        boolean result = false;
        try
        {
            String host = System.getProperty("http.proxyHost");
            String portstr = System.getProperty("http.proxyPort");
            int port;
            if (portstr == null)
                port = -1;
            else
                port = Integer.parseInt(portstr);
            if (!TextUtils.isEmpty(host) && port != -1)
                result = true;
            else
                result = false;
        } catch (Exception localException)
        {
            result = false;
        }
        return result;
    }

    public static NetworkInfo getActiveNetworkInfo(Context context)
    {
        try
        {
            // Any exception here, a null context included, yields null, which isNetworkAvailable
            // reads as false.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info;
        } catch (Exception e)
        {
        }
        return null;
    }

    public static boolean isNetworkAvailable(Context context)
    {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null ? info.isAvailable() : false;
    }

    public static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

}
