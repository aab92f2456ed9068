/*
 * Wrapper whose body holds a list of keywords, each a name string with an int num.
 */
package com.syvodor.quickstores.network.entity;

import java.util.List;

public class KeywordsEntity {

    public int code;
    public String message;
    public KeywordsListBean body;

    public static class KeywordsListBean {

        public List<KeywordsBean> list;

        public List<KeywordsBean> getList() {
            return list;
        }

        public static class KeywordsBean {

            public String name;
            /**
             * 0 when never assigned.
             */
            public int num;

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
