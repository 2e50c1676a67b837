// Stand-in for ImagePreview's preview screen (cc.shinichi.library.view): the image, a close and a save button.
package cc.shinichi.library.view;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quamedex.niuqbembf.wswv.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePreviewActivity extends Activity {
    private static final String ASSET = "file:///android_asset/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String image = getIntent().getStringExtra("image");
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(this);
        root.addView(imageView);
        Glide.with(this).load(image).into(imageView);
        addButton(root, "关闭", Gravity.START, v -> finish());
        addButton(root, "保存", Gravity.END, v -> save(image));
        setContentView(root);
    }

    private void addButton(FrameLayout root, String text, int gravity, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        root.addView(button, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | gravity));
    }

    /** Copies the image's bytes (an asset) into the app's pictures folder, off the main thread. */
    private void save(String image) {
        new Thread(() -> {
            File file = new File(App.getInstance().getPicturesPath(), Uri.parse(image).getLastPathSegment());
            // This stub can save only an image given as an asset URL, which it opens from the
            // app's assets; the library's preview also downloads and saves images from the
            // network.
            try (InputStream in = getAssets().open(image.substring(ASSET.length()));
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                App.getInstance().showToast("已保存到" + file.getPath());
            } catch (IOException e) {
                App.getInstance().showToast("保存失败");
            }
        }).start();
    }
}
