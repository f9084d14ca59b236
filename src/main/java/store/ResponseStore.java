/*
 * Holds backend replies in static fields so later steps can read them without passing them along.
 */
package store;

import config.Config;

import org.json.JSONObject;

/** Keeps the replies of the app's backend that later steps read. */
public final class ResponseStore {
    /** The object under the episodes key of the backend's reply (CallbackTask kind 10). */
    public static JSONObject episodes;

    /** The chosen server of the nearest-server reply becomes the active server. */
    public static void saveServer(JSONObject server) {
        // Stored as Object in Config, so readers must cast it back to JSONObject.
        Config.activeServer = server;
    }

    /**
     * Replaces any earlier value; until the first call, episodes is null.
     */
    public static void saveEpisodes(JSONObject json) {
        episodes = json;
    }
}
