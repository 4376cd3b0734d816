// Play Games stand-in: the signed-in player.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
    private final Player mPlayer = new Player();

    public Player getCurrentPlayer(GoogleApiClient aClient) {
        return aClient.isConnected() ? mPlayer : null;
    }
}
