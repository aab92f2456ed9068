/*
 * Maps a file name's extension to one of four drawables for file message icons.
 */
package app.main.chat.util;

import com.syvodor.quickstores.R;

import java.util.Locale;

/**
 * 文件消息的图标：按文件扩展名选择
 */
public final class FileIconResolver {

    /**
     * Pictures, documents and archives each have their own icon; every other file gets the
     * unknown-file icon.
     */
    public static int getFileIcon(String fileName) {
        // A null name or one with no dot gives an empty extension, which falls to the default.
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        // Text after the last dot, lowercased with Locale.ROOT so matching does not depend on the
        // device language; e.g. "Report.Final.PDF" gives "pdf". A name ending in a dot gives an
        // empty extension.
        String extension = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                return R.drawable.ic_file_image;
            case "txt":
            case "doc":
            case "docx":
            case "xls":
            case "xlsx":
            case "ppt":
            case "pptx":
            case "pdf":
                return R.drawable.ic_file_doc;
            case "zip":
            case "rar":
            case "7z":
                return R.drawable.ic_file_zip;
            default:
                return R.drawable.ic_file_unknown;
        }
    }
}
