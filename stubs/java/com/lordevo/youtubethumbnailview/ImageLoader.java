// Stand-in for the YouTube thumbnail view library, which no registry here serves (README).
package com.lordevo.youtubethumbnailview;

import android.graphics.Bitmap;

import java.io.IOException;

/** Fetches the thumbnail image at url. ThumbnailView calls it off the main thread. */
public interface ImageLoader {
    Bitmap load(String url) throws IOException;
}
