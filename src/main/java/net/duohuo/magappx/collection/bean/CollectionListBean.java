package net.duohuo.magappx.collection.bean;

import java.io.Serializable;

public class CollectionListBean {

    /** One collection in a list, as the server gives it. */
    public static class CollectionItemBean implements Serializable {
        public String id;
        public String collect_title;
        public String has_open;
        public String cover;
        public String collect_easy;
    }
}
