// Stand-in for pickmedialib's PickerMediaContract (com.quexin.pickmedialib): the system picker, picked files as MediaModels.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    private static final String[] MIME = {"image/*", "video/*", "audio/*"};
    private Context context;
    private PickerMediaParameter parameter;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        this.context = context.getApplicationContext();
        parameter = input;
        return new Intent(Intent.ACTION_GET_CONTENT).setType(MIME[input.type - 1])
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.max > 1);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> list = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (intent.getData() != null) {
                uris.add(intent.getData());
            }
            for (Uri uri : uris) {
                if (list.size() == parameter.max) break;
                String path = "file".equals(uri.getScheme()) ? uri.getPath() : copy(uri);
                if (path != null) list.add(new MediaModel(path, parameter.type, parameter.type == 1 ? "" : duration(path)));
            }
        }
        return new PickerMediaResult(parameter.requestCode, list);
    }

    /** Copies a content uri into the cache folder; null when it can't be read. */
    private String copy(Uri uri) {
        String name = uri.getLastPathSegment();
        Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (c != null) {
            if (c.moveToFirst() && c.getString(0) != null) name = c.getString(0);
            c.close();
        }
        File dir = new File(context.getCacheDir(), "picker");
        dir.mkdirs();
        File file = new File(dir, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private static String duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            long s = Long.parseLong(ms) / 1000;
            return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
        } catch (Exception e) {
            return "";
        }
    }
}
