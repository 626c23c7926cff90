// Stand-in for EpMedia's EpEditor (VideoHandle, an FFmpeg wrapper that is not served; FFmpeg cannot
// be had here). It runs no FFmpeg: a command's first input (after the first -i) is copied to its
// output (the last word), and a merge copies its first video to the output, so the app's flows go
// on with an unedited video. Runs on the calling thread; reports failure when an input is missing.
package VideoHandle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

public class EpEditor {

    public static class OutputOption {
        final String outPath;
        public int frameRate = 0;
        public int bitRate = 0;
        private int width = 0;
        private int height = 0;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        String[] words = cmd.trim().split("\\s+");
        String input = null;
        for (int i = 0; i < words.length - 1; i++) {
            if (words[i].equals("-i")) {
                input = words[i + 1];
                break;
            }
        }
        copy(input, words.length > 1 ? words[words.length - 1] : null, listener);
    }

    public static void merge(List<EpVideo> videos, OutputOption outputOption, OnEditorListener listener) {
        for (EpVideo video : videos) {
            if (!new File(video.getVideoPath()).isFile()) {
                listener.onFailure();
                return;
            }
        }
        copy(videos.isEmpty() ? null : videos.get(0).getVideoPath(), outputOption.outPath, listener);
    }

    private static void copy(String input, String output, OnEditorListener listener) {
        if (input == null || output == null || !new File(input).isFile()) {
            listener.onFailure();
            return;
        }
        try {
            File out = new File(output);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            Files.copy(new File(input).toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            listener.onFailure();
            return;
        }
        listener.onProgress(1f);
        listener.onSuccess();
    }
}
