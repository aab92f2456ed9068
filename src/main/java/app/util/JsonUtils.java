/*
 * Small static helpers for building strings, parsing JSON with Gson, reading trimmed input text,
 * making a growable string list and logging errors.
 */
package app.util;

import android.util.Log;
import android.widget.EditText;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 文本、JSON 与日志的帮助方法
 */
public final class JsonUtils {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder join(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        // A new Gson for each call; Gson returns null for null input.
        return new Gson().fromJson(json, type);
    }

    /**
     * 输入框去掉首尾空白后的文本
     */
    public static String getText(EditText editText) {
        // Leading and trailing whitespace is removed, so input of only spaces reads as empty.
        return editText.getText().toString().trim();
    }

    public static ArrayList<String> getStringList(String... items) {
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size and cannot
        // be added to.
        return new ArrayList<>(Arrays.asList(items));
    }

    public static void logError(Throwable e, StringBuilder builder, String prefix, String tag) {
        // The prefix and message are appended to the caller's builder, so reusing a builder piles
        // up earlier text.
        Log.e(tag, builder.append(prefix).append(e.getMessage()).toString());
    }
}
