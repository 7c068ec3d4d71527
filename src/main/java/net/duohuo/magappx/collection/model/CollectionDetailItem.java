/*
 * Holds one collection's details as parsed data, with plain getters over the public fields. The
 * share sheet reads the id, name, description, cover, isOpen and the fee fields from it when the
 * collection is edited, added to, finished, reopened, deleted or priced. Nothing here checks or
 * converts the values: flags such as isSubscribe, isBuy and isOpen stay as the strings the server
 * sent.
 */
package net.duohuo.magappx.collection.model;

import net.duohuo.magappx.common.comp.share.Share;

/**
 * One collection as the detail request gives it (fastjson fills the public fields, matching the
 * server's snake_case keys too, e.g. is_subscribe). status: "1" serializing, "2" finished, "3" paid.
 */
public class CollectionDetailItem {
    public String id;
    public String name;
    public String des;
    public String coverPic;
    public String status;
    public String statusDes;
    public String isSubscribe;
    public String isBuy;
    public String collect_manage;
    /**
     * Copied unchanged into the edit screen's collectOpen when the collection is edited from the
     * share sheet.
     */
    public String isOpen;
    public boolean canSetPay;
    public String feeUrl;
    public String click;
    public String createTimestr;
    /**
     * min, max, pricePercent and payTotal are handed to the fee popup under the keys min, max,
     * price_percent and payTotal; being primitives, they stay 0 when the reply lacks them.
     */
    public int min;
    public int max;
    public int pricePercent;
    public float payTotal;
    public User user;
    public Share share;

    /** The collection's author. */
    public static class User {
        public String id;
        public String name;
        public String head;
        public String certPicUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public String getCertPicUrl() {
            return certPicUrl;
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDes() {
        return statusDes;
    }

    public String getIsSubscribe() {
        return isSubscribe;
    }

    /**
     * The only setter, so isSubscribe is the one field a caller changes on a parsed item through a
     * method.
     */
    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public String getCollect_manage() {
        return collect_manage;
    }

    /**
     * Named getCanSetPay rather than isCanSetPay; canSetPay is false when the reply omits it.
     */
    public boolean getCanSetPay() {
        return canSetPay;
    }

    public String getFeeUrl() {
        return feeUrl;
    }

    public String getClick() {
        return click;
    }

    public String getCreateTimestr() {
        return createTimestr;
    }

    public User getUser() {
        return user;
    }

    public Share getShare() {
        return share;
    }
}
