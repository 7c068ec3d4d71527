/*
 * Holds the app's endpoint addresses as static strings grouped by feature in nested classes, with
 * event-name strings in Event, a helper that turns site-relative paths into absolute URLs, and the
 * builder for the app's User-Agent text. Most URLs are basePre plus a path. Chat builds its
 * message host from the app_code resource, and METT, MemberMakeFriends and SpecialColumn read
 * domains from SiteConfig through Ioc. Those Ioc-backed values are computed when their class
 * initializes, so Ioc must be ready by then, and a later SiteConfig change reaches a field only if
 * it is reassigned. getUserAgent reads resources and device data and hashes them with md5 on every
 * call.
 */
package net.duohuo.magappx;

import android.os.Build;
import android.text.TextUtils;

import com.ta.utdid2.device.UTDevice;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.BuildConfig;
import net.duohuo.magapp.R;

/**
 * A final field built only from basePre and string literals is a compile-time constant. javac
 * copies its text into every class that reads it, so editing basePre or such a path needs those
 * callers recompiled too. A non-final field, or one whose initializer calls a method, is read at
 * run time instead. A non-final field can also be reassigned while the app runs.
 */
public class API {
    /**
     * Ends with "/", so every path appended to it starts without one. fixUrl relies on this
     * trailing slash when it drops the leading slash of its input. Several URLs below spell out
     * this same host as a literal rather than reading basePre. Changing basePre leaves those
     * literal URLs pointing at the old text.
     */
    public static final String basePre = "https://app.portal.example/";

    /**
     * 约会交友
     **/
    public static String METT = Ioc.get(SiteConfig.class).make_friends_domain;

    /**
     * Returns "" for null or empty input and joins the path to basePre (which ends with "/") when
     * the input starts with "/". Anything else is returned unchanged, including full http or https
     * URLs and paths without a leading slash.
     */
    public static String fixUrl(String url) {
        // The empty check runs first, so startsWith is never reached with null. Empty input yields
        // "" rather than basePre on its own.
        if (TextUtils.isEmpty(url)) return "";
        if (url.startsWith("/")) {
            return basePre + url.substring(1);
        }
        return url;
    }

    /**
     *
     * @param extra 用和浏览器区分
     */
    public static String getUserAgent(String extra) {
    	// hasExtra is false for null, for "", and for the four-letter text "null". That last text
    	// is what Java string concatenation produces from a null reference. In all three cases no
    	// eighth field is added.
    	boolean hasExtra = !TextUtils.isEmpty(extra) && !extra.equals("null");
        // The array length fixes the field count: 7 without extra and 8 with it. Slots 0 to 6 are
        // always filled below, and slot 7 only exists when it is filled, so no null entry reaches
        // the join.
        String[] fields = new String[hasExtra?8:7];
    	// A fixed marker in the first position, ahead of the version field.
    	fields[0] = "MAGAPPX";
    	// The build_version resource with "-" + version name + "-" + version code appended. For
    	// example, "3.2.0" gives "3.2.0-5.5-66".
    	fields[1] = Ioc.getApplicationContext().getString(R.string.build_version) + "-" + BuildConfig.VERSION_NAME + "-" + BuildConfig.VERSION_CODE;
    	// Release, brand and model are joined with single spaces. For example, release "13", brand
    	// "abc" and model "X1" give "Android 13 abc X1".
    	fields[2] = "Android " + Build.VERSION.RELEASE + " " + Build.BRAND + " " + Build.MODEL;
    	// This is the same app_code resource that Chat uses to build its message host.
    	fields[3] = Ioc.getApplicationContext().getString(R.string.app_code);
    	// The device identifier comes from the UTDevice library and is looked up on every call. It
    	// appears in the clear in this field and is also mixed into both md5 signatures below.
    	fields[4] =  UTDevice.getUtdid(Ioc.getApplicationContext());
    	// First signature, the md5 of four parts joined with no separator: app code, the literal
    	// "magapp", the device id and the app_sign_secret resource, in that order. With app_code
    	// "abc" and device id "XYZ", the hashed text begins "abcmagappXYZ". Reordering or adding a
    	// separator changes the digest. It reads fields[3] and fields[4], so those must be filled
    	// first.
    	fields[5] = StrUtil.md5(fields[3] + "magapp" + fields[4] + Ioc.getApplicationContext().getString(R.string.app_sign_secret));
    	// The second signature uses the same input order as fields[5], but with a fixed literal
    	// salt in place of the app_sign_secret resource. For a given app code and device id, this
    	// digest therefore does not depend on that resource.
    	fields[6] = StrUtil.md5(fields[3] + "magapp" + fields[4] + "SIGN_SALT_PLACEHOLDER");
        // Slot 7 exists only in the eight-slot array. Writing it without this check would throw
        // ArrayIndexOutOfBoundsException when the array has seven slots.
        if(hasExtra) {
            fields[7] = extra;
        }
        // The fields are joined with "|" as the separator. With extra "web", the text reads
        // MAGAPPX, then the version, the Android line, the app code, the device id, the two
        // digests and finally web, each separated by "|". Without an extra, the text ends at the
        // second digest.
        return StrUtil.join(fields, "|");
    }

    /**
     * Cross-feature endpoints: app config, ads, favorites, payment, gifts, red packets, and upload
     * credentials plus save paths for two upload backends (the oss_* and qiniu_* groups). page and
     * videoDownloadInfo write the host as a literal rather than through basePre.
     */
    public static class Common {
    	/**
    	 * This field is non-final and is not a compile-time constant, so it is evaluated when
    	 * Common initializes. Assigning it at run time changes what every later reader gets.
    	 */
    	public static String page = "https://app.portal.example/" + "mag/index/v2/index/pages";
        public static final String report = API.basePre + "mag/user/v1/User/userReport";

        public static final String successCallBack = API.basePre + "mag/user/v1/share/successCallBack";
        /**
         * oss_token fetches upload credentials, and the save entries that follow give one path per
         * media kind: picture, attachment, audio and video. Path casing differs between entries
         * ("Attachment" vs "attachment"), and each one is sent exactly as written.
         */
        public static final String oss_token = API.basePre + "core/attachment/Attachment/getOssStsInfo";
        public static final String oss_save = API.basePre + "core/attachment/attachment/uploadOssPicNew";
        public static final String oss_attachment_save = API.basePre + "core/attachment/attachment/uploadOssAttach";
        public static final String oss_audio_save = API.basePre + "core/attachment/attachment/uploadOssAudioNew";
        public static final String oss_video_save = API.basePre + "core/attachment/Attachment/uploadOssVideoNew";


        /**
         * The qiniu group mirrors the oss group: one token path, then separate save paths for
         * pictures, attachments, audio and video.
         */
        public static final String qiniu_token = API.basePre + "core/attachment/attachment/getQiNiuToken";
        public static final String qiniu_save = API.basePre + "core/attachment/attachment/uploadQiNiuPicNew";
        public static final String qiniu_attachment_save = API.basePre + "core/attachment/attachment/uploadQiNiuAttach";
        public static final String qiniu_audio_save = API.basePre + "core/attachment/attachment/uploadQiNiuAudioNew";
        public static final String qiniu_video_save = API.basePre + "core/attachment/Attachment/uploadQiNiuVideoNew";
        public static final String config = API.basePre + "mag/index/v2/index/config";
        public static final String token = API.basePre + "mag/cloud/cloud/getUnionToken";
        /**
         * This is the same URL as Info.PicSlidePlace, so both names reach one endpoint.
         */
        public static final String ad = API.basePre + "mag/operative/v1/ad/listNotEndByPlace";
        public static final String defaultWebUrl = API.basePre + "mag/index/v1/index/defaultWap";
        public static final String checkForUpdate = API.basePre + "mag/index/v1/index/checkForUpdate";
        public static final String tools = API.basePre + "mag/config/v1/Tools/toolsAllGet";
        public static final String defaulttools = API.basePre + "mag/config/v1/Tools/toolsDefaultGetFour";
        /**
         * This is the same URL as Info.list.
         */
        public static final String rolling = API.basePre + "mag/info/v3/info/infoListByCatId";
        public static final String collect = API.basePre + "mag/user/v1/User/userCollectAdd";
        /**
         * The field name is used exactly as spelled; it pairs with collect and checkcollect above
         * and below it.
         */
        public static final String cancleCollect = API.basePre + "mag/user/v1/User/cancelCollect";
        public static final String checkcollect = API.basePre + "mag/user/v1/User/isCollect";
        public static final String redPacketPage = API.basePre + "mag/operative/v1/redPacket/redpacket";
        /**
         * checkOrderPaySuccess, orderPay, orderCreate, validatePhone and getPhoneCode all share
         * the core/pay/pay path prefix.
         */
        public static final String checkOrderPaySuccess = API.basePre + "core/pay/pay/checkOrderPaySuccess";
        public static final String orderPay = API.basePre + "core/pay/pay/walletPay";
        public static final String orderCreate = API.basePre + "core/pay/pay/payOrder";
        public static final String validatePhone = API.basePre + "core/pay/pay/validatePhoneCode";
        public static final String getPhoneCode = API.basePre + "core/pay/pay/getPhoneCode";
        public static final String giftAllAvailableList = API.basePre + "mag/operative/v1/Gift/giftAllAvailableList";
        public static final String userGivingGift = API.basePre + "mag/operative/v1/Gift/userGivingGift";
        public static final String getCoverByCode = API.basePre + "mag/redpacketcover/v1/cover/getCoverByCode";
        public static final String readPackSend = API.basePre + "mag/operative/v2/redPacket/sendRedPacket";
        public static final String receiveRedPacket = API.basePre + "mag/operative/v1/redPacket/receiveRedPacket";
        public static final String getUserAsset = API.basePre + "mag/user/v1/userAsset/getUserAsset";
        public static final String getUserRedPacketCover = API.basePre + "mag/redpacketcover/v1/cover/getUserRedPacketCover";
        public static final String replySendRedPacket = API.basePre + "mag/replyreward/v1/replyRedpacket/sendRedPacket";
        public static final String replyreceiveRedPacket = API.basePre + "mag/replyreward/v1/replyRedpacket/receiveRedPacket";
        public static final String getCodeWord = API.basePre + "mag/operative/v1/CodeWord/getCodeWord";
        public static final String getIndexWeather = API.basePre + "mag/index/v1/Index/getIndexWeather";
        public static final String discernCodeWord = API.basePre + "mag/operative/v1/CodeWord/discernCodeWord";
        public static final String wapManage = API.basePre + "mag/circle/v1/adminCircle/wapManage";
        /**
         * This URL already carries the query "?type=2". Any further parameter appended to it must
         * begin with "&", not "?".
         */
        public static final String getCloudAdIds = API.basePre + "mag/open/cloudAd/getCloudAdIds?type=2";

        //群红包
        public static String showForumRedPacket = API.basePre + "mag/circle/v1/redPacketShare/sendRedPacket";
        /**
         * This red-packet group is non-final, unlike most of Common, so it is read at run time and
         * can be reassigned. checkPaySuccess sits under operative v2, while checkPay sits under
         * circle v1.
         */
        public static String checkPay = API.basePre + "mag/circle/v1/redPacketShare/checkPaySuccess";
        public static String shareCallBack = API.basePre + "mag/circle/v1/show/showShareCallback";
        public static String openRedPacket = API.basePre + "mag/circle/v1/redPacketShare/receiveRedPacket";
        public static String checkPaySuccess = API.basePre + "mag/operative/v2/RedPacket/checkPaySuccess";
        /**
         * The host here is a literal rather than basePre, so a change to basePre does not reach
         * this address.
         */
        public static final String videoDownloadInfo = "https://app.portal.example/mag/circle/v1/circle/loadVideoDownloadInfo";
        public static final String grabRedPacket = API.basePre + "mag/circle/v1/redPacketShare/grabRedPacket";

    }


    /**
     * Each value is a compile-time constant, so code that reads Event.x holds the literal itself
     * after compilation. Changing a value needs every user recompiled. Some values differ from
     * their field names: ciccleTree is "circle_tree_change", applyAddGroup is "apply_add_group",
     * signOut is "sign_out" and MEET_FILTER is "meet_filter".
     */
    public static class Event {
        public static final String update_vote = "update_vote";
        public static final String circle_join_change = "circle_join_change";
        public static final String user_tools_change = "user_tools_change";
        public static final String ciccleTree = "circle_tree_change";
        public static final String index_fragment_change = "index_fragment_change";
        public static final String show_post = "show_post";
        public static final String nearPost = "near_post";
        public static final String collect = "collect";
        public static final String loginOut = "loginOut";
        public static final String loginSuccess = "loginSuccess";
        public static final String change_pwd = "change_pwd";
        public static final String setting_font = "setting_font";
        public static final String index_page_change = "index_page_change";
        /**
         * The value equals the field name exactly, so the same spelling must be used wherever this
         * text is compared.
         */
        public static final String loaction = "loaction";
        public static final String loactionsIndex = "loactionsIndex";
        public static final String loactionsRank = "loactionsRank";
        public static final String clickAll = "clickAll";
        public static final String comment_delete = "comment_delete";
        public static final String updateGroup = "updateGroup";
        public static final String announcementSend = "announcementSend";
        public static final String removeGroup = "removeGroup";
        public static final String applyAddGroup = "apply_add_group";
        public static final String add_group_manager = "add_group_manager";
        public static final String common_web_destory = "common_web_destory";
        public static final String protect_eye_mode_change = "protect_eye_mode_change";
        public static final String change_sign = "change_sign";
        public static final String remark_name_change = "remark_name_change";
        public static final String send_card_success = "send_card_success";
        public static final String send_card_success_close = "send_card_success_close";

        public static final String chat_account_Conflict = "chat_account_Conflict";
        public static final String refresh_msg_count = "refresh_msg_count";
        public static final String chat_login_sucess = "chat_login_sucess";//聊天登录成功
        public static final String chat_msg_come = "chat_msg_come";//接收消息中消息
        public static final String login_main_index = "login_main_index";
        public static final String updateUI = "updateUI";
        public static final String showInfo = "showInfo";
        public static final String pic_captcha_success = "pic_captcha_success";
        public static final String isMediaPlayer = "isMediaPlayer";

        public static final String threadPost = "threadPost";//发布论坛
        public static final String notification_next = "notification_next";
        public static final String refresh_dynamic_userhome = "refresh_dynamic_userhome";// 用户分享主页发送成功的时候刷新动态列表
        /**
         * The second semicolon is an empty declaration in the class body and has no effect.
         */
        public static final String playMusic = "playMusic";;
        public static final String pauseMusic = "pauseMusic";
        public static final String changeUserHead = "changeUserHead";
        public static final String finish = "finish";
        public static final String SEND_GIFT = "SEND_GIFT";
        public static final String FullScreen = "FullScreen";
        /**
         * The value is all lower case even though the field name is mostly upper case.
         */
        public static final String RED_PACK_COVER_REFRESh = "red_pack_cover_refresh";
        public static final String unFullScreen = "unFullScreen";
        /**
         * The close value is "audioservice" without a prefix, while its start partner below is
         * "startaudioservice". The float-view pair, by contrast, uses "closefloatviewservice" and
         * "startfloatviewservice".
         */
        public static final String CLOSEAudioService = "audioservice";
        public static final String STARTAUDIOSERVICE = "startaudioservice";
        public static final String CLOSEFloatViewService = "closefloatviewservice";
        public static final String STARTFLOATVIEWSERVICE = "startfloatviewservice";
        public static final String redraw = "redraw";
        public static final String dissolveGroup = "dissolveGroup";
        public static final String signOut = "sign_out";
        public static final String switchAcccount = "switchAcccount";
        /**
         * This holds the same text as index_page_change, so the two field names stand for one
         * identical event string and cannot be told apart by value.
         */
        public static final String find_page_change = "index_page_change";
        public static final String shareChat = "shareChat";;
        public static final String switchAccountNumber = "switchAccountNumber";
        public static final String addAccount = "addAccount";
        public static final String recordOk = "recordOk";
        public static final String post_state_change = "post_state_change";

        public static final String payVerify = "payVerify";
        public static final String isInterceptBack = "isInterceptBack";  //java进行拦截  js返回事件
        public static final String paySuccess = "paySuccess";

        public static final String circle_look_pic = "circle_look_pic";
        public static final String clockInSuccess = "clockInSuccess";
        public static final String clockInRemind = "clockInRemind";//打卡提醒
        public static final String clockInContentDetail = "clockInContentDetail";// 打卡跳转 内容详情
        public static final String MEET_FILTER = "meet_filter";
        public static final String youzanLoginSuccess = "youzanLoginSuccess";
        public static final String agreeOrdelApply = "agreeOrdelApply";
        /**
         * This field is non-final, so it is not inlined at compile time and can be reassigned. It
         * is unrelated to Chat.deleteNotify, which holds a URL.
         */
        public static String deleteNotify = "deleteNotify";
        public static final String businessManagerChange = "businessManagerChange";

    }

    /**
     * The circle list and tree endpoints are here. v1 and v2 variants of the same action sit side
     * by side (circleGroup vs circleTreeGroup), and each is its own path.
     */
    public static class Circle {
        public static final String circleTree = API.basePre + "mag/circle/v1/Circle/circleTree";
        public static final String groupJoinedList = API.basePre + "mag/circle/v1/circle/myCircleList";
        public static final String index = API.basePre + "mag/circle/v1/circle/CircleIndex";
        public static final String uploadPicNew = API.basePre + "core/attachment/attachment/uploadPicNew";
        public static final String uploadVoice = API.basePre + "core/attachment/attachment/uploadVoice";
        public static final String userCommentPrivacy = API.basePre + "mag/circle/v1/show/userCommentPrivacy";
        public static final String picSet = API.basePre + "mag/circle/v1/circle/picSet";
        /**
         * This is the same URL as circleNewList four lines below, so both names reach one
         * endpoint.
         */
        public static final String searchCircle = API.basePre + "mag/circle/v1/circle/circleNewList";
        public static final String searchCircleInfo = API.basePre + "mag/circle/v1/Circle/seekCircle";
        public static final String userCircleList = API.basePre + "mag/circle/v1/circle/userCircleList";
        public static final String circleHotList = API.basePre + "mag/circle/v1/circle/circleHotList";
        public static final String circleNewList = API.basePre + "mag/circle/v1/circle/circleNewList";
        public static final String circleRecommend = API.basePre + "mag/circle/v1/circle/circleRecommend";
        public static final String circleSearch = API.basePre + "mag/circle/v1/circle/circleSearch";
        public static final String circleGroup = API.basePre + "mag/circle/v1/circle/circleGroup";
        public static final String circleNormalList = API.basePre + "mag/circle/v1/circle/circleList";
        public static final String circleTreeGroup = API.basePre + "mag/circle/v2/circle/circleGroup";
        public static final String circleTreeListGroup = API.basePre + "mag/circle/v2/circle/circleListByGroup";
        public static final String circleClassifyList = API.basePre + "mag/circle/v1/circle/circleClassifyList";


        /**
         * This uses a different literal host from basePre. Show.contentUser carries the same path
         * on the app host, so the two fields reach different servers.
         */
        public static final String contentUser = "https://www.platform.example/mag/circle/v1/show/contentUser";

        public static final String addVote = API.basePre + "mag/circle/v1/show/addVote";
        /**
         * These two entries are full Google Maps Places web service addresses, outside basePre.
         * fixUrl returns them unchanged because they do not start with "/".
         */
        public static final String searchPositionForGoogle = "https://maps.googleapis.com/maps/api/place/textsearch/json"; //谷歌搜索地址
        public static final String searchForGoogle = "https://maps.googleapis.com/maps/api/place/nearbysearch/json";//谷歌嗅探地址
        /**
         * From here to listReadTaskRule, the host is written as a literal matching basePre's text,
         * so editing basePre leaves these entries untouched.
         */
        public static final String pageAllContent = "https://app.portal.example/mag/circle/v1/circle/pageAllContent"; //圈子所有内容分页获取
        public static final String getVoteOptionUser = "https://app.portal.example/mag/circle/v1/show/getOptionUser"; //群投票成员
        public static final String contentNew = "https://app.portal.example/mag/circle/v2/show/contentNew"; //获取圈子动态
        public static final String attentionForTopic = "https://app.portal.example/mag/circle/v1/show/attentionForTopic"; //关注话题
        public static final String cancelAttentionForTopic = "https://app.portal.example/mag/circle/v1/show/cancelAttentionForTopic"; //取消关注话题
        public static final String toTopMyCircle = "https://app.portal.example/mag/circle/v1/circle/toTopMyCircle"; //修改圈子排序
        public static final String localCircle = "https://app.portal.example/mag/circle/v2/show/localCircle"; //获取附近圈子id
        public static final String newCardActivityPage = "https://app.portal.example/mag/circle/v1/circle/newCardActivityPage"; // 获取某人在某圈的信息
        public static final String listReadTaskRule = "https://app.portal.example/mag/circle/v1/redPacketShare/listReadTaskRule";

        /**
         * This field is non-final, so it is read at run time, unlike the constants above.
         */
        public static String allCircle = API.basePre + "mag/circle/v1/circle/allCircleList";
    }
    /**
     * Most entries here hang off basePre. The five msg entries instead use a host built from the
     * app_code resource, and group-chat endpoints sit under mag/easemob/ChatGroups.
     */
    public static class Chat {
        public static final String assistant = API.basePre + "mag/operative/v1/assistant/pullAssistantMsg"; //拉取聊天助手信息
        public static final String oldassistant = API.basePre + "mag/operative/v1/assistant/pullOldAssistantMsg"; //聊天助手历史信息
        public static String customMenu = API.basePre + "mag/operative/v1/assistant/assistantMenu";
        public static String communityHistory = API.basePre + "mag/operative/v1/assistant/listHistoryAssistantMsg"; //聊天助手历史信息
        public static String assistantDetailInfo = API.basePre + "mag/operative/v1/assistant/assistantDetail";

        public static final String sendMsg = "https://" + Ioc.getApplicationContext().getString(R.string.app_code) + ".chat.cloud.example/msg/sendMsg";
        public static final String unReadMsg = "https://" + Ioc.getApplicationContext().getString(R.string.app_code) + ".chat.cloud.example/msg/unReadMsg";
        public static final String groupMsgCount = "https://" + Ioc.getApplicationContext().getString(R.string.app_code) + ".chat.cloud.example/msg/groupMsgCount";
        public static final String groupMsg = "https://" + Ioc.getApplicationContext().getString(R.string.app_code) + ".chat.cloud.example/msg/groupMsg";
        public static final String msgHistory = "https://" + Ioc.getApplicationContext().getString(R.string.app_code) + ".chat.cloud.example/msg/msgHistory";

        public static final String remindList = API.basePre + "mag/user/v1/UserNotify/remindList"; //提醒
        public static final String visitor = API.basePre + "mag/user/v1/User/listUserVisitor"; //访客
        public static final String followList = API.basePre + "mag/user/v1/UserNotify/MyFollowsList"; //我的关注
        public static final String fansList = API.basePre + "mag/user/v1/UserNotify/myFansList"; //我的粉丝
        public static final String nearByList = API.basePre + "mag/user/v1/UserNotify/userNearbyList"; //附近的人
        public static final String nearByDynamic = API.basePre + "mag/user/v1/User/userNearActivityPage"; //附近的动态
        public static final String letterMessage = API.basePre + "mag/user/v1/UserNotify/userMessageList"; // 私信
        public static final String messageIndex = API.basePre + "mag/user/v3/UserNotify/userNotifyIndex"; //消息首页未读数
        public static final String notifyList = API.basePre + "mag/user/v3/UserNotify/notifyList"; //系统消息
        public static final String letterDelete = API.basePre + "mag/user/v1/UserNotify/userMessageDelUser"; // 删除私信对象
        public static final String groupList = API.basePre + "mag/easemob/ChatGroups/listJoinedChatGroups";
        /**
         * This is the v2 form of groupList on the line above. Each name points at its own path, so
         * switching between them changes the endpoint used.
         */
        public static final String groupListV2 = API.basePre + "mag/easemob/ChatGroups/listJoinedChatGroupsv2";//获取用户加入的群
        public static final String groupMembers = API.basePre + "mag/easemob/ChatGroups/pageChatGroupUserv2";
        public static final String sendMessage = API.basePre + "mag/user/v1/UserNotify/userMessageSendMsg";
        public static final String updateGroupsAuditStatus = API.basePre + "mag/easemob/ChatGroups/updateGroupsAuditStatus"; //设置加群方式
        public static final String blackAlls = API.basePre + "mag/user/v1/User/blacks"; //黑名单
        public static final String userMsgList = API.basePre + "mag/user/v1/UserNotify/userMessageGroupList"; // 用户私信聊天列表
        public static String chatRoomList = API.basePre + "mag/easemob/ChatGroups/chatRoomSearch"; //聊天室
        public static final String agreedApplyJoinMember = API.basePre + "mag/easemob/ChatGroups/agreedApplyJoinMember"; // 同意加群申请
        /**
         * This field and the other non-final Chat entries are read at run time and can be
         * reassigned, so their current value may differ from the initializer.
         */
        public static String checkCreateGroup = API.basePre + "mag/easemob/ChatGroups/checkInfo"; //创建群
        public static final String userOwnGroup = API.basePre + "mag/easemob/ChatGroups/userOwnGroup"; //获取某个人所拥有的群
        public static final String removeGroupsManager = API.basePre + "mag/easemob/ChatGroups/removeGroupsManager";
        public static final String addGroupsManager = API.basePre + "mag/easemob/ChatGroups/addGroupsManager"; //设置管理员
        public static final String getGroupsManagerInfo = API.basePre + "mag/easemob/ChatGroups/getGroupsManagerInfo"; //群管理员
        public static String getUserAliImConversationList = API.basePre + "mag/user/v1/userNotify/getUserAliImConversationList";
        public static String historyNotifyList = API.basePre + "mag/user/v3/userNotify/oldNotifyList";
        public static String deleteNotify = API.basePre + "mag/user/v1/userNotify/delUserNotify";
        public static String deleteAllNotify = API.basePre + "mag/user/v1/userNotify/delAllUserNotify";


        public static final String blackDelete = API.basePre + "mag/user/v1/User/blackDelete"; //移除用户出黑名单
        public static final String blackAdd = API.basePre + "mag/user/v1/User/blackAdd"; //黑名单
        public static final String exitLocation = API.basePre + "mag/user/v1/UserNotify/clearLocation"; //退出登录位置信息
        public static final String myFriend = API.basePre + "mag/user/v1/UserRelation/listMyFriend"; //我的好友
        public static final String listFriend = API.basePre + "mag/user/v1/UserRelation/listFriendApply";//好友验证
        public static final String applyAgree = API.basePre + "mag/user/v1/UserRelation/applyAgree";//同意添加好友
        public static final String delFriendApply = API.basePre + "mag/user/v1/UserRelation/delFriendApply";//删除
        public static final String loadUsers = API.basePre + "mag/user/v1/User/LoadUsers";//获取用户列表
        public static final String searchIndex = API.basePre + "mag/user/v1/UserNotify/searchIndex";
        public static final String userSearch = API.basePre + "mag/user/v1/User/userSearch";
        public static final String serviceChat = API.basePre + "mag/user/v1/UserNotify/cmsServiceChat";
        public static final String serviceChatPage = API.basePre + "mag/user/v1/UserNotify/cmsServiceChatPage";

        /**
         * The group detail, announcement and group blacklist endpoints below all share the
         * mag/easemob/ChatGroups prefix.
         */
        public static final String groupDetail = API.basePre + "mag/easemob/ChatGroups/getChatGroupInfo";
        public static final String groupContent = API.basePre + "mag/easemob/ChatGroups/getChatGroupAnnouncement";
        public static final String groupAnnouncementSend = API.basePre + "mag/easemob/ChatGroups/publicAnnouncement"; //群公告发布
        public static final String groupBlackAdd = API.basePre + "mag/easemob/ChatGroups/addBlocksUser"; //群主拉黑群员
        public static final String groupBlackRemove = API.basePre + "mag/easemob/ChatGroups/deleteBlocksUser"; //群主移除群黑
        public static final String groupBlackList = API.basePre + "mag/easemob/ChatGroups/listChatGroupBlocksUserv2"; //群黑分页列表
        public static String dismissGroups = API.basePre + "mag/easemob/ChatGroups/dismissGroups"; //解散群
        public static String quitGroups = API.basePre + "mag/easemob/ChatGroups/quitGroups";
        public static String removeChatGroup = API.basePre + "mag/easemob/ChatGroups/removeChatGroup";
        public static String removeGroupsUser = API.basePre + "mag/easemob/ChatGroups/removeGroupsUser";
        public static String applyChatGroup = API.basePre + "mag/easemob/ChatGroups/userApply";
        public static String checkUserApply = API.basePre + "mag/easemob/v2/ChatGroups/checkUserApply";
        public static String getChatGroupInfo = API.basePre + "mag/easemob/v2/ChatGroups/chatGroupInfo";
        public static String getGroupAudit = API.basePre + "mag/easemob/ChatGroups/getChatGroupAudit";
        public static String noDisturb = API.basePre + "mag/easemob/chatGroups/noDisturb";
        public static String noDisturbGroup = API.basePre + "mag/easemob/chatGroups/noDisturbGroup";
        public static final String syncChatInfor = API.basePre + "mag/easemob/ChatGroups/updateUserInfo";//同步融云聊天信息
        public static final String groupAvatar = API.basePre + "mag/easemob/ChatGroups/getChatGroupPic";

        public static String createGroup = API.basePre + "mag/easemob/ChatGroups/createChatGroup";
        public static String editOrCreateChatGroup = API.basePre + "mag/easemob/ChatGroups/editOrCreateChatGroup";
        public static final String pageApplyJoinMember = API.basePre + "mag/easemob/ChatGroups/pageApplyJoinMember"; //获取申请加入群列表
        public static final String deleteApplyJoinMember = API.basePre + "mag/easemob/ChatGroups/deleteApplyJoinMember"; //拒绝申请群成员

    }

    /**
     * fastLogin, fastLoginState, piccode, getpiccode, score and aboutusergroup each end in "=", so
     * the caller appends a single value. replyList already carries "?type=1", so more parameters
     * must start with "&".
     */
    public static class User {
        public static final String agreement = API.basePre + "mag/user/v1/user/userAgreement"; //用户协议
        public static final String login = API.basePre + "mag/user/v1/user/login";
        public static final String phone_login = API.basePre + "mag/user/v1/user/phoneLogin";
        public static final String phone_login_code = API.basePre + "mag/user/v1/user/phoneLoginCode";
        public static final String wxLogin = API.basePre + "mag/user/v1/user/wxLogin";
        public static final String fastLogin = "https://app.portal.example/" + "plugin/user/user/deviceLogin?device=";
        public static final String fastLoginState = "https://app.portal.example/" + "plugin/user/user/checkDeviceStatus?device=";
        public static final String qqLogin = API.basePre + "mag/user/v1/user/qqLogin";
        public static final String register = basePre + "mag/user/v1/user/register";
        public static final String registerPhoneCode = basePre + "mag/user/v1/user/registerPhoneCode";
        public static final String registerPhoneCodeValidate = basePre + "mag/user/v1/user/registerPhoneCodeValidate";
        /**
         * piccode ends in "captcha?time=" while getpiccode below ends in "captcha.html?time=".
         * These are two distinct paths.
         */
        public static final String piccode = "https://app.portal.example/" + "captcha?time=";
        public static final String verifyPic = API.basePre + "mag/user/v1/User/verifyPicSecurityCode";
        public static final String loginOut = API.basePre + "mag/user/v1/User/logout";
        public static final String userProfileList = API.basePre + "mag/user/v1/User/userProfileList";
        public static final String userProfileUpdate = API.basePre + "mag/user/v1/User/userProfileUpdate";
        public static final String updateUser = basePre + "mag/user/v1/user/updateUser";
        public static final String userListByClass = basePre + "mag/user/v1/User/getUserListByClass";
        public static final String newRegisterAndLastActive = API.basePre + "mag/user/v1/User/newRegisterAndLastActive";
        public static final String joinTopic = API.basePre + "mag/user/v1/user/userShowTopic";
        public static final String joinCircle = API.basePre + "mag/user/v1/user/userCircle";
        public static final String checkChat = API.basePre + "mag/user/v1/User/checkChat";
        public static final String changeUserBackPic = API.basePre + "mag/user/v1/User/changeHeadpic"; //更改个人空间背景
        public static final String getAllInfo = API.basePre + "mag/user/v1/User/getUserInfo";
        public static final String getTagsByMyHome = API.basePre + "mag/user/v1/user/getTagsByMyHome";
        public static final String saveTagsByMyHome = API.basePre + "mag/user/v1/user/saveTagsByMyHome";
        public static final String changUserHead = API.basePre + "mag/user/v1/user/changUserHead"; //更换头像
        public static final String userTagDetailsPage = API.basePre + "mag/user/v1/user/userTagDetailsPage";
        public static final String userContentList = API.basePre + "mag/user/v1/user/userContentList";
        /**
         * userActivityPage uses user v2, while userDynamic further down uses the v1 path of the
         * same name. They are separate endpoints.
         */
        public static final String userActivityPage = API.basePre +"mag/user/v2/User/userActivityPage";

        public static final String mailCodeLogin = API.basePre + "mag/user/v1/User/mailCodeLogin";
        public static final String sendMailLoginCode = API.basePre + "mag/user/v1/User/sendMailLoginCode";
        public static final String setApplyChat = API.basePre + "mag/user/v1/user/privacyChatSetting";
        public static final String myCert = API.basePre + "mag/user/v1/User/myCert";
        public static final String changeCurrentCert = API.basePre + "mag/user/v1/user/changeCurrentCert";
        public static final String applyFriend = API.basePre + "mag/user/v1/UserRelation/applyFriend";
        public static final String fansAdd = API.basePre + "mag/user/v1/UserRelation/fansAdd";
        /**
         * The path is under user v3 and ends in userHomev2.
         */
        public static final String myHome = API.basePre + "mag/user/v3/user/userHomev2";
        public static final String userDynamic = API.basePre + "mag/user/v1/User/userActivityPage";
        public static final String userDigestActivity = API.basePre + "mag/user/v2/User/userDigestActivity"; //文章列表
        public static final String userPhotoAlbumPage = API.basePre + "mag/user/v2/User/userPhotoAlbumPage";//相册列表
        public static final String getVideoPage = API.basePre + "mag/user/v2/user/getVideoPage"; //视频列表
        public static final String userCollect = API.basePre + "mag/user/v1/User/userCollectList"; //用户收藏列表
        public static final String userTopRecord = API.basePre + "mag/user/v2/User/userTopRecord";//用户置顶记录列表
        public static final String cancelUserTopRecord = API.basePre + "mag/user/v2/User/cancelUserTopRecord";//取消置顶
        public static final String score = "https://app.portal.example/" + "mag/user/v1/user/scoreview?user_id=";
        public static final String replyList = API.basePre + "mag/user/v1/User/userReplyList?type=1";
        public static final String repairChatAndResToken = API.basePre + "mag/user/v1/User/repairChatAndResToken";
        public static final String notifySettingGet = API.basePre + "mag/user/v2/userNotify/notifySettingGet";
        public static final String notifySettingUpdate = API.basePre + "mag/user/v2/userNotify/notifySettingUpdate";
        public static final String about = basePre + "mag/user/v1/user/about";
        public static final String friendActivityPage = basePre + "mag/user/v1/user/friendActivityPage";
        public static final String levelDetail = basePre + "mag/user/v1/user/level";
        public static final String cooperation = basePre + "mag/user/v1/user/business";
        public static final String changePassword = basePre + "mag/user/v1/user/changePassword";
        public static final String getpiccode = "https://app.portal.example/" + "captcha.html?time=";
        public static final String changePswdMailCode = basePre + "mag/user/v1/User/changePswdMailCode";
        public static final String changePasswordMail = basePre + "mag/user/v1/User/changePasswordMail";
        public static final String changePasswordPhoneCode = basePre + "mag/user/v1/User/changePswdPhoneCode";
        public static final String registerMail = basePre + "mag/user/v1/User/registerMail";
        public static final String allCertAndClass = basePre + "mag/user/v1/User/getAllCertAndClass";
        public static final String bindMail = basePre + "mag/user/v1/User/bindMail";
        public static final String bindMailCode = basePre + "mag/user/v1/User/bindMailCode";
        public static final String bindPhone = basePre + "mag/user/v1/User/bindPhone";
        public static final String bindPhoneCode = basePre + "mag/user/v1/User/bindPhoneCode";
        public static final String myCenter = basePre + "mag/user/v1/user/myCenter";
        public static final String bindWx = basePre + "mag/user/v1/user/bindWx";
        public static final String bindQQ = basePre + "mag/user/v1/user/bindQQ";
        public static final String loginByQQConnectJump = basePre + "mag/user/v1/user/loginByQQConnectJump";
        public static final String loginByQQConnectCheck = basePre + "mag/user/v1/user/loginByQQConnectCheck";
        public static final String interestInPeopleList = basePre + "mag/user/v1/user/interestInPeopleList";
        /**
         * From receiveCard to userDetailInfo, the host is a literal matching basePre's text rather
         * than a reference to basePre.
         */
        public static final String receiveCard = "https://app.portal.example/mag/user/v1/Card/receiveCard";
        public static final String cardView = "https://app.portal.example/mag/user/v1/card/receiveCardView";
        public static final String sendCard = "https://app.portal.example/mag/user/v1/Card/cardGiveSend";
        public static final String vipCardPage = "https://app.portal.example/mag/user/v1/Card/vipCardPage";
        public static final String vipUsedCardPage = "https://app.portal.example/mag/user/v1/card/vipUsedCardPage";
        public static final String couponPage = "https://app.portal.example/mag/user/v1/Card/couponPage";
        public static final String couponUsedPage = "https://app.portal.example/mag/user/v1/card/couponUsedPage";
        public static final String userCardList = "https://app.portal.example/mag/user/v1/Card/getUserCardList";
        public static final String merchantCardRecord = "https://app.portal.example/mag/user/v1/Card/merchantCardList";
        public static final String userDetailInfo = "https://app.portal.example/mag/user/v1/user/myInfo";
        /**
         * From here to the end of User, most fields are non-final. They are evaluated when User
         * initializes, can be reassigned, and are not inlined into callers.
         */
        public static String userRemarkList = API.basePre + "mag/user/v1/user/userRemarkList"; //用户备注列表
        public static String saveUserRemarkName = API.basePre + "mag/user/v1/user/saveUserRemarkName";

        public static String aboutusergroup = basePre + "mag/user/v1/user/aboutusergroup?themecolor=";
        public static String userCardInfo = basePre + "mag/user/v1/user/userCardInfo"; //获取用户卡简单信息
        public static String childAccountLogin = API.basePre + "mag/user/v1/User/childAccountLogin";
        public static String listAccount = API.basePre + "mag/user/v1/User/listAccount";
        public static String toTopAccount = API.basePre + "mag/user/v1/User/toTopAccount";//修改企业运营帐号排序
        public static String activityRoleSetting = API.basePre + "mag/user/v1/User/activityRoleSetting";
        public static String addChildrenAccount = API.basePre + "mag/user/v1/User/addChildAccount";
        public static String usernameChange = API.basePre + "mag/user/v1/usernameChange/usernameChange";//修改用户名
        public static String setOrder = API.basePre + "mag/user/v1/usernameChange/setOrder";
        public static String privacy = basePre + "mag/user/v1/user/privacy";
        public static String userFuncManageList = basePre + "mag/user/v3/user/userFuncManageList";
        public static String userPrivacySet = basePre + "mag/user/v3/user/userPrivacySet";
        public static String userForumOrShowPage = API.basePre + "mag/user/v2/user/userForumOrShowPage";
        public static String getUsePrivacy = API.basePre + "mag/user/v3/user/getUsePrivacy";//获取用户的隐私设置
        public static String getUsernamePaySetting = API.basePre + "mag/user/v1/user/getUsernamePaySetting";
        public static String setHomeVisible = basePre + "mag/user/v1/user/homePageSetting";
        public static String addUserToBlack = API.basePre + "mag/user/v1/user/blackAdd";
        public static String fastUmengLogin = API.basePre + "mag/user/v1/user/quickLogin";
        public static String delAccount = API.basePre + "mag/user/v1/User/delAccount";
        public static String getCountryCode= API.basePre + "mag/user/v1/CountryCode/getCountryCode";
        public static String getUserInfoV3 = API.basePre + "mag/user/v3/user/getUserInfo";
        public static final String fansRemove = API.basePre + "mag/user/v1/UserRelation/removeRelation";
        public static String applyWithdraw = API.basePre + "mag/user/v1/userWithdraw/applyWithdraw";//提现申请
        public static String recallWithdraw = API.basePre + "mag/user/v1/userWithdraw/recallWithdraw";//撤回提现
        /**
         * This holds the same path as Show.getVestUserList. Show writes the host literally, while
         * this field reads basePre.
         */
        public static String getVestUserList = API.basePre+"mag/user/v1/AdminUser/getVestUserList";

    }

    /**
     * Picture-set endpoints under mag/info/v1/pics. Some are final constants and others are
     * non-final, so only the final ones are inlined into callers.
     */
    public static class Gallery {
        public static final String picsDetail = API.basePre + "mag/info/v1/pics/picsDetail"; //详情
        public static final String albumList = API.basePre + "mag/info/v1/pics/albumList"; //图集分页
        public static final String picColumn = API.basePre + "mag/info/v1/pics/columnDetail"; //图集专栏
        public static final String albumDetail = API.basePre + "mag/info/v1/pics/albumDetail"; //图集详情
        public static final String relatedPicList = API.basePre + "mag/info/v1/pics/relatedPicList"; //相关推荐
        public static final String commentListv2 = API.basePre + "mag/info/v1/pics/showCommentv2";
        public static String contentAddComment = API.basePre + "mag/info/v1/pics/contentAddComment";
        public static final String contentAddApplaud = API.basePre + "mag/info/v1/pics/contentAddApplaud"; //赞
        public static String contentCancelApplaud = API.basePre + "mag/info/v1/pics/contentCancelApplaud";//取消赞
        public static String replayList = API.basePre + "mag/info/v1/pics/replyList";//拉回复列表
        public static String applaudComment = API.basePre + "mag/info/v1/pics/applaudComment";//回复点赞
        public static String deleteComment = API.basePre + "mag/info/v1/pics/commentDelete";//删除评论
        public static String cancelApplaudComment = API.basePre + "mag/info/v1/pics/cancelApplaudComment"; //取消评论点赞
        public static String limitCommentHot = API.basePre + "mag/info/v1/pics/limitCommentHot"; //限制评论置顶

    }

    /**
     * Every field in this class is non-final, so each is read at run time and can be reassigned.
     * voiceList and videoDownloadCount use the mag/voice module rather than livevideo.
     */
    public static class Video {
        public static String videoHome = basePre + "mag/livevideo/v1/Video/videoHome";
        public static String videoSearch = basePre + "mag/livevideo/v1/Video/videoSearch";
        public static String voiceList = basePre + "mag/voice/v1/VoiceConfig/voiceList";
        public static String albumList = basePre + "mag/livevideo/v1/Video/albumList";
        public static String columnVideoList = basePre + "mag/livevideo/v1/Video/columnVideoList";
        public static String columnList = basePre + "mag/livevideo/v1/Video/columnList";
        public static String albumDetail = basePre + "mag/livevideo/v1/Video/albumDetail";
        public static String videoDetail = basePre + "mag/livevideo/v1/Video/videoDetail";
        // 改版详情
        public static String videoDetail2 = basePre + "mag/livevideo/v2/Video/videoDetail";
        public static String changeAnother = basePre + "mag/livevideo/v1/Video/changeAnother";
        public static String friendSmallVideoList = basePre + "mag/circle/v2/Show/friendSmallVideoList";
        public static String smallVideoList = basePre + "mag/livevideo/v1/Video/smallVideoList";
        public static String nearbySmallVideoList = basePre + "mag/circle/v2/Show/nearbySmallVideoList";
        public static String showCommentv2 = basePre + "mag/livevideo/v1/Video/showCommentv2";
        public static String contentAddComment = basePre + "mag/livevideo/v1/Video/contentAddComment";
        public static String contentAddApplaud = basePre + "mag/livevideo/v1/Video/contentAddApplaud";
        public static String contentCancelApplaud = basePre + "mag/livevideo/v1/Video/contentCancelApplaud";
        public static String videoReplyList = basePre + "mag/livevideo/v1/Video/videoReplyList";
        public static String applaudComment = basePre + "mag/livevideo/v1/Video/applaudComment";
        public static String deleteComment = basePre + "mag/livevideo/v1/Video/commentDelete";
        public static String playNumCount = basePre + "mag/livevideo/v1/Video/playNumCount";
        public static String videoDownloadCount = basePre + "mag/voice/v1/VoiceConfig/updateDownLoadCount";
        public static String cancelApplaudComment = basePre + "mag/livevideo/v1/Video/cancelApplaudComment";
    }
    /**
     * forumConfig, threadMultiple and threadTopList are non-final, while the remaining Forum
     * fields are constants inlined into callers.
     */
    public static class Forum{

        //论坛配置
        public static String forumConfig = basePre + "mag/circle/v2/forum/getCircleCatConfig";
        public static String threadMultiple = basePre + "mag/circle/v2/forum/forumViewV2";

        public static final String thread_list = basePre+ "mag/circle/v2/forum/forumView";

        public static final String thread_form_detail = basePre+ "mag/circle/v1/forum/forumDetail";
        /**
         * thread_post, thread_post_v2 and threadAddColumnInfo are three distinct submit paths. The
         * path used depends on which of these fields the caller reads.
         */
        public static final String thread_post = basePre+ "mag/circle/v1/Forum/threadAdd"; //加内容提交到论坛
        public static final String thread_post_v2 = basePre+ "mag/circle/v1/forum/threadAddV2"; //加栏目信息提交到论坛
        public static final String threadAddColumnInfo = basePre+ "mag/circle/v1/forum/threadAddColumnInfoV2"; //加栏目信息提交到论坛
        public static final String forumClassified = basePre+ "mag/circle/v1/forum/forumClassified";  //分类信息

        public static final String replyAdd = basePre + "mag/circle/v1/Forum/replyAdd";
        public static final String listSortByFid = basePre + "mag/circle/v1/Forum/listSortByFid";

        public static final String forumMember = basePre + "mag/circle/v1/forum/forumFansList";
        public static final String threadShared = basePre + "mag/circle/v1/forum/threadShared"; //论坛信息分享
        public static final String editContent = basePre + "mag/circle/v1/forum/editContent";
        public static final String editThreadDetail= basePre + "mag/circle/v1/forum/editThreadDetail";
        /**
         * This upload token path lives under core attachment, not the circle module.
         */
        public static final String getUploadToken = basePre + "core/attachment/attachment/getUploadToken";
        public static String threadTopList = API.basePre + "mag/circle/v2/forum/forumViewTopList";
        public static final String contentAddApplaud = basePre + "mag/circle/v1/Forum/contentAddApplaud";//赞
        public static final String contentCancelApplaud = basePre + "mag/circle/v1/Forum/contentCancelApplaud";//取消赞
    }

    /**
     * circleMember and showMember hold identical URLs. circleConfig uses the same path name as
     * Forum.forumConfig, but under circle v1 show rather than v2 forum, so it is a different
     * endpoint.
     */
    public static class Show {
        public static final String show_post = basePre + "mag/circle/v1/Show/contentAdd";

        public static final String show_info = basePre + "mag/circle/v1/show/circleView";

        public static final String commentList = basePre + "mag/circle/v1/show/showComment";
        public static final String commentListv2 = basePre + "mag/circle/v2/show/showCommentv2";
        public static String limitCommentHot = basePre + "mag/circle/v2/show/limitCommentHot";
        public static final String deleteComment = basePre + "mag/circle/v1/Show/commentDelete";

        public static final String contentPic = basePre + "mag/circle/v1/show/contentPic";


        public static final String contentVideo = basePre + "mag/circle/v2/show/contentVideo";
        public static final String contentHot = basePre + "mag/circle/v1/show/contentHot";
        public static final String contentView = basePre + "mag/circle/v1/show/showView";

        public static final String cancelApplaud = basePre + "mag/circle/v1/show/contentCancelApplaud";
        public static final String applaudComment = basePre + "mag/circle/v1/show/applaudComment";
        public static final String cancelApplaudComment = basePre + "mag/circle/v1/show/cancelApplaudComment";

        public static final String commentAdd = basePre + "mag/circle/v2/show/contentAddComment";
        public static final String addApplaud = basePre + "mag/circle/v1/show/contentAddApplaud";
        public static final String showViewv2 = basePre+"mag/circle/v1/Show/showViewv2";
        public static final String contentNew = basePre + "mag/circle/v1/show/contentNew";
        public static final String contentNewv3 = basePre + "mag/circle/v1/show/contentNewv3";
        public static final String topicAll = basePre + "mag/circle/v1/show/topicPage";
        public static final String recommendTopic = basePre + "mag/circle/v1/Show/topicRecommend";
        public static final String topicInfo = basePre + "mag/circle/v1/show/topicInfo";
        public static final String topicInfoV2 = basePre + "mag/circle/v1/Show/topicInfov2";

        public static final String cancelAttention = basePre+ "mag/circle/v1/show/circleCancleAttention"; // 取消关注
        public static final String circleAttention = basePre+ "mag/circle/v1/show/circleAttention"; //关注
        public static final String circleInfo = basePre + "mag/circle/v1/show/circleInfo";
        public static final String circleInfo2 = basePre + "mag/circle/v2/show/circleInfoV2";
        public static String circleConfig = basePre + "mag/circle/v1/show/getCircleCatConfig";
        /**
         * This is the same URL as showMember on the next line.
         */
        public static final String circleMember = basePre+ "mag/circle/v1/show/circleUser";
        public static final String showMember = basePre+ "mag/circle/v1/show/circleUser";
        public static final String circleSearch = basePre + "mag/circle/v1/Show/topicSearch";
        public static String search = basePre + "mag/circle/v1/show/topicContentSearch";
        public static String recommendTopicPage = API.basePre + "mag/circle/v1/show/topicRecommendPage";
        public static final String topicAnimateList = API.basePre + "mag/circle/v1/Show/pageTopicUserList";
        public static final String showDel = API.basePre + "mag/circle/v1/Show/showDel";
        public static final String contentTopicHot = API.basePre + "mag/circle/v1/show/contentTopicHot"; //话题热门
        public static final String contentTopicNew = API.basePre + "mag/circle/v1/show/contentTopicNew"; //话题最新
        public static final String contentTopicNewv2 = API.basePre + "mag/circle/v1/show/contentTopicNewv2"; //话题最新
        public static final String contentTopicApplaud = API.basePre + "mag/circle/v1/Show/contentTopicApplaud"; //话题点赞
        public static final String auditComment = API.basePre + "mag/circle/v1/show/auditComment";
        public static final String auditContent = API.basePre + "mag/circle/v1/show/auditContent";
        public static final String contentTextAdd = API.basePre + "mag/circle/v2/Show/contentTextAdd";
        public static final String allPraisePerson = "https://app.portal.example/mag/circle/v1/show/applaudPage";
        public static final String contentFriend = API.basePre + "mag/circle/v2/show/contentFriend"; //好友动态
        public static String userTopic = API.basePre + "mag/circle/v1/show/userTopic";//获取我参与的话题
        public static String circleTypeClass = API.basePre + "mag/circle/v2/Show/getCircleClass";//获取圈子类型列表
        public static String myTopic = API.basePre + "mag/circle/v1/show/myTopic";//获取我的话题
        public static String articlePublishGet = API.basePre + "mag/circle/v1/show/articlePublishGet";//文章预览详情
        public static String articlePublish = API.basePre + "mag/circle/v1/show/articlePublish";//发表文章
        public static String articlePublishPreview = API.basePre + "mag/circle/v1/show/articlePublishPreview";
        public static String previewDetail = API.basePre + "mag/circle/v1/show/previewDetail";//预览详情
        public static String commentDetail = API.basePre + "mag/circle/v2/show/showReplyList";

        /**
         * This URL already carries the query "?mag_hide_more=1", so any added parameter must start
         * with "&".
         */
        public static String pcPosterArticle = "https://app.portal.example/posterArticle/scanQrcode?mag_hide_more=1";//pc端文章
        /**
         * From here to the end of Show, the host is a literal matching basePre's text.
         * Show.contentUser uses the app host, while Circle.contentUser uses a different host.
         */
        public static final String contentUser = "https://app.portal.example/mag/circle/v1/show/contentUser";//圈子会员详情页获取他的动态
        public static String showListVideo = "https://app.portal.example/mag/circle/v2/show/listVideo";//圈子会员详情页获取他的视频贴

        public static final String contentHot2 = "https://app.portal.example/mag/circle/v1/show/contentHotv2";//热度改版

        public static  String editLongTextDetail = "https://app.portal.example/mag/circle/v1/show/editLongTextDetail";//线上文章编辑
        public static  String editContentDetail = "https://app.portal.example/mag/circle/v1/show/editContentDetail";//线上文章编辑
        public static  String attachDownload = "https://app.portal.example/mag/circle/v1/show/attachDownload";//文件下载
        public static  String editContent = "https://app.portal.example/mag/circle/v1/show/editContent";//内容编辑
        public static  String editTextContent = "https://app.portal.example/mag/circle/v1/show/editTextContent";//编辑短文
        public static  String editContentSelect = "https://app.portal.example/mag/circle/v1/circle/editContentSelect";//编辑话题

        public static  String getContentPrivacy = "https://app.portal.example/mag/circle/v1/show/getContentPrivacy";//获取文章的刊登设置
        public static  String allTopic = "https://app.portal.example/mag/circle/v1/show/allTopic";
        public static  String allTopicSearch = "https://app.portal.example/mag/circle/v1/show/allTopicSearch";


        public static  String buyContent = "https://app.portal.example/mag/circle/v1/show/buyContent";//购买文章
        public static  String showShared = "https://app.portal.example/mag/circle/v2/show/showShared";//文章分享

        public static  String buyAttach = "https://app.portal.example/mag/circle/v1/show/buyAttach";//购买文章中的附件

        public static  String getRecommendGoods= "https://app.portal.example/mag/index/v1/MagShop/getRecommendGoods";//商品推荐

        public static  String showContentAssistanceList= "https://app.portal.example/mag/circle/v1/showTopicTask/showContentAssistanceList";
        public static  String showTopicTaskList = "https://app.portal.example/mag/circle/v1/showTopicTask/showTopicTaskList";//悬赏任务列表
        public static  String contentTopicAssistanceHot = "https://app.portal.example/mag/circle/v1/show/contentTopicAssistanceHot";//获取悬赏内容的热门内容动态
        public static  String topicBaseAssist = "https://app.portal.example/mag/circle/v1/showTopicTask/assistance";//助力内容
        public static  String goldAssistanceWap = "https://app.portal.example/mag/circle/v1/showTopicTask/goldAssistanceView";

        public static  String goodsSearch = "https://app.portal.example/mag/index/v2/MagShop/goodsSearch";//商品搜索
        public static  String setDivinityComment = "https://app.portal.example/mag/circle/v2/show/setDivinityComment";//设置评论为神评
        public static  String cancelDivinityComment = "https://app.portal.example/mag/circle/v2/show/cancelDivinityComment";//取消神评

        public static  String myAuditContent = "https://app.portal.example/mag/user/v1/User/myAuditContent";//我的审核
        public static  String myAuditedContent = "https://app.portal.example/mag/user/v1/user/myAuditedContent";

        public static  String getVestList = "https://app.portal.example/mag/user/v1/publicVest/getVestList";
        /**
         * This holds the same path as User.getVestUserList.
         */
        public static  String getVestUserList = "https://app.portal.example/mag/user/v1/AdminUser/getVestUserList";

    }

    /**
     * These endpoints sit under basePre's mag/addon path. MemberMakeFriends, by contrast, builds
     * its URLs on the make_friends_domain from SiteConfig.
     */
    public static class MakeFriends {
        public static String makeFriendsIndex = API.basePre + "mag/addon/v1/friend/index";
        public static String makeFriendsList = API.basePre + "mag/addon/v1/friend/getMatchingFriends";
        public static String makeFriendsHiUser = API.basePre + "mag/addon/v1/friend/getHiUser";
        public static String makeFriendsSaveLike = API.basePre + "mag/addon/v1/friend/saveLike";
        public static String makeFriendsPayHiPair = API.basePre + "mag/addon/v1/friend/payHiPair";
    }

    /**
     * list holds the same URL as Common.rolling. channelInfo (v2) and channelInfoList (v1) share
     * the infoListByCatId path name but differ in version.
     */
    public static class Info{
        // 热门资讯，列表
        public final static String list = API.basePre + "mag/info/v3/info/infoListByCatId";

        //频道ID 的文章列表
        public final static String channelInfo = API.basePre +"mag/info/v2/channel/infoListByCatId";

        public final static String channelInfoList = API.basePre +"mag/info/v1/channel/infoListByCatId";

        public static final String catInfo = API.basePre+"mag/info/v1/info/catInfo";

        //获取频道配置项列表
        public final static String channelConfigById = API.basePre +"mag/info/v2/channel/channelConfigById";

        public static final String catNearActivityPage = API.basePre +"mag/user/v1/User/catNearActivityPage";//获取频道的附近的动态
        public static final String subjectInfoList = API.basePre +"mag/info/v1/Info/infoSubject";
        public static final String infoShared = API.basePre +"mag/info/v1/info/infoShared";//文章分享
        /**
         * This is the same URL as Common.ad.
         */
        public static final String PicSlidePlace = API.basePre +"mag/operative/v1/ad/listNotEndByPlace";//图集位置的广告图片
        public static final String getInfoStyleType = API.basePre +"mag/info/v2/info/getInfoStyleType";//文章图片样式

    }
    /**
     * This is an inner class without static, but its fields are constant variables, so
     * API.Find.find_index is reachable without an instance. Because callers get the literal
     * inlined, reading these fields does not load Find at all.
     */
    public class Find {
        public  final static String find_index = API.basePre+"mag/find/v1/find/cityLifeList";
        public  final static String find_act_list = API.basePre+"mag/activity/v1/activity/activityList";
        public  final static String find_act_all_list = API.basePre+"mag/activity/v1/activity/activityListAll";

    }

    /**
     * These are absolute addresses on a third-party login host, outside both basePre and
     * SiteConfig. fixUrl returns them unchanged.
     */
    public static class YouZan {
        public static String loginYouZan = "https://uic.youzan.com/sso/open/login";
        public static String loginOutYouZan = "https://uic.youzan.com/sso/open/logout";
        public static String initToken = "https://uic.youzan.com/sso/open/initToken";

    }

    /**
     * xygNearByStore points at a separate shop host with a .php path, while xygCircleHome stays on
     * basePre.
     */
    public static class XinYueGou {
        public static String xygCircleHome = basePre + "mag/xyg/v1/xyg/xygCircleHome";
        public static String xygNearByStore ="https://vmall.shop.example/application/mallApi/majia/nearByStore.php";

    }

    /**
     * Every field in this class is non-final. businessFans sits under the circle module; the
     * remaining entries sit under mag/user/v1/Merchant.
     */
    public static class Business {

        public static String businessAllBusiness = basePre + "mag/user/v1/Merchant/businessList";// 企业号- 全部企业 - 综合
        public static String businessHomePage = basePre + "mag/user/v1/Merchant/businessHome";//   企业首页资料
        public static String getAllClassification = basePre + "mag/user/v1/Merchant/getAllClassification";// 企业资料 - 获取分类
        public static String businessAllCoupon = basePre + "mag/user/v1/Merchant/couponList"; //企业号- 全部企业 - 优惠券
        public static String businessFans = basePre + "mag/circle/v1/circle/fansPage"; //企业号-粉丝
        public static String businessPhoto = basePre + "mag/user/v1/Merchant/businessPhotoAlbum"; //企业-相册
        public static String businessCircle = basePre + "mag/user/v1/Merchant/businessCircleList"; //企业-圈子
        public static String businessStore = basePre + "mag/user/v1/Merchant/businessShopsAddress"; //商家门店
        public static String addManager = basePre + "mag/user/v1/Merchant/addManager"; //添加商家管家
        public static String delManager = basePre + "mag/user/v1/Merchant/delManager"; //删除商家管家
        public static String delBusinessFans = basePre + "mag/user/v1/Merchant/delCircleFans"; //删除商家粉丝
        public static String merchantCircleHome = basePre + "mag/user/v1/Merchant/businessCircleHome"; //企业-圈子（主页）
    }



    public static class MemberMakeFriends {
        public static String cardList = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/cardList";//名片列表
        public static String queryConditions = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/queryConditions";//查询条件，顺带查询是否已经有名片
        public static String makeFriendInfo = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/makeFriendInfo";//获取我的约会交友名片
        public static String saveMakeFriendInfo = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/saveMakeFriendInfo";//保存约会交友名片
        public static String savePrivacySet = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/savePrivacySet";//保存当前我的隐私设置
        public static String listLikeMe = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/listLikeMe";//喜欢了我
        public static String listMyLike = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/listMyLike";//我喜欢的
        public static String listMatching = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/listMatching";//互相喜欢的列表
        public static String toEncounterOperation = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/toEncounterOperation";//喜欢和不喜欢
        public static String cancelLike = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/cancelLike";//取消喜欢
        public static String cancelMatching = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/cancelMatching";//取消配对
        /**
         * This field is final but not a compile-time constant, because its initializer calls Ioc.
         * It is computed once at class initialization and can never be reassigned, unlike its
         * non-final neighbours.
         */
        public static final String makeFriendsHomepage = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/makeFriendsHomepage";//详情页面
        public static String makeFriendList = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/makeFriendsList";//列表输出
        public static String makeFriendsStyleList = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/makeFriendsStyleList";
        public static String latelyOnline = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/listLatelyOnline";//最近在线
        /**
         * meetPay uses the api/pay path on the same domain, while the other entries use api/meet.
         */
        public static String meetPay = Ioc.get(SiteConfig.class).make_friends_domain + "api/pay/v1/payForSee";
        public static String remindUserPerfectInfo = Ioc.get(SiteConfig.class).make_friends_domain + "api/meet/v1/remindUserPerfectInfo";//提醒完善资料

    }

    /**
     * Check-in endpoints, all under basePre's mag/circle/v1/PunchCard path and all final
     * constants.
     */
    public static class Clock {
        public static final String punchCard = API.basePre + "mag/circle/v1/PunchCard/addPunchCardRecord"; //打卡
        public static final String getTaskLists = API.basePre + "mag/circle/v1/PunchCard/getTaskList";
        public static final String habitRank = API.basePre + "mag/circle/v1/PunchCard/habitAllRank";
        public static final String taskRank = API.basePre + "mag/circle/v1/PunchCard/taskRank";
        public static final String clockRing = API.basePre + "mag/circle/v1/PunchCard/circleInfo";
        public static final String clockInshowComment = API.basePre + "mag/circle/v1/PunchCard/showComment";  //内容评论
        public static final String clockInapplaudComment = API.basePre + "mag/circle/v1/PunchCard/applaudComment";  //评论点赞
        public static final String clockIncancelapplaudComment = API.basePre + "mag/circle/v1/PunchCard/cancelApplaudComment";  //取消评论点赞
        public static final String contentAdd = API.basePre + "mag/circle/v1/PunchCard/contentAdd";  //打卡编辑内容提交
        public static final String contentDel = API.basePre + "mag/circle/v1/PunchCard/contentDel";  //删除打卡内容
        public static final String clockIncommentDel = API.basePre + "mag/circle/v1/PunchCard/commentDelete";  //删除评论
        public static final String clockInAddApplaud = API.basePre + "mag/circle/v1/PunchCard/contentAddApplaud";  //打卡内容点赞
        public static final String clockInCancelApplaud = API.basePre + "mag/circle/v1/PunchCard/contentCancelApplaud";  //取消打卡内容点赞
        public static final String clockInAddComment = API.basePre + "mag/circle/v1/PunchCard/contentAddComment";  //发布打卡内容评论或回复
        public static final String clockIncontentHot = API.basePre + "mag/circle/v1/PunchCard/contentHot";  //打卡热门
        public static final String clockIncontentNew = API.basePre + "mag/circle/v1/PunchCard/contentNew";  //打卡最新
        public static final String clockIncontentList = API.basePre + "mag/circle/v1/PunchCard/contentView";  //打卡内容列表

    }

    public static class Download {
        public static String delAttachment = API.basePre + "mag/circle/v1/forum/delAttachment";
    }

    /**
     * selectCollection holds the same URL as myCollectList. subscribe and collectContentPage write
     * the host literally rather than through basePre.
     */
    public static class Collection {
        public static final String myCollectList = API.basePre + "mag/circle/v1/collect/myCollectList";
        public static final String collectDetail = API.basePre + "mag/circle/v1/collect/collectDetail";
        public static String mySubCollectList = API.basePre + "mag/circle/v1/collect/mySubCollectList";
        public static String editCollect = API.basePre + "mag/circle/v1/collect/editCollect";//编辑专栏名称
        public static String collectDelete = API.basePre + "mag/circle/v1/collect/collectDelete";//删除专栏
        public static String serialOrFinish = API.basePre + "mag/circle/v1/collect/serialOrFinish";//设置专栏是否完结
        public static String setOrder = API.basePre + "mag/circle/v1/collect/setOrder";//设置专栏文章的排序
        public static String createCollect = API.basePre + "mag/circle/v1/collect/createCollect";//创建专栏标题
        public static String addCollectContent = API.basePre + "mag/circle/v1/collect/addCollectContent";//添加专栏文章
        public static String selectCollection = API.basePre + "mag/circle/v1/collect/myCollectList";//选择专栏
        public static String setCollectPrice = API.basePre + "mag/circle/v1/collect/setCollectPrice";//设置专栏的价格
        public static final String subscribe = "https://app.portal.example/mag/circle/v1/collect/subscribe";//专栏订阅
        public static String removeCollectContent = API.basePre + "mag/circle/v1/collect/removeCollectContent";//专栏文章删除
        public static String getContentNextPage = API.basePre + "mag/circle/v1/collect/getContentNextPage";
        public static String userContentList = API.basePre + "mag/circle/v1/collect/userContentList";
        public static final String collectContentPage = "https://app.portal.example/mag/circle/v1/collect/collectContentPage";//专栏内容列表
    }

    /**
     * pay_column_domain is joined directly to the path, so the same trailing-slash rule as
     * MemberMakeFriends applies to it. recharge is the only field here built on basePre. Each
     * SiteConfig-based value is fixed when SpecialColumn first initializes, unless it is
     * reassigned later.
     */
    public static class SpecialColumn {
        public static String getColumnInfo = Ioc.get(SiteConfig.class).pay_column_domain+"api/column/v1/getColumnInfo";
        public static String pageContent  = Ioc.get(SiteConfig.class).pay_column_domain+"api/content/v1/pageContent";
        public static String buyColumn  = Ioc.get(SiteConfig.class).pay_column_domain+"api/column/v1/buyColumn";
        public static String buyContent  = Ioc.get(SiteConfig.class).pay_column_domain+"api/content/v1/buyContent";
        public static String recharge  = API.basePre+"mag/user/v1/virtualCurrency/budgetRecharge";
        public static String pageBuyColumn  = Ioc.get(SiteConfig.class).pay_column_domain+"api/column/v1/pageBuyColumn";
        public static String pageBuyContent  = Ioc.get(SiteConfig.class).pay_column_domain+"api/content/v1/pageBuyContent";
        public static String contentView  = Ioc.get(SiteConfig.class).pay_column_domain+"api/content/v2/contentView";
        public static String replyList  = Ioc.get(SiteConfig.class).pay_column_domain+"api/v1/comment/replyList"; // 查看某一个评论的回复列表
        public static String commentList  = Ioc.get(SiteConfig.class).pay_column_domain+"api/v1/comment/commentList";
        public static String applaud  = Ioc.get(SiteConfig.class).pay_column_domain+"api/v1/applaud/applaud";
        public static String cancelApplaud  = Ioc.get(SiteConfig.class).pay_column_domain+"api/v1/applaud/cancelApplaud";
        public static String commentReply  = Ioc.get(SiteConfig.class).pay_column_domain+"api/v1/comment/commentReply";
        public static String commentDelete  = Ioc.get(SiteConfig.class).pay_column_domain + "api/v1/comment/commentDelete";
        public static String redeemUrl = Ioc.get(SiteConfig.class).pay_column_domain+"api/redeem/redeemUrl";
    }


}
