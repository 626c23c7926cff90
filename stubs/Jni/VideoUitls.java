// Stand-in for EpMedia's Jni.VideoUitls (an FFmpeg wrapper that is not served), over the
// platform's MediaMetadataRetriever.
package Jni;

import android.media.MediaMetadataRetriever;

public class VideoUitls {
    /** Length of the video in ms; 0 when the file cannot be read. */
    public static long getDuration(String path) {
        if (path == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
