package defpackage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity check for the screens. initialize must run first (AdNetworkInitializer does it at
 * start-up), because isConnected uses the context kept there.
 */
public class NetworkUtils {
    public static Context context;

    /**
     * Keeps the application context, not the caller itself, so no screen is held on to.
     */
    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * @return true when there is an active network that is connected
     */
    public static boolean isConnected() {
        // context is null until initialize runs, and this line then throws NullPointerException.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A null info means there is no active network, which counts as not connected.
        return info != null && info.isConnected();
    }
}
