/*
 * Each constant carries its display label in text; the declaration order puts the share platforms
 * before the other actions.
 */
package net.duohuo.magappx.common.model;

/**
 * The items of the share sheet: the share platforms, then the other actions.
 */
public enum MAG_SHARE {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("朋友圈"),
    REPORT("举报"),
    COPY("复制链接"),
    COLLECTION_UNSUBSCRIBE("取消订阅"),
    COLLECTION_EDIT("编辑"),
    COLLECTION_ADD("添加内容"),
    COLLECTION_FINISH("完结"),
    COLLECTION_CANCEL("取消完结"),
    COLLECTION_FEE("设置价格"),
    COLLECTION_DELETE("删除");

    public final String text;

    MAG_SHARE(String text) {
        this.text = text;
    }
}
