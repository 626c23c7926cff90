// Stand-in for EpMedia's OnEditorListener (VideoHandle, an FFmpeg wrapper that is not served).
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
