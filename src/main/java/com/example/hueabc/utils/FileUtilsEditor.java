package com.example.hueabc.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps what the user saves: a HueABC folder in the shared DCIM folder, which the
 * gallery screen lists.
 */
public class FileUtilsEditor {
    private final Context context;

    public FileUtilsEditor(Context context) {
        this.context = context;
    }

    /**
     * The folder path, made when missing; the app's own pictures folder when shared storage is not
     * there.
     */
    public String getPathFolder() {
        // Tried in order: shared DCIM, then the app's external pictures folder, then internal app
        // storage.
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (root == null) {
            root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        File folder = new File(root, "HueABC");
        if (!folder.exists()) {
            // mkdirs also makes any missing parent folders.
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
