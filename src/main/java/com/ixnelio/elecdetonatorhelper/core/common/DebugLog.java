/*
 * Appends lines to one debug file under the app's files directory. getFile needs AppContextUtils
 * to be initialised first, and a failed write is reported to the log4j logger, not thrown.
 */
package com.ixnelio.elecdetonatorhelper.core.common;

import com.ixnelio.elecdetonatorhelper.core.base.AppContextUtils;

import org.apache.log4j.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * The app's debug log: a text file in the app's files folder, one entry a line.
 */
public final class DebugLog {

    private static final String FILE_NAME = "debug.log";

    private static Logger logger = Logger.getLogger("DebugLog");

    private DebugLog() {
    }

    public static File getFile() {
        return new File(AppContextUtils.getContext().getFilesDir(), FILE_NAME);
    }

    /** 在调试日志末尾写入一行 */
    public static synchronized void write(String line) {
        // Append mode keeps earlier entries, and the synchronized method keeps two threads in this
        // process from mixing their lines.
        try (Writer writer = new FileWriter(getFile(), true)) {
            writer.write(line);
            writer.write('\n');
        } catch (IOException e) {
            // The caller never sees the failure, and the line is lost.
            logger.error("写调试日志失败", e);
        }
    }
}
