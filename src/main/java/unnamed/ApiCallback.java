/*
 * Receives API results: onSuccess must be implemented, while onError does nothing unless
 * overridden.
 */
package unnamed;

public abstract class ApiCallback {
    protected abstract void onSuccess(String result, String apiMethod, long elapsedTime);

    protected void onError(final Exception e, final String apiMethod) {

    }
}
