package unnamed;

import org.maplibre.android.offline.OfflineManager;

/**
 * Replies the end of an offline database call to a host call.
 */
public final class OfflineCompletionCallback implements OfflineManager.FileSourceCallback {
    public final MethodResult result;

    public OfflineCompletionCallback(MethodResult result) {
        this.result = result;
    }

    @Override
    public void onSuccess() {
        result.success(null);
    }

    @Override
    public void onError(String message) {
        result.error("OFFLINE_ERROR", message, null);
    }
}
