// Stand-in for EpMedia's Jni.TrackUtils (an FFmpeg wrapper that is not served), over the
// platform's MediaExtractor.
package Jni;

import android.media.MediaExtractor;
import android.media.MediaFormat;

public class TrackUtils {
    /** Index of the first audio track, -1 when there is none. */
    public static int selectAudioTrack(MediaExtractor extractor) {
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                return i;
            }
        }
        return -1;
    }
}
