/*
 * Wrapper with its payload in data. Its records list holds entries of content, time and send
 * strings, with no getters.
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class HistoryEntity {

    public int code;
    public String message;
    public DataInfo data;

    public static class DataInfo {

        public List<RecordsInfo> records;

        public static class RecordsInfo {

            public String content;
            public String time;
            public String send;
        }
    }
}
