package platform;

import database.DatabaseHandler;

/**
 * The store and the API client a sync works with; syncs lock it while they send loyalty events.
 */
public final class ResourceRepository {

    public final DatabaseHandler databaseHandler;

    public final TaggedHolder apiClient;

    public ResourceRepository(DatabaseHandler databaseHandler, TaggedHolder apiClient) {
        this.databaseHandler = databaseHandler;
        this.apiClient = apiClient;
    }
}
