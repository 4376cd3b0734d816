// Play Games stand-in: best scores in memory; the player ranks first.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
    public static class SubmitScoreResult {
        private final Status mStatus;

        SubmitScoreResult(Status aStatus) {
            mStatus = aStatus;
        }

        public Status getStatus() {
            return mStatus;
        }
    }

    public static class LoadPlayerScoreResult extends SubmitScoreResult {
        private final LeaderboardScore mScore;

        LoadPlayerScoreResult(Status aStatus, LeaderboardScore aScore) {
            super(aStatus);
            mScore = aScore;
        }

        public LeaderboardScore getScore() {
            return mScore;
        }
    }

    private final Map<String, Long> mBestScores = new HashMap<>();

    public Intent getLeaderboardIntent(GoogleApiClient aClient, String aBoardId) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", aBoardId);
    }

    public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient aClient, String aBoardId, long aScore) {
        if (aClient.isConnected()) {
            // Keeps the highest score per board, in memory only, whatever the board's sort order,
            // unlike Play Games.
            mBestScores.merge(aBoardId, aScore, Math::max);
        }
        return new PendingResult<>(new SubmitScoreResult(new Status(aClient.isConnected() ? 0 : 2)));
    }

    /**
     * Ignores the client, span and collection, unlike Play Games.
     */
    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient aClient, String aBoardId, int aSpan, int aCollection) {
        Long best = mBestScores.get(aBoardId);
        return new PendingResult<>(new LoadPlayerScoreResult(new Status(0), best == null ? null : new LeaderboardScore(best)));
    }
}
