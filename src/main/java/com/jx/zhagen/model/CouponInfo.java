package com.jx.zhagen.model;

import java.util.Date;

/**
 * Plain holder, not Serializable. State, activity and share flags are int codes, not booleans, so
 * 0 matches none of the listed values.
 */
public class CouponInfo {
	public String score_code;// 代金券口令
	public String score_expire;// 代金券有效期
	public int score_state;// '代金券当前状态1-锁定 2-有效 3-无效 4过期 9使用'
	public float final_score;// 代金券金额
	public int is_active;// 是否有活动获取 1-是 2-否
	public String uid;// uid
	public String wu_id;// 微信号
	public String wx_name;// 微信名字
	public String wx_openid;// 微信openid
	public String wx_photo;// 微信头像
	public String inviter_uid;// 邀请人uid
	public String mobile;// 注册手机号
	public Date create_time;// 注册时间
	public Date view_time;// 领红包时间
	public int share;// 是否参与分享 1-是 2-否
}
