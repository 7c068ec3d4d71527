package net.duohuo.magappx.collection.bean;

/**
 * The user's collection permission (collect_manage): isShowTip true lets the user create
 * collections.
 */
public class CollectionManageBean {
    private boolean isShowTip;

    public boolean getIsShowTip() {
        return isShowTip;
    }

    public void setIsShowTip(boolean isShowTip) {
        this.isShowTip = isShowTip;
    }
}
