/*
 * Static helpers for dp-to-px conversion, empty-text checks and deleting shared media behind the
 * system's confirmation. requestLauncher must register the result launcher first;
 * deleteFileAndroid11 later builds one delete request for all given files and starts it through
 * that launcher, and the user's answer arrives through ICallBack.
 */
package com.example.hueabc.utils;

import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.TypedValue;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.example.hueabc.data.dto.model.MyFile;

import java.util.ArrayList;
import java.util.List;

public class UtilsJava {

    /**
     * Receives the answer to the delete confirmation that requestLauncher's launcher reports.
     */
    public interface ICallBack {
        void onCancel();

        void onDelete();
    }

    public static int dpToPx(float dp, Context context) {
        // Rounds to the nearest pixel: 1.5 dp at density 2.625 is 3.9375, giving 4.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * The launcher the delete request goes through; the system's confirmation ends in onDelete
     * when accepted, in onCancel otherwise. Must be made before the activity starts.
     */
    public static ActivityResultLauncher<IntentSenderRequest> requestLauncher(
            AppCompatActivity activity, ICallBack callBack) {
        return activity.registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(), result -> {
                    // Any result other than RESULT_OK, such as the user denying or backing out,
                    // counts as cancel.
                    if (result.getResultCode() == AppCompatActivity.RESULT_OK) {
                        callBack.onDelete();
                    } else {
                        callBack.onCancel();
                    }
                });
    }

    /**
     * From Android 11 an app may delete shared media only after the user confirms: this asks the
     * system for that confirmation for every file of the list.
     */
    public static void deleteFileAndroid11(AppCompatActivity activity, List<MyFile> files,
                                           ActivityResultLauncher<IntentSenderRequest> launcher) {
        // None of these early returns calls the callback; files itself must not be null.
        if (activity == null || launcher == null || files.isEmpty()
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        for (MyFile file : files) {
            String mimeType = file.getMimeType();
            // A null or non-video mime type falls back to the images collection, so "video/mp4"
            // maps to videos and "image/png" to images.
            Uri collection = mimeType != null && mimeType.startsWith("video")
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            uris.add(ContentUris.withAppendedId(collection, file.getId()));
        }
        // If the request cannot be built or launched, the error is printed and no callback fires.
        try {
            PendingIntent pendingIntent =
                    MediaStore.createDeleteRequest(activity.getContentResolver(), uris);
            launcher.launch(new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
