/*
 * Holds the custom permission names this app declares, each prefixed with its application id. They
 * are string constants in a nested permission class, so other code can use the constant instead of
 * repeating the literal.
 */
package net.duohuo.magapp;

/**
	自动生成的apk信息
	请勿修改
*/
public final class Manifest {
 public static final class permission {
    public static final String C2D_MESSAGE = "net.duohuo.magapp.ady.permission.C2D_MESSAGE";
    public static final String KW_SDK_BROADCAST = "net.duohuo.magapp.ady.permission.KW_SDK_BROADCAST";
    public static final String MESSAGE = "net.duohuo.magapp.ady.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "net.duohuo.magapp.ady.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "net.duohuo.magapp.ady.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "net.duohuo.magapp.ady.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER = "net.duohuo.magapp.ady.permission.PUSH_WRITE_PROVIDER";
  }
}
