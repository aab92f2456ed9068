package app.common.util;

/**
 * [功能作用]线程类型
 */
public enum ThreadType {
    MAIN,
    IO,
    CPU,
    CACHED,
    SINGLE,
    POSTING
}
