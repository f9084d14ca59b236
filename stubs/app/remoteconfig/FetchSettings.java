// A plain stand-in for Firebase Remote Config settings (FirebaseRemoteConfigSettings and its
// Builder), a Google service that cannot run here: only the minimum fetch interval.
package remoteconfig;

public final class FetchSettings {
    /**
     * Starts at 3600 seconds, while Firebase's default minimum fetch interval is 12 hours.
     */
    public long fetchInterval = 3600L;

    public FetchSettings() {
    }

    /** The settings built from a builder. */
    public FetchSettings(FetchSettings builder) {
        this.fetchInterval = builder.fetchInterval;
    }

    /** Minimum seconds between two fetches. */
    public void setFetchInterval(long seconds) {
        this.fetchInterval = seconds;
    }
}
