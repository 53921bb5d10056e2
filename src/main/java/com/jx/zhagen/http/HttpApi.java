/*
 * Builds each request the app sends to its housing backend. Every public method gathers form
 * fields or path segments, picks an endpoint derived from HTTP_BASE_URL, and hands the request and
 * the caller's listener to the shared JxHttpUtil, so results arrive only through that listener and
 * nothing is returned. One lazily created instance keeps the first Context and a JxHttpUtil set up
 * once. Login state comes from JxUserInfoUtil, and device and push identity from JxDeviceUtil and
 * PushUtil, all read at call time. Signed-in calls therefore send userid and apikey, while guest
 * calls fall back to device_id or placeholder "0" values.
 */
package com.jx.zhagen.http;

import android.content.Context;

import com.jx.zhagen.R;
import com.jx.zhagen.model.EntrustInfo;
import com.jx.zhagen.model.ReserveInfo;
import com.jx.zhagen.model.UserInfo;
import com.jx.zhagen.utils.AbBase64RequestParams;
import com.jx.zhagen.utils.JxDeviceUtil;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxStringUtils;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.PushUtil;

/**
 * 
 * @ClassName: HttpApi
 * @Description: HTTP请求
 */
public class HttpApi {
	private final static String TAG = HttpApi.class.getSimpleName();
	/**
	 * Shared instance. It is null until the first getInstance call and is then reused for the life
	 * of the process.
	 */
	private static HttpApi instance = null;
	// 接口基础路径-外网
	public static final String HTTP_BASE_URL = "http://api.house.example/2.0.0/";
	// 资源基础路径-内网
	 public static final String HTTP_SERVER_PREFIX = "http://192.168.2.193:441/";
	//判断是否验证的链接
    public static final String HTTP_URL_NEWENTRUST = "http://apidev.house.example/";
    
	/**
	 * Context captured on the first getInstance call. Several methods read login and device state
	 * through this field even when the caller passes its own Context.
	 */
	private Context mContext;
	/**
	 * Shared transport that performs every GET and POST here. It is configured once in the
	 * constructor, so all requests share its debug and timeout settings.
	 */
	private JxHttpUtil mJxHttpUtil = null;

	// 版本更新
	private static final String PATH_USER_VERSION_UPDATING = HTTP_BASE_URL + "baidu/android_version_change/android_";
	// 广告图片请求
	private static final String PATH_AD_RESULT = HTTP_BASE_URL + "image/advertisement";
	/**
	 * Report endpoint used by getReportResult. Unlike most paths, it is posted to without extra
	 * segments.
	 */
	private static final String REPORT_RESULT = HTTP_BASE_URL + "report/add";
	/**
	 * Single carousel image endpoint; getOneADResult appends "/" and the file id.
	 */
	private static final String PATH_ONE_AD_RESULT = HTTP_BASE_URL + "image/focus_thumb";
	/**
	 * Thumbnail list endpoint; getHouseThumb appends the house code, house type and a digest as
	 * three path segments.
	 */
	private static final String GET_HOUSE_THUMB = HTTP_BASE_URL + "image/get_house_thumb";
	/** 用户登陆*/
	private final static String PATH_USER_LOGIN = HTTP_BASE_URL + "user/login";
	/** 用户登陆*/
	private final static String PATH_USER_SMS_LOGIN = HTTP_BASE_URL + "user/sms_login";
	/** 注册*/
	private final static String PATH_USER_REGISTER = HTTP_BASE_URL + "user/register";
	/** 发送验证码*/
	private final static String PATH_USER_MESSAGE = HTTP_BASE_URL + "mobile/sendmessage";
	/** 获取委托列表*/
	private final static String PATH_USER_ENTRUSTINFO = HTTP_BASE_URL + "entrust/my/";
	/** 客户点评经纪人*/
	private final static String PATH_BESPEAK_EVALUATE = HTTP_BASE_URL + "bespeak/evaluate";
	/** 批量判断是否关注*/
	private final static String PATH_FAVORITE_VERIFY_MORE = HTTP_BASE_URL + "favorite/verify_more";
	/** 忘记密码*/
	private final static String PATH_USER_CHANGEPASSWD = HTTP_BASE_URL + "find/changepasswd";
	/** 修改密码*/
	private final static String PATH_USER_CHANGE_PASSWORD = HTTP_BASE_URL + "user/changepasswd";
	/** 保存修改*/
	private final static String PATH_USER_UPDATE_USERINFO = HTTP_BASE_URL + "user/changedisplayname";
	/** 提交委托*/
	private final static String PATH_USER_ENTRUST = HTTP_BASE_URL + "entrust/add";
	/**未登陆重设密码*/
	private final static String PATH_USER_SET_PASSWORD = HTTP_BASE_URL + "user/set_newpwd";
	/**邮箱验证*/
	private final static String PATH_USER_VALID_EMAIL = HTTP_BASE_URL + "user/valid_email";
	/**提交委托(新接口)*/
	private final static String PATH_USER_NEWENTRUST = HTTP_BASE_URL + "entrust/add";
	/** 获取用户信息*/
	private final static String PATH_USER_GET_USER_INFOR = HTTP_BASE_URL + "user/read";
	/**获取 个人/设备 关注*/
	private final static String PATH_USER_GET_USER_MY_ATTENTION = HTTP_BASE_URL + "favorite/my";
	/**设备关注消息列表*/
	private final static String PATH_USER_GET_USER_MY_ATTENTION_UNLOGIN = HTTP_BASE_URL + "favorite/device_my";
	/** 修改登陆名*/
	private final static String PATH_USER_CHANGE_LOGIN_NAME = HTTP_BASE_URL + "user/changeloginname";
	/** 修改头像*/
	private final static String PATH_USER_CHANGE_USER_HEAD = HTTP_BASE_URL + "user/changepic";
	/** 修改昵称*/
	private final static String PATH_USER_CHANGE_USER_NAME = HTTP_BASE_URL + "user/changedisplayname";
	/** 退出登陆*/
	private final static String PATH_USER_LOGIN_OUT = HTTP_BASE_URL + "user/logout";
	/** 通话记录接口*/
	private final static String PATH_USER_GET_USER_CALL_RECORDS = HTTP_BASE_URL + "telephone/my";
	/** 删除通话记录接口*/
	private final static String PATH_USER_DELETE_ONE_CALL_RECORDS = HTTP_BASE_URL + "telephone/cancel";
	/** 删除全部通话记录*/
	private final static String PATH_USER_DELETE_ALL_CALL_RECORDS = HTTP_BASE_URL + "telephone/cancel_all";
	/** 取消单个关注*/
	private final static String PATH_DELETE_ONE_ATTENTION = HTTP_BASE_URL + "favorite/cancel";
	/** 取消全部关注*/
	private final static String PATH_DELETE_ALL_ATTENTION = HTTP_BASE_URL + "favorite/cancel_all";
	/** 相似房源*/
	private final static String PATH_USER_GET_USER_MY_ATTENTION_COGRADIENT = HTTP_BASE_URL + "favorite/cogradient";
	/** 二手房详情*/
	private final static String PATH_ERSHOUFANG_DETAIL = HTTP_BASE_URL + "ershoufang/ershoufang_detail";
	/** 租房详情*/
	private final static String PATH_RENTHOUSE_DETAIL = HTTP_BASE_URL + "renthouse/detail";
	/** 发送反馈消息*/
	private final static String PATH_USER_FEED_BACK = HTTP_BASE_URL + "user/feedback";
	/** 反馈消息列表*/
	private final static String PATH_USER_FEEDBACK_READ = HTTP_BASE_URL + "user/feedback_read";
	/** 活动推送开关接口*/
	private final static String PATH_USER_IS_NOTICE = HTTP_BASE_URL + "baidu/isnotice";
	/** 登录用户和设备历史记录获取接口*/
	private final static String PATH_USER_GET_USER_BROWS_HISTORY = HTTP_BASE_URL + "browse/my_browse";
	/** 删除那个登录用户单个或者设备浏览记录*/
	private final static String PATH_DELETE_ONE_BROWS_HISTORY = HTTP_BASE_URL + "browse/cancel";
	/** 删除全部登录用户浏览记录*/
	private final static String PATH_DELETE_ALL_BROWS_HISTORY = HTTP_BASE_URL + "browse/cancel_all";
	/** 删除搜索记录*/
	private final static String PATH_DELETE_ONE_SEARCH_HISTORY = HTTP_BASE_URL + "history/login_user_cancel";
	/**
	 *  预约看房
	 * bespeak/add
	 */
	private final static String PATH_BESPEAK_ADD = HTTP_BASE_URL + "bespeak/add";
	/**
	 *  预约看房-判断是否预约过
	 */
	private final static String PATH_BESPEAK_VERIFY = HTTP_BASE_URL + "bespeak/verify_bespeak";
	/** 获取优惠券*/
	private final static String PATH_GET_MYCOUPON = HTTP_BASE_URL + "voucher/getvoucher";
	
	
	/**
	 * Private, so getInstance is the only way to build one. It sets debug off and a timeout of
	 * 15000 on the shared JxHttpUtil before any request can be made.
	 */
	private HttpApi(Context context) {
		mContext = context;
		mJxHttpUtil = JxHttpUtil.getInstance(mContext);
		mJxHttpUtil.setDebug(false);
		mJxHttpUtil.setTimeout(15000);
	}

	/**
	 * Returns the same object on every call after the first. The context given on later calls is
	 * ignored, because only the first one is stored in mContext.
	 */
	public static HttpApi getInstance(Context context) {
		if (null == instance) {
			instance = new HttpApi(context);
		}
		return instance;
	}

	/**
	 * 登录
	 */
	public void doLoginPost(Context context, String phone, String pass, JxHttpResponseListener jxHttpResponseListener) {
		// Password login. The device id and both push identifiers are sent with the credentials,
		// so the server can link this device to the account. devicetype is always "1".
		JxBase64RequestParams params = new JxBase64RequestParams();
		params.put("mobile", phone);
		params.put("password", pass);
		params.put("device_id", JxDeviceUtil.getDeviceId(context));// 设备ID
		params.put("devicetype", "1");// 设备类型
		params.put("baiduuserid", PushUtil.getPushUserId(context));// 百度用户ID
		params.put("baiduchannelid", PushUtil.getPushChannelId(context));// 百度渠道ID
		mJxHttpUtil.post(PATH_USER_LOGIN, params, jxHttpResponseListener);
	}
	
	/**
	 * @param context
	 * @param phone
	 * @param code
	 * @param jxHttpResponseListener 
	 * 验证码登陆
	 */
	public void doSmsLoginPost(Context context, String phone, String code, JxHttpResponseListener jxHttpResponseListener) {
		// Same field set as doLoginPost, except the SMS code replaces the password and the request
		// goes to the sms_login endpoint.
		JxBase64RequestParams params = new JxBase64RequestParams();
		params.put("mobile", phone);
		params.put("code", code);
		params.put("device_id", JxDeviceUtil.getDeviceId(context));// 设备ID
		params.put("devicetype", "1");// 设备类型
		params.put("baiduuserid", PushUtil.getPushUserId(context));// 百度用户ID
		params.put("baiduchannelid", PushUtil.getPushChannelId(context));// 百度渠道ID
		mJxHttpUtil.post(PATH_USER_SMS_LOGIN, params, jxHttpResponseListener);
	}

	/**
	 * 
	 * @Title: doIsGuanZhu
	 * @Description: 是否关注/取消关注
	 * @param context
	 * @param dataId
	 * @param jxStringHttpResponseListener
	 * @param dataType   1、4、7添加关注，2、5、8判断是否关注，其余取消关注
	 */
	public void doIsGuanZhu(Context context, String dataId, JxStringHttpResponseListener jxStringHttpResponseListener, int dataType) {
		// Encodes both the target kind and the action in dataType, in groups of three. For
		// example, dataType 5 gives type "1" and a verify call, and dataType 7 gives type "3" and
		// an add call.
		AbBase64RequestParams params = new AbBase64RequestParams();
		String url = HTTP_BASE_URL + "favorite/";
		// Identity fields are chosen by isLogin: guests send device and push identifiers,
		// signed-in users send userid and apikey.
		if (!JxUserInfoUtil.isLogin(mContext)) {
			params.put("device_id", JxDeviceUtil.getDeviceId(context));// 设备ID
			params.put("devicetype", "1");// 设备类型
			params.put("baiduchannelid", PushUtil.getPushChannelId(mContext));// 百度渠道ID
			params.put("baiduuserid", PushUtil.getPushUserId(mContext));// 百度用户ID
		} else {
			params.put("userid", JxUserInfoUtil.getUserId(mContext));
			params.put("apikey", JxUserInfoUtil.getAPIKEY(mContext));
		}
		params.put("code", dataId);
		// Maps dataType to the server's type field: 1 to 3 give "2", 4 to 6 give "1", and any
		// other value, including 0 or negatives, gives "3".
		if(dataType == 1 ||dataType == 2 ||dataType == 3){
			params.put("type", "2");
		}else if(dataType == 4 ||dataType == 5 ||dataType == 6){
			params.put("type", "1");
		}else{
			params.put("type", "3");
		}
		// The endpoint prefix is chosen by whether the stored user id is null or empty, which is a
		// separate check from the isLogin test above. The device_ endpoints serve guests.
		if (JxStringUtils.isNullOrEmpty(JxUserInfoUtil.getUserId(mContext))) {
			// 1, 4 and 7 add a favorite, 2, 5 and 8 check one, and every other value cancels. With
			// a user id, dataType 2 posts to favorite/verify_favorite.
			if(dataType == 1 ||dataType == 4 ||dataType == 7){
				url += "device_add";
			}else if(dataType == 2 ||dataType == 5 ||dataType == 8){
				url += "device_verify_favorite";
			}else{
				url += "device_cancel";
			}
		} else {
			if(dataType == 1 ||dataType == 4 ||dataType == 7){
				url += "add";
			}else if(dataType == 2 ||dataType == 5 ||dataType == 8){
				url += "verify_favorite";
			}else{
				url += "cancel";
			}
		}
		mJxHttpUtil.post(url, params, jxStringHttpResponseListener);
		// Logs the final URL after the request has been queued.
		JxLogUtil.e("xse", url);
	}

	/**
	 * 获取一房详情接口(登陆和游客均用此接口)
	 * @param typeCode 房源类型 1:二手房 其他:租房
	 * @param houseCode 房源id 
	 * @param userId 用户id
	 * @param jxStringHttpResponseListener
	 */
	public void doGetHouseInfo(int typeCode, String houseCode, String userId,
			JxStringHttpResponseListener jxStringHttpResponseListener) {
		// Only typeCode 1 selects the second-hand detail endpoint; every other value falls through
		// to the rental endpoint.
		String targetUrl;
		// 按照类型处理
		if (typeCode == 1) {
			// 二手房
			targetUrl = PATH_ERSHOUFANG_DETAIL;
		} else {
			// 租房
			targetUrl = PATH_RENTHOUSE_DETAIL;
		}
		// House code and user id become path segments. For example, typeCode 1, houseCode "A1" and
		// userId "9" give ershoufang/ershoufang_detail/A1/9. A null userId is concatenated as the
		// text "null".
		String urlString = targetUrl + "/" + houseCode + "/" + userId;
		JxLogUtil.i("gmx", urlString);
		mJxHttpUtil.get(urlString, jxStringHttpResponseListener);
	}

	/**
	 * 取消全部收藏
	 * @param context
	 * @param type 设备关注类型
	 * @param jxStringHttpResponseListener
	 */
	public void doDeleteAllAttention(Context context, int type, JxStringHttpResponseListener jxStringHttpResponseListener) {
		// Clears every favorite of one type. Guests, meaning a null or empty stored user id, hit
		// device_cancel_all and send only device_id. Signed-in users hit cancel_all with userid
		// and apikey. The type is appended in both cases.
		AbBase64RequestParams params = new AbBase64RequestParams();
		String url = HTTP_BASE_URL + "favorite/";
		if (JxStringUtils.isNullOrEmpty(JxUserInfoUtil.getUserId(context))) {// 游客
			params.put("device_id", JxDeviceUtil.getDeviceId(context));
			url += "device_cancel_all";
		} else {
			params.put("userid", JxUserInfoUtil.getUserId(context));
			params.put("apikey", JxUserInfoUtil.getAPIKEY(context));
			url += "cancel_all";
		}
		params.put("type", type + "");
		JxLogUtil.i("gmx:" + url);
		mJxHttpUtil.post(url, params, jxStringHttpResponseListener);
	}

	/**
	 * 注册
	 */
	public void doRegisterPost(Context context, String phone, String pwd, String code, JxHttpResponseListener jxHttpResponseListener) {
		// Registration sends the device id under the key "devicecode", not "device_id" as login
		// does, together with the SMS code as mobilevcode.
		JxBase64RequestParams params = new JxBase64RequestParams();
		params.put("mobile", phone);
		params.put("password", pwd);
		params.put("devicetype", "1");// 设备类型
		params.put("mobilevcode", code);
		params.put("devicecode", JxDeviceUtil.getDeviceId(context));
		mJxHttpUtil.post(PATH_USER_REGISTER, params, jxHttpResponseListener);
	}

	/**
	 * 获取验证码
	 */
	public void doGetCode(String phone, int sendType, JxHttpResponseListener jxHttpResponseListener) {
		// The field type is always "1". send_type is added only when sendType equals 1, and every
		// other value omits the field entirely.
		AbBase64RequestParams params = new AbBase64RequestParams();
		params.put("mobile", phone);
		params.put("type", "1");
		// sendType为1时才传send_type=1
		if (sendType == 1) {
			params.put("send_type", "1");
		}
		mJxHttpUtil.post(PATH_USER_MESSAGE, params, jxHttpResponseListener);
	}

	/**
	 * 获取个人委托信息
	 */
	public void doGetEntrustInfo(String id, String apiKey, int page, int page_num,
			JxHttpResponseListener jxHttpResponseListener) {
		// The base path already ends in a slash, so segments run id/page/page_num/apiKey. For
		// example, id "7", page 1, page_num 10 and apiKey "k" give entrust/my/7/1/10/k.
		String urlString = PATH_USER_ENTRUSTINFO + "" + id + "/" + page + "/" + page_num + "/" + apiKey;
		mJxHttpUtil.get(urlString, jxHttpResponseListener);

	}

	/**
	 * 勘看经纪人后分数和点评
	 */
	public void doAssessBroker(String bespeak_id, String score, String evaluate, JxHttpResponseListener jxHttpResponseListener) {
		// The rating and review come from the caller, but userid and apikey are read from the
		// stored login, so this works only for the account currently saved on the device.
		AbBase64RequestParams params = new AbBase64RequestParams();
		params.put("bespeak_id", bespeak_id);
		params.put("score", score);
		params.put("evaluate", evaluate);
		params.put("userid", JxUserInfoUtil.getUserId(mContext));
		params.put("apikey", JxUserInfoUtil.getAPIKEY(mContext));
		mJxHttpUtil.post(PATH_BESPEAK_EVALUATE, params, jxHttpResponseListener);
	}

	/**
	 * 批量判断是否关注
	 */
	public void getMyFavorites(String userid, String apikey, int type, JxHttpResponseListener jxHttpResponseListener) {
		// Posts the caller's credentials and a type to verify_more, which checks favorite status
		// in bulk for that account.
		JxBase64RequestParams params = new JxBase64RequestParams();
		params.put("userid", userid);
		params.put("apikey", apikey);
		params.put("type", type + "");
		mJxHttpUtil.post(PATH_FAVORITE_VERIFY_MORE, params, jxHttpResponseListener);
	}

	/**
	 * 忘记密码接口
	 */
	public void doForgetPwdPost(String phone, String password, String checkNum, JxHttpResponseListener jxHttpResponseListener) {
		// The same password is sent as both password and repassword, so any confirm-field match
		// must be checked by the caller before this runs.
		JxBase64RequestParams params = new JxBase64RequestParams();
		params.put("mobile", phone);
		params.put("password", password);
		params.put("repassword", password);
		params.put("mobilevcode", checkNum);
		mJxHttpUtil.post(PATH_USER_CHANGEPASSWD, params, jxHttpResponseListener);
	}

	/**
	 * 修改密码
	 */
	public void changePassWord(String pwd, String password, String passwordf, String user_id, String user_apikey,
			JxHttpResponseListener jxHttpResponseListener) {
		// All three password fields and the credentials are forwarded unchanged; any comparison
		// between them is left to the server.
		JxBase64RequestParams params = new JxBase64RequestParams();
		params.put("pwd", pwd);
		params.put("password", password);
		params.put("passwordf", passwordf);
		params.put("userid", user_id);
		params.put("apikey", user_apikey);
		mJxHttpUtil.post(PATH_USER_CHANGE_PASSWORD, params, jxHttpResponseListener);
	}

	/**
	 * 未登陆获取委托重设密码
	 */
	public void setPassWord(String password, String code, String mobile, String user_id, String user_apikey,
			JxHttpResponseListener jxHttpResponseListener) {
		// Resets the password with an SMS code for a user who is not signed in. The user id and
		// apikey are still supplied by the caller.
		JxBase64RequestParams params = new JxBase64RequestParams();
		params.put("password", password);
		params.put("code", code);
		params.put("mobile", mobile);
		params.put("userid", user_id);
		params.put("apikey", user_apikey);
		mJxHttpUtil.post(PATH_USER_SET_PASSWORD, params, jxHttpResponseListener);
	}

	
	/**
	 * 保存修改
	 */
	public void updateUserInfo(UserInfo userInfo, JxHttpResponseListener jxHttpResponseListener) {
		// Every value, including ID and APIKEY for authentication, is taken from the given
		// UserInfo. The request posts to the same changedisplayname path as
		// PATH_USER_CHANGE_USER_NAME.
		JxBase64RequestParams params = new JxBase64RequestParams();
		params.put("displayname", userInfo.DISPLAY_NAME);
		params.put("email", userInfo.EMAIL);
		params.put("gender", userInfo.GENDER);
		params.put("birthdata", userInfo.BIRTHDATE);
		params.put("userid", userInfo.ID);
		params.put("apikey", userInfo.APIKEY);
		mJxHttpUtil.post(PATH_USER_UPDATE_USERINFO, params, jxHttpResponseListener);
	}
	
	/**
	 * 验证邮箱
	 */
	public void validEmail(String userId, String email, JxHttpResponseListener jxHttpResponseListener) {
		// Sends only the user id and email, without an apikey.
		JxBase64RequestParams params = new JxBase64RequestParams();
		params.put("userid", userId);
		params.put("email", email);
		mJxHttpUtil.post(PATH_USER_VALID_EMAIL, params, jxHttpResponseListener);
	}
	
	/**
	 * 提交委托
	 */
	public void addEntrust(EntrustInfo entrustInfo, String mobile, String user_name, String code, JxHttpResponseListener jxHttpResponseListener) {
		// Room, hall and bathroom counts are turned into text by string concatenation. Area, price
		// and the building and community identifiers are passed as stored in EntrustInfo.
		JxBase64RequestParams params = new JxBase64RequestParams();
		params.put("bd_id", entrustInfo.bd_id);
		/**
		 * 添加bbd_id
		 */
		params.put("bbd_id", entrustInfo.bbd_id);
		params.put("community_id", entrustInfo.community_id);
		params.put("community_name", entrustInfo.community_name);
		params.put("house_room", entrustInfo.house_room + "");
		params.put("house_hall", entrustInfo.house_hall + "");
		params.put("house_bathroom", entrustInfo.house_bathroom + "");
		params.put("house_area", entrustInfo.house_area);
		params.put("house_price", entrustInfo.house_price);
		params.put("device_id", JxDeviceUtil.getDeviceId(mContext));
		params.put("mobile", mobile);
		params.put("user_name", user_name);
		params.put("code", code);
		// Signed-in users send their stored uid and apikey; guests send "0" for both so the fields
		// are never absent.
		if (JxUserInfoUtil.isLogin(mContext)) {
			params.put("uid", JxUserInfoUtil.getUserId(mContext));
			params.put("apikey", JxUserInfoUtil.getAPIKEY(mContext));
		} else {
			params.put("uid", "0");
			params.put("apikey", "0");
		}
		params.put("devicetype", "1");
		params.put("baiduuserid", PushUtil.getPushUserId(mContext));
		params.put("baiduchannelid", PushUtil.getPushChannelId(mContext));
		// Posts to PATH_USER_ENTRUST, which holds the same entrust/add path as
		// PATH_USER_NEWENTRUST.
		mJxHttpUtil.post(PATH_USER_ENTRUST, params, jxHttpResponseListener);
	}
	
	/**
	 * 获取用户信息
	 */
	public void getUserInfor(String user_id, JxHttpResponseListener jxHttpResponseListener) {
		// The user id is appended as a raw userid query parameter, not as a path segment or form
		// field.
		String urlString = PATH_USER_GET_USER_INFOR + "?userid=" + user_id;
		mJxHttpUtil.get(urlString, jxHttpResponseListener);
	}
	
	/**
	 * 我的关注
	 * 
	 * @param page
	 * @param page_num
	 * @param user_id
	 * @param user_apikey
	 * @param type
	 * @param jxHttpResponseListener
	 */
	public void getUserFavorites(String page, String page_num, String user_id, String user_apikey, int type,
			JxHttpResponseListener jxHttpResponseListener) {
		// Only a null user_id selects the guest route; an empty string still takes the signed-in
		// branch.
		String urlString =""; 
		if(user_id == null){
			// Guest path: device id, page, page size and type, with no apikey. For example, device
			// "d", page "1", size "20" and type 2 give favorite/device_my/d/1/20/2.
			urlString = PATH_USER_GET_USER_MY_ATTENTION_UNLOGIN + "/" + JxDeviceUtil.getDeviceId(mContext) + "/" + page + "/" + page_num + "/" + type;
		}else{
			// Signed-in path puts the apikey between the page size and the type, so the segment
			// count differs from the guest route.
			urlString = PATH_USER_GET_USER_MY_ATTENTION + "/" + user_id + "/" + page + "/" + page_num + "/" + user_apikey + "/" + type;
		}
		mJxHttpUtil.get(urlString, jxHttpResponseListener);
	}

	/**
	 * 我的关注取消取消某个房源
	 */
	public void deleteOneFavorites(String apiKey, String attentionId, String userId, int dataType,
			JxHttpResponseListener jxHttpResponseListener) {
		// Removes one favorite for a signed-in user. The attention id goes in the code field and
		// the int type is sent as text.
		JxBase64RequestParams params = new JxBase64RequestParams();
		params.put("code", attentionId);
		params.put("userid", userId);
		params.put("apikey", apiKey);
		params.put("type", dataType + "");
		mJxHttpUtil.post(PATH_DELETE_ONE_ATTENTION, params, jxHttpResponseListener);
	}
	
	/**
	 * 注销登录
	 */
	public void logOut(String user_id, String user_apikey, JxHttpResponseListener jxHttpResponseListener) {
		// Logs out the session that the given user id and apikey identify on the server.
		JxBase64RequestParams params = new JxBase64RequestParams();
		params.put("userid", user_id);
		params.put("apikey", user_apikey);
		mJxHttpUtil.post(PATH_USER_LOGIN_OUT, params, jxHttpResponseListener);
	}

	/**
	 * 用户反馈消息
	 */
	public void doFeedBackPost(Context context, String devicecode, String content, JxHttpResponseListener jxHttpResponseListener) {
		// The source field is always "3". The device code comes from the caller, and the push
		// identifiers are read through the passed context.
		JxBase64RequestParams params = new JxBase64RequestParams();
		params.put("devicecode", devicecode);
		params.put("content", content);
		params.put("source", "3");
		params.put("baiduuserid", PushUtil.getPushUserId(context));// 百度用户ID
		params.put("baiduchannelid", PushUtil.getPushChannelId(context));// 百度渠道ID
		mJxHttpUtil.post(PATH_USER_FEED_BACK, params, jxHttpResponseListener);
	}

	/**
	 * 反馈消息列表
	 */
	public void doFeedBackList(Context context, String devicecode, String start, String end, JxHttpResponseListener jxHttpResponseListener,
			String isPush) {
		// Builds /devicecode/start/end/isPush and appends it to the feedback read path. The same
		// string is logged before the GET is sent.
		StringBuilder sb2 = new StringBuilder();
		sb2.append("/").append(devicecode).append("/").append(start).append("/").append(end).append("/")
				.append(isPush);
		JxLogUtil.v("dev.log", "feedback url is :" + PATH_USER_FEEDBACK_READ + sb2.toString());
		mJxHttpUtil.get(PATH_USER_FEEDBACK_READ + sb2.toString(), jxHttpResponseListener);
	}

	/**
	 * 版本更新接口
	 */
	public void doVersionUpdating(Context context, JxHttpResponseListener jxHttpResponseListener) {
		// The base path ends in "android_", so the version name from resources is joined to it
		// directly, then a slash and the channel id.
		mJxHttpUtil.get(PATH_USER_VERSION_UPDATING + context.getResources().getString(R.string.apk_version_name) + "/"
				+ context.getResources().getString(R.string.channel_id), jxHttpResponseListener);
	}
	
	/**
	 * 取得房源缩略图图像列表
	 */
	public void getHouseThumb(String houseCode, int houseType, JxHttpResponseListener jxHttpResponseListener) {
		// The last segment is the MD5 text that JxStringUtils.getMD5Str computes from a constant,
		// so it is the same on every call.
		String urlString = GET_HOUSE_THUMB + "/" + houseCode + "/" + houseType + "/" + JxStringUtils.getMD5Str("YOUR_THUMB_SALT");
		mJxHttpUtil.get(urlString, jxHttpResponseListener);
	}

	/**
	 * 提交预约
	 */
	public void doAddReserve(Context context, String name, String code, ReserveInfo reserveInfo, JxHttpResponseListener jxHttpResponseListener) {
		// The mobile, uid and apikey come from the stored login through mContext, not from the
		// arguments. The booking details come from ReserveInfo, with house_type and datetype
		// converted to text.
		AbBase64RequestParams params = new AbBase64RequestParams();
		params.put("mobile", JxUserInfoUtil.getMobile(mContext));
		params.put("user_name", name);
		params.put("code", code);
		params.put("uid", JxUserInfoUtil.getUserId(mContext));
		params.put("apikey", JxUserInfoUtil.getAPIKEY(mContext));
		params.put("device_id", JxDeviceUtil.getDeviceId(mContext));
		params.put("house_id", reserveInfo.house_id);
		params.put("house_type", reserveInfo.house_type + "");
		params.put("agent_id", reserveInfo.agent_id);
		params.put("agent_name", reserveInfo.agent_name);
		params.put("agent_mobile", reserveInfo.agent_mobile);
		params.put("datetype", reserveInfo.datetype + "");
		params.put("sex", reserveInfo.sex);
		params.put("community_id", reserveInfo.community_id);
		params.put("community_name", reserveInfo.community_name);
		params.put("devicetype", "1");
		params.put("baiduuserid", PushUtil.getPushUserId(context));// 百度用户ID
		params.put("baiduchannelid", PushUtil.getPushChannelId(context));// 百度渠道ID
		mJxHttpUtil.post(PATH_BESPEAK_ADD, params, jxHttpResponseListener);
	}

	/**
	 * 获取客户预约过的房源、经纪人
	 */
	public void getMyReserve(String page, String page_num, int type, JxHttpResponseListener jxHttpResponseListener) {
		// Path segments run user id, page, page size, apikey and type. The user id and apikey are
		// read from the stored login at call time.
		String urlString = HTTP_BASE_URL + "bespeak/my_bespeak/" + JxUserInfoUtil.getUserId(mContext) + "/" + page + "/" + page_num + "/"
				+ JxUserInfoUtil.getAPIKEY(mContext)
				+ "/" + type;
		mJxHttpUtil.get(urlString, jxHttpResponseListener);
	}

	/**
	 * 预约看房-判断是否预约过
	 */
	public void doVerifyReserve(Context context, String house_id, String house_type, JxHttpResponseListener jxHttpResponseListener) {
		// Checks whether the stored user has already booked this house. house_id and house_type
		// are sent exactly as given.
		AbBase64RequestParams params = new AbBase64RequestParams();
		params.put("userid", JxUserInfoUtil.getUserId(mContext));
		params.put("apikey", JxUserInfoUtil.getAPIKEY(mContext));
		params.put("house_id", house_id);
		params.put("house_type", house_type);
		mJxHttpUtil.post(PATH_BESPEAK_VERIFY, params, jxHttpResponseListener);
	}
	
	/**
	 * 获取广告图片
	 * 
	 * @param jxHttpResponseListener
	 */
	public void getADResult(JxHttpResponseListener jxHttpResponseListener) {
		// This request uses the key device_type with the value "2", unlike the devicetype "1" that
		// other calls send.
		AbBase64RequestParams params = new AbBase64RequestParams();
		params.put("device_type", "2"); // 设备类型
		mJxHttpUtil.post(PATH_AD_RESULT, params, jxHttpResponseListener);
	}

	/**
	 * 获取单个轮播图片
	 */
	public void getOneADResult(String file_id, JxHttpResponseListener jxHttpResponseListener) {
		// The file id is joined as one path segment, with no encoding.
		String urlString = PATH_ONE_AD_RESULT + "/" + (file_id);
		mJxHttpUtil.get(urlString, jxHttpResponseListener);
	}

	/**
	 * 举报房源经纪人
	 * @param house_type 是二手房或者租房
	 * @param code       房源或者经纪人code
	 * @param type		举报类型
	 * @param comment	投诉内容
	 * @param jxHttpResponseListener
	 */
	public void getReportResult(String house_type, String code, 
			String type, String comment, JxHttpResponseListener jxHttpResponseListener) {
		// An empty stored user id is sent as "0", so guests can report too. The mobile, device
		// code and a fixed email value of "0" are added as well.
		JxBase64RequestParams params = new JxBase64RequestParams();
		params.put("userid", JxUserInfoUtil.getUserId(mContext).isEmpty()?"0":JxUserInfoUtil.getUserId(mContext)); // 用户 uid
		params.put("code", code); // 是二手房或者租房的编号
		params.put("house_type", house_type); // 是二手房或者租房
		params.put("type", type); // 错误，虚假，重复发布
		params.put("mobile", JxUserInfoUtil.getMobile(mContext));
		params.put("device_code", JxDeviceUtil.getDeviceId(mContext));// 设备号
		params.put("device_type", "1");
		params.put("comment", comment);
		params.put("email", "0");
		mJxHttpUtil.post(REPORT_RESULT, params, jxHttpResponseListener);
	}
	// 获取优惠券
	public void getMyCoupon( JxHttpResponseListener jxHttpResponseListener) {
		// Both uid and apikey fall back to "0" when the stored value is empty, so the request is
		// sent even when no user is signed in.
		JxBase64RequestParams params = new JxBase64RequestParams();
		params.put("uid", JxUserInfoUtil.getUserId(mContext).isEmpty()?"0":JxUserInfoUtil.getUserId(mContext)); // 用户 uid
		params.put("apikey", JxUserInfoUtil.getAPIKEY(mContext).isEmpty()?"0":JxUserInfoUtil.getAPIKEY(mContext)); // 用户 apikey
		mJxHttpUtil.post(PATH_GET_MYCOUPON, params, jxHttpResponseListener);
	}
	
}
