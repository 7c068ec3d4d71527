/*
 * Constants only; each code is distinct so onActivityResult can tell the requests apart, and a new
 * code should avoid 4098 and the values listed here.
 */
package net.duohuo.magappx.common.util;

/**
 * Request codes for startActivityForResult (4098 is the picture picker's, written where used).
 */
public class IntentUtils {
    public static final int code_collection_create = 4101;
    public static final int code_image_zoom = 4102;
    public static final int code_collection_edit = 4103;
    public static final int code_collection_product_remove = 4104;
    public static final int code_collection_product_add = 4105;
}
