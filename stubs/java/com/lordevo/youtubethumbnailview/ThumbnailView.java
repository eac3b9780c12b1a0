// Stand-in for the YouTube thumbnail view library, which no registry here serves (README). It works
// out a video's thumbnail URL, has the given loader fetch it off the main thread and shows the
// bitmap on the main thread; a failed load leaves the view blank.
package com.lordevo.youtubethumbnailview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class ThumbnailView extends ImageView {

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** videoUrl is a watch URL ("...watch?v=ID"); its id is the text after the last "=". */
    public void loadThumbnail(String videoUrl, final ImageLoader loader) {
        String videoId = videoUrl.substring(videoUrl.lastIndexOf('=') + 1);
        final String thumbnailUrl = "https://img.youtube.com/vi/" + videoId + "/hqdefault.jpg";
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = loader.load(thumbnailUrl);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    // no thumbnail: the view stays blank
                }
            }
        }, "ThumbnailView").start();
    }
}
