// Play Games stand-in.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
    private final long mRawScore;

    LeaderboardScore(long aRawScore) {
        mRawScore = aRawScore;
    }

    public long getRawScore() {
        return mRawScore;
    }

    /**
     * Always 1, unlike real ranks.
     */
    public long getRank() {
        return 1;
    }
}
