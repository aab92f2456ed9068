/*
 * Clears cached images when run: Glide's disk cache first, then the picture library's cached image
 * files, then all of that library's cache directories. Glide's disk-cache clearing must not run on
 * the main thread, so run this task on a background thread.
 */
package app.image;

import android.content.Context;

import com.luck.picture.lib.tools.PictureFileUtils;

public class CacheClearTask implements Runnable {
    public final Context context;

    public CacheClearTask(FileSizeUtils fileSizeUtils, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        com.bumptech.glide.Glide.get(this.context).clearDiskCache();
        PictureFileUtils.deleteCacheDirFile(this.context, com.luck.picture.lib.config.PictureMimeType.ofImage());
        PictureFileUtils.deleteAllCacheDirFile(this.context);
    }
}
