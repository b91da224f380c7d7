/*
 * Screen states driven by request code: loading, error, no network and no content.
 */
package unnamed;

public interface StateViewCallback {
    void errorView(String msg, int responseCode, String apiMethod, long elapsedTime);

    void onLoadingView();

    void noNetErrorView(String apiMethod);

    void noContentView(String msg, int code, String apiMethod);
}
