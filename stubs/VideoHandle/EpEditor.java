// Stand-in for EpMedia's EpEditor (VideoHandle, an FFmpeg wrapper that is not served; FFmpeg cannot
// be had here). It runs no FFmpeg: a command's first input (after the first -i) is copied to its
// output (the last word), so filters that re-encode (watermark overlay, audio mix) leave the video
// as it is. A merge is done as the platform can without re-encoding: MediaExtractor reads each
// video's samples and MediaMuxer appends them, one after another, to the first video's tracks (the
// output size, frame and bit rates are not applied). Runs on the calling thread; reports failure
// when an input is missing or cannot be read.
package VideoHandle;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        MediaMuxer muxer = null;
        try {
            if (videos.isEmpty()) throw new IOException("no video");
            File out = new File(outputOption.outPath);
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            muxer = new MediaMuxer(outputOption.outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // The output has the first video's tracks, one of each kind (video, audio).
            Map<String, Integer> tracks = new HashMap<>();
            MediaExtractor first = new MediaExtractor();
            first.setDataSource(videos.get(0).getVideoPath());
            for (int i = 0; i < first.getTrackCount(); i++) {
                String kind = kind(first.getTrackFormat(i));
                if (!tracks.containsKey(kind)) tracks.put(kind, muxer.addTrack(first.getTrackFormat(i)));
            }
            first.release();
            if (tracks.isEmpty()) throw new IOException("no track");
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(4 << 20);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Each video starts one frame after the last sample of the one before.
            long frameUs = 1_000_000L / (outputOption.frameRate > 0 ? outputOption.frameRate : 30);
            long offsetUs = 0;
            for (int v = 0; v < videos.size(); v++) {
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(videos.get(v).getVideoPath());
                long endUs = offsetUs - frameUs;
                for (int i = 0; i < extractor.getTrackCount(); i++) {
                    Integer track = tracks.get(kind(extractor.getTrackFormat(i)));
                    if (track == null) continue;
                    extractor.selectTrack(i);
                    extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    buffer.clear();
                    for (int size; (size = extractor.readSampleData(buffer, 0)) >= 0; buffer.clear()) {
                        long timeUs = offsetUs + extractor.getSampleTime();
                        info.set(0, size, timeUs, extractor.getSampleFlags());
                        muxer.writeSampleData(track, buffer, info);
                        endUs = Math.max(endUs, timeUs);
                        extractor.advance();
                    }
                    extractor.unselectTrack(i);
                }
                extractor.release();
                offsetUs = endUs + frameUs;
                listener.onProgress((v + 1f) / videos.size());
            }
            muxer.stop();
        } catch (Exception e) {
            listener.onFailure();
            return;
        } finally {
            if (muxer != null) {
                try {
                    muxer.release();
                } catch (Exception ignored) {
                }
            }
        }
        listener.onSuccess();
    }

    private static String kind(MediaFormat format) {
        String mime = format.getString(MediaFormat.KEY_MIME);
        return mime == null ? "" : mime.substring(0, Math.max(0, mime.indexOf('/')));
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
