/*
 * Receives progress events through four callbacks, one carrying an int read count.
 */
package app.progress;

public interface ProgressCallback {
    void onFinish();
    void onError();
    void start();
    void update(int read);
}
