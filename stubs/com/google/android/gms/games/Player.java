// Play Games stand-in: the one stand-in player.
package com.google.android.gms.games;

import android.net.Uri;

/**
 * Fixed values here, unlike Play Games.
 */
public class Player {
    public String getDisplayName() {
        return "Player One";
    }

    public String getPlayerId() {
        return "player1";
    }

    public Uri getIconImageUri() {
        return Uri.parse("content://games/player1");
    }
}
