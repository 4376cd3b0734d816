// Play Games stand-in: one player, leaderboards in memory.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    public static final Object API = new Object();
    public static final Players Players = new Players();
    public static final Leaderboards Leaderboards = new Leaderboards();

    /**
     * Only disconnects; Play Games returns a PendingResult.
     */
    public static void signOut(GoogleApiClient aClient) {
        aClient.disconnect();
    }
}
