// Stand-in for EpMedia's EpVideo (VideoHandle, an FFmpeg wrapper that is not served): one input
// video of a merge.
package VideoHandle;

public class EpVideo {
    private final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
