/*
 * Renders a throwable and its cause chain as one string, trimming from each cause the trailing
 * frames it shares with the throwable that wraps it. getFullStackTrace collects the chain
 * outermost first, then walks it from the innermost cause outward. For each entry it takes the
 * frame lines from getStackTraceLines and compares them against the wrapper's lines before adding
 * a header and the remaining frames.
 */
package app.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Utility methods to format exceptions
 */
public class ThrowableFormatter {

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static String getFullStackTrace(Throwable throwable) {
        List<Throwable> throwables = new ArrayList<Throwable>();

        // Stops at null or at a throwable already seen, so a cyclic cause chain cannot loop
        // forever.
        while ((throwable != null) && (!throwables.contains(throwable))) {
            throwables.add(throwable);
            throwable = throwable.getCause();
        }

        int maxIndex = throwables.size();

        List<String> reversedList = new ArrayList<String>();

        List<String> previousStack = getStackTraceLines(throwables.get(maxIndex - 1));
        for (int i = maxIndex; --i >= 0; ) {
            List<String> currentStack = previousStack;
            if (i != 0) {
                // Drop the trailing stack lines this cause shares
                // with the exception that wraps it
                previousStack = getStackTraceLines(throwables.get(i - 1));
                int lastCurrentStackLine = currentStack.size() - 1;
                int lastPreviousStackLine = previousStack.size() - 1;
                // Lines are compared pairwise from the bottom, and only matching pairs are
                // removed. For example, cause frames [a, x, y] against wrapper frames [b, x, y]
                // drop y and then x, leaving [a].
                while ((lastPreviousStackLine >= 0) && (lastCurrentStackLine >= 0)) {
                    if (currentStack.get(lastCurrentStackLine).equals(previousStack.get(lastPreviousStackLine))) {
                        currentStack.remove(lastCurrentStackLine);
                    }
                    lastPreviousStackLine--;
                    lastCurrentStackLine--;
                }
            }

            if (i == maxIndex - 1) {
                // The innermost cause is added first without a prefix; every later entry gets "
                // Caused by: ".
                reversedList.add(throwables.get(i).toString());
            } else {
                reversedList.add(" Caused by: " + throwables.get(i).toString());
            }

            reversedList.addAll(currentStack);
        }

        StringBuilder sb = new StringBuilder();
        for (String reversedItem : reversedList) {
            sb.append(reversedItem).append(LINE_SEPARATOR);
        }

        return sb.toString();
    }

    public static List<String> getStackTraceLines(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter, true);
        throwable.printStackTrace(printWriter);
        String stackTrace = stringWriter.toString();

        // StringTokenizer treats each separator character as a delimiter and skips empty tokens,
        // so CRLF splits as cleanly as LF.
        StringTokenizer stringTokenizer = new StringTokenizer(stackTrace, LINE_SEPARATOR);
        List<String> lines = new ArrayList<String>();
        boolean stack = false;
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            int atIndex = token.indexOf("at");
            // A frame is a line whose text before the first "at" is blank. Collection stops at the
            // first non-frame line after frames have begun, which leaves out the Caused by section
            // that printStackTrace appends.
            if (atIndex != -1 && token.substring(0, atIndex).trim().isEmpty()) {
                lines.add(token);
                stack = true;
            } else if (stack) {
                break;
            }
        }

        return lines;
    }
}
