/*
 * Built through Builder, which fills one ShareConfig. The share sheet then reads it: plats and
 * others give its two rows in order, share supplies the link and WeChat text, and collectionBean
 * is what the collection items act on.
 */
package net.duohuo.magappx.common.comp.share;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.duohuo.magappx.collection.model.CollectionDetailItem;
import net.duohuo.magappx.common.model.MAG_SHARE;

/**
 * What the share sheet shows: the share content, the platforms and the other items, in order.
 */
public class ShareConfig {
    /** The share platforms without the in-app letter (this program has none but WeChat's two). */
    public static final List<MAG_SHARE> platsExcludeLetter = Arrays.asList(MAG_SHARE.WEIXIN, MAG_SHARE.WEIXIN_CIRCLE);
    /** The owner's items for a serializing collection. */
    public static final List<MAG_SHARE> others_collections = Arrays.asList(MAG_SHARE.COLLECTION_EDIT,
            MAG_SHARE.COLLECTION_ADD, MAG_SHARE.COLLECTION_FINISH, MAG_SHARE.COLLECTION_DELETE);

    public Activity activity;
    public Share share;
    public CollectionDetailItem collectionBean;
    /**
     * Both lists are final and only grow through the builder; their order is the order shown.
     */
    public final List<MAG_SHARE> plats = new ArrayList<>();
    public final List<MAG_SHARE> others = new ArrayList<>();

    public static Builder newBuilder(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        /**
         * build returns this same instance, so two builds give one object, and appending after
         * build still changes it.
         */
        private final ShareConfig config = new ShareConfig();

        Builder(Activity activity) {
            config.activity = activity;
        }

        public Builder setShare(Share share) {
            config.share = share;
            return this;
        }

        public Builder setCollectionBean(CollectionDetailItem bean) {
            config.collectionBean = bean;
            return this;
        }

        public Builder appendPlatItems(List<MAG_SHARE> items) {
            // Unlike the other items, nulls are not filtered out here.
            config.plats.addAll(items);
            return this;
        }

        /** A null item is skipped. */
        public Builder appendOtherItem(MAG_SHARE item) {
            if (item != null) config.others.add(item);
            return this;
        }

        public Builder appendOtherItems(List<MAG_SHARE> items) {
            // Each item goes through appendOtherItem, so [COLLECTION_EDIT, null,
            // COLLECTION_DELETE] adds two items.
            for (MAG_SHARE item : items) appendOtherItem(item);
            return this;
        }

        public ShareConfig build() {
            return config;
        }
    }
}
