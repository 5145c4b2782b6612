/*
 * Bundles the storage manager and settings store with one DeviceState per instance and a cached
 * account-service client.
 */
package lorviDex.app;

import lorviDex.device.DeviceState;
import lorviDex.settings.SettingsStore;
import lorviDex.storage.StorageManager;

/**
 * App-wide services: the storage root, the settings store and the state of the console session.
 */
public final class Services {

	public final StorageManager storage;
	public final SettingsStore settingsStore;
	private final DeviceState deviceState = new DeviceState();

	public Services(StorageManager storage, SettingsStore settingsStore) {
		this.storage = storage;
		this.settingsStore = settingsStore;
	}

	public DeviceState getDeviceState() {
		return deviceState;
	}

	private lorviDex.backend.ApiClient apiClient;

	/** The account service client for a base address; kept while the address stays, with its session. */
	public synchronized lorviDex.backend.ApiClient getApiClient(String baseUrl) {
		// A different address replaces the client, and with it any session id the old one held.
		// The same address returns the same client; the method is synchronized so threads share
		// it.
		if (apiClient == null || !apiClient.baseUrl.equals(baseUrl)) {
			apiClient = new lorviDex.backend.ApiClient(baseUrl);
		}
		return apiClient;
	}
}
