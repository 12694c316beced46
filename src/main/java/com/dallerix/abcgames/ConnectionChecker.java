package com.dallerix.abcgames;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network. Needs the ACCESS_NETWORK_STATE permission.
 */
public class ConnectionChecker {

    private Context context;

    public ConnectionChecker(Context context) {
        this.context = context;
    }

    /**
     * True when there is an active network and it is connected; false when there is none.
     */
    public boolean isConnected() {
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // must stay ahead of isConnected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
