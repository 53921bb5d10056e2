package com.jx.zhagen;

public final class R {

	public static final class attr {
		/** The values of the selectable points. */
		public static final int values = 0x7f010000;

		/**
		 * The actual names displayed as a status of the view.

       Attributes:
      - texts - Names matching the values
       */
		public static final int texts = 0x7f010001;

		/**
		 * Are multiple selections allowed?

       Attributes:
      - multiSelection - True if multi choose is enabled
       */
		public static final int multiSelection = 0x7f010002;

		/**
		 * Must a value be selected?

       Attributes:
      - mustSelectOne - True if at least one value has to be selected
       */
		public static final int mustSelectOne = 0x7f010003;

		/**
		 * The hint displayed in an empty EditText.

       Attributes:
      - tip - String to be displayed
       */
		public static final int tip = 0x7f010004;

		/** Maximal length of a EditText.

       Attributes:
      - maxLength - int
       */
		public static final int maxLength = 0x7f010005;

		/** Text color for a EditText.

       Attributes:
      - textColor - Color
       */
		public static final int textColor = 0x7f010006;

		public static final int menuDrawerStyle = 0x7f010007;

		/** The background of the menu's content area. */
		public static final int mdContentBackground = 0x7f010008;

		/** The background of the menu. */
		public static final int mdMenuBackground = 0x7f010009;

		/** The size of the menu (width or height depending on the gravity). */
		public static final int mdMenuSize = 0x7f01000a;

		/** The indicator used in the indicator drawer layout. */
		public static final int mdActiveIndicator = 0x7f01000b;

		/** Indicates that the drop shadow should be visible. */
		public static final int mdDropShadowEnabled = 0x7f01000c;

		/** The size of the shadow. */
		public static final int mdDropShadowSize = 0x7f01000d;

		/** The color of the shadow. */
		public static final int mdDropShadowColor = 0x7f01000e;

		/** The drawable used for drop shadows. */
		public static final int mdDropShadow = 0x7f01000f;

		/** The size of the touch bezel area. */
		public static final int mdTouchBezelSize = 0x7f010010;

		/**
		 * Whether the indicator should translate or fade when moving between
		 * contents.
		 */
		public static final int mdAllowIndicatorAnimation = 0x7f010011;

		/** The maximum duration of drawer animations. */
		public static final int mdMaxAnimationDuration = 0x7f010012;

		/**
		 * The drawable used for the drawer indicator when the drawer is closed.
		 */
		public static final int mdSlideDrawable = 0x7f010013;

		/**
		 * Content description to set on the drawer indicator when the drawer is
		 * open.
		 */
		public static final int mdDrawerOpenUpContentDescription = 0x7f010014;

		/**
		 * Content description to set on the drawer indicator when the drawer is
		 * closed.
		 */
		public static final int mdDrawerClosedUpContentDescription = 0x7f010015;

		/** Whether the drawer overlaps the Action Bar. */
		public static final int mdDrawOverlay = 0x7f010016;

		/** Where the menu will appear when it is visible. */
		public static final int mdPosition = 0x7f010017;

		/** Border attributes of CircleImageView. */
		public static final int border_width = 0x7f010018;
		public static final int border_color = 0x7f010019;

		public static final int roundWidth = 0x7f01001a;
		public static final int roundHeight = 0x7f01001b;

		public static final int verticalAxisPosition = 0x7f01001c;

		public static final int header = 0x7f01001d;
		public static final int headerHeight = 0x7f01001e;
		public static final int headerVisibleHeight = 0x7f01001f;
	}

	public static final class styleable {
		/** Attributes that can be used with a ChartStyle. */
		public static final int[] ChartStyle = { R.attr.verticalAxisPosition };

		public static final int[] CircleImageView = { R.attr.border_width,
				R.attr.border_color };

		public static final int[] RoundAngleImageView = { R.attr.roundWidth,
				R.attr.roundHeight };

		/**
		 * Attributes that can be used with a jx_zhagen_decl_niceselector.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * <p>
		 * <table> <colgroup align="left" /> <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr> <tr><td><code>{@link
		 * #jx_zhagen_decl_niceselector_attrs_values com.jx.zhagen:values}</code>
		 * </td><td>Values of the steps</td></tr> <tr><td><code>{@link
		 * #jx_zhagen_decl_niceselector_attrs_texts com.jx.zhagen:texts}</code>
		 * </td><td>Name of the steps</td></tr> <tr><td><code>{@link
		 * #jx_zhagen_decl_niceselector_attrs_multiSelection
		 * com.jx.zhagen:multiSelection}</code></td><td>States, if
		 * multiselection is enabled</td></tr> <tr><td><code>{@link
		 * #jx_zhagen_decl_niceselector_attrs_mustSelectOne
		 * com.jx.zhagen:mustSelectOne}</code></td><td>States, if a value must
		 * be selected</td></tr> </table>
		 * 
		 * @see #jx_zhagen_decl_niceselector_attrs_values
		 * @see #jx_zhagen_decl_niceselector_attrs_texts
		 * @see #jx_zhagen_decl_niceselector_attrs_multiSelection
		 * @see #jx_zhagen_decl_niceselector_attrs_mustSelectOne
		 */
		public static final int[] jx_zhagen_decl_niceselector_attrs = {
				R.attr.values, R.attr.texts, R.attr.multiSelection,
				R.attr.mustSelectOne };
		/**
		 * Attributes that can be used with a jx_zhagen_decl_nice_edit_text.
		 * 
		 * <p>
		 * Includes the following attributes:
		 * <p>
		 * <table> <colgroup align="left" /> <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr> <tr><td><code>{@link
		 * #jx_zhagen_decl_nice_edit_text_attrs_tip com.jx.zhagen:tip}</code></td
		 * ><td>Tip of the text</td></tr> <tr><td><code>{@link
		 * #jx_zhagen_decl_nice_edit_text_attrs_maxLength
		 * com.jx.zhagen:maxLength}</code></td><td>Maximal length of the
		 * text</td></tr> <tr><td><code>{@link
		 * #jx_zhagen_decl_nice_edit_text_attrs_textColor
		 * com.jx.zhagen:textColor}</code></td><td>Color of the Text</td></tr>
		 * </table>
		 * 
		 * @see #jx_zhagen_decl_nice_edit_text_attrs_tip
		 * @see #jx_zhagen_decl_nice_edit_text_attrs_maxLength
		 * @see #jx_zhagen_decl_nice_edit_text_attrs_textColor
		 */
		public static final int[] jx_zhagen_decl_nice_edit_text_attrs = {
				R.attr.tip, R.attr.maxLength, R.attr.textColor };

		public static final int[] MenuDrawer = { R.attr.mdContentBackground,
				R.attr.mdMenuBackground, R.attr.mdMenuSize,
				R.attr.mdActiveIndicator, R.attr.mdDropShadowEnabled,
				R.attr.mdDropShadowSize, R.attr.mdDropShadowColor,
				R.attr.mdDropShadow, R.attr.mdTouchBezelSize,
				R.attr.mdAllowIndicatorAnimation,
				R.attr.mdMaxAnimationDuration, R.attr.mdSlideDrawable,
				R.attr.mdDrawerOpenUpContentDescription,
				R.attr.mdDrawerClosedUpContentDescription,
				R.attr.mdDrawOverlay, R.attr.mdPosition };

		public static final int[] OutScrollView = { R.attr.header,
				R.attr.headerHeight, R.attr.headerVisibleHeight };

		public static final int ChartStyle_verticalAxisPosition = 0;

		public static final int CircleImageView_border_width = 0;
		public static final int CircleImageView_border_color = 1;

		public static final int RoundAngleImageView_roundWidth = 0;
		public static final int RoundAngleImageView_roundHeight = 1;
		
		/**
		 * Values of the steps
		 */
		public static final int jx_zhagen_decl_niceselector_attrs_values = 0;

		/**
		 * Name of the steps
		 */
		public static final int jx_zhagen_decl_niceselector_attrs_texts = 1;

		/**
		 * States, if multiselection is enabled
		 */
		public static final int jx_zhagen_decl_niceselector_attrs_multiSelection = 2;

		/**
		 * States, if a value must be selected
		 */
		public static final int jx_zhagen_decl_niceselector_attrs_mustSelectOne = 3;

		/**
		 * Tip of the text
		 */
		public static final int jx_zhagen_decl_nice_edit_text_attrs_tip = 0;

		/**
		 * Maximal length of the text
		 */
		public static final int jx_zhagen_decl_nice_edit_text_attrs_maxLength = 1;

		/**
		 * Color of the Text
		 */
		public static final int jx_zhagen_decl_nice_edit_text_attrs_textColor = 2;

		/**
		 * The background of the menu's content area.
		 */
		public static final int MenuDrawer_mdContentBackground = 0;

		/**
		 * The background of the menu.
		 */
		public static final int MenuDrawer_mdMenuBackground = 1;

		/**
		 * The size of the menu (width or height depending on the gravity).
		 */
		public static final int MenuDrawer_mdMenuSize = 2;

		/**
		 * The indicator used in the indicator drawer layout.
		 */
		public static final int MenuDrawer_mdActiveIndicator = 3;

		/**
		 * Indicates that the drop shadow should be visible.
		 */
		public static final int MenuDrawer_mdDropShadowEnabled = 4;

		/**
		 * The size of the shadow.
		 */
		public static final int MenuDrawer_mdDropShadowSize = 5;

		/**
		 * The color of the shadow.
		 */
		public static final int MenuDrawer_mdDropShadowColor = 6;

		/**
		 * The drawable used for drop shadows.
		 */
		public static final int MenuDrawer_mdDropShadow = 7;

		/**
		 * The size of the touch bezel area.
		 */
		public static final int MenuDrawer_mdTouchBezelSize = 8;

		/**
		 * Whether the indicator should translate or fade when moving between
		 * contents.
		 */
		public static final int MenuDrawer_mdAllowIndicatorAnimation = 9;

		/**
		 * The maximum duration of drawer animations.
		 */
		public static final int MenuDrawer_mdMaxAnimationDuration = 10;

		/**
		 * The drawable used for the drawer indicator when the drawer is closed.
		 */
		public static final int MenuDrawer_mdSlideDrawable = 11;

		/**
		 * Content description to set on the drawer indicator when the drawer is
		 * open.
		 */
		public static final int MenuDrawer_mdDrawerOpenUpContentDescription = 12;

		/**
		 * Content description to set on the drawer indicator when the drawer is
		 * closed.
		 */
		public static final int MenuDrawer_mdDrawerClosedUpContentDescription = 13;

		/**
		 * Whether the drawer overlaps the Action Bar.
		 */
		public static final int MenuDrawer_mdDrawOverlay = 14;

		/**
		 * Where the menu will appear when it is visible.
		 */
		public static final int MenuDrawer_mdPosition = 15;

		public static final int OutScrollView_header = 0;
		public static final int OutScrollView_headerHeight = 1;
		public static final int OutScrollView_headerVisibleHeight = 2;
	}

	/** ============================自动生成的类============================ */

	public static final class string {
		public static final int about_checkupdate_text = 2131034412;
		public static final int about_copyright = 2131034413;
		public static final int about_feedback_answer_tag = 2131034370;
		public static final int about_me_text = 2131034325;
		public static final int about_setting_clean_catch_title = 2131034404;
		public static final int about_zhagen = 2131034250;
		public static final int action_settings = 2131034196;
		public static final int add_entrust_text = 2131034287;
		public static final int any_time_text = 2131034320;
		public static final int apartment_text = 2131034297;
		public static final int apk_version_name = 2131034113;
		public static final int app_name = 2131034195;
		public static final int app_version = 2131034330;
		public static final int apply_entrust_step1_text = 2131034292;
		public static final int apply_entrust_step2_text = 2131034296;
		public static final int apply_entrust_step3_text = 2131034300;
		public static final int apply_entrust_step4_prompt1 = 2131034304;
		public static final int apply_entrust_step4_prompt2 = 2131034305;
		public static final int apply_entrust_step4_prompt3 = 2131034306;
		public static final int apply_entrust_step4_text = 2131034303;
		public static final int apply_entrust_success_prompt1 = 2131034310;
		public static final int apply_entrust_success_prompt2 = 2131034311;
		public static final int apply_entrust_success_text = 2131034309;
		public static final int apply_entrust_text = 2131034288;
		public static final int apply_entrust_text1 = 2131034289;
		public static final int area_text = 2131034298;
		public static final int assess_broker_hint = 2131034385;
		public static final int assess_broker_prompt = 2131034373;
		public static final int assess_broker_text = 2131034372;
		public static final int assess_text = 2131034313;
		public static final int birthday_text = 2131034280;
		public static final int bluetooth = 2131034179;
		public static final int call_text = 2131034240;
		public static final int cancel = 2131034116;
		public static final int cancle = 2131034348;
		public static final int cancle_text = 2131034239;
		public static final int change_password_prompt = 2131034389;
		public static final int change_password_text = 2131034273;
		public static final int change_text = 2131034276;
		public static final int channel_id = 2131034114;
		public static final int choose_report_content_str = 2131034378;
		public static final int clean_catch_ok = 2131034405;
		public static final int clear_cache_text = 2131034284;
		public static final int clear_text = 2131034285;
		public static final int commit_text = 2131034315;
		public static final int community_name_text = 2131034293;
		public static final int contacts_hint = 2131034308;
		public static final int contacts_text = 2131034307;
		public static final int customerService_phone = 2131034249;
		public static final int douban = 2131034160;
		public static final int dropbox = 2131034170;
		public static final int edit_password_hint = 2131034262;
		public static final int edit_password_hint1 = 2131034263;
		public static final int edit_password_prompt = 2131034261;
		public static final int edit_phoneNumber_hint = 2131034256;
		public static final int edit_phoneNumber_prompt = 2131034255;
		public static final int edit_verify_hint = 2131034258;
		public static final int edit_verify_prompt = 2131034257;
		public static final int email = 2131034155;
		public static final int email_text = 2131034278;
		public static final int entrust_info_prompt = 2131034312;
		public static final int entrust_prompt = 2131034290;
		public static final int entrust_text = 2131034286;
		public static final int errcode_cancel = 2131034340;
		public static final int errcode_deny = 2131034341;
		public static final int errcode_success = 2131034339;
		public static final int errcode_unknown = 2131034342;
		public static final int evernote = 2131034162;
		public static final int facebook = 2131034151;
		public static final int facebookmessenger = 2131034188;
		public static final int failure_text = 2131034402;
		public static final int fast_entrast_dest_str = 2131034410;
		public static final int fast_entrast_title_str = 2131034411;
		public static final int favorites_no_data_text = 2131034399;
		public static final int feedback = 2131034248;
		public static final int feedback_desc_title_text_str = 2131034371;
		public static final int feedback_editor_hint_text_str = 2131034368;
		public static final int feedback_history_text_str = 2131034369;
		public static final int feedback_submit_text_str = 2131034367;
		public static final int finish = 2131034117;
		public static final int flickr = 2131034168;
		public static final int forget_password_text = 2131034266;
		public static final int foursquare = 2131034165;
		public static final int full_name_hint = 2131034318;
		public static final int full_name_text = 2131034317;
		public static final int get_from_wx_title = 2131034337;
		public static final int get_verify_text = 2131034272;
		public static final int give_me_scoring_text = 2131034323;
		public static final int google_plus_client_inavailable = 2131034136;
		public static final int googleplus = 2131034164;
		public static final int has_submit_kanfang_shenqing_content_text = 2131034409;
		public static final int has_submit_kanfang_shenqing_text = 2131034408;
		public static final int home_ad_webview_title = 2131034201;
		public static final int home_kuaisuweituo_message = 2131034198;
		public static final int home_kuaisuweituo_phone = 2131034199;
		public static final int home_kuaisuweituo_title = 2131034197;
		public static final int home_location_str = 2131034349;
		public static final int home_location_text = 2131034200;
		public static final int home_search_hint_str = 2131034350;
		public static final int home_service_chakangoufangzige_btn_str = 2131034356;
		public static final int home_service_grid_item_desc_str_fabuweituo = 2131034360;
		public static final int home_service_grid_item_desc_str_null = 2131034359;
		public static final int home_service_grid_item_desc_str_quanjingkanfang = 2131034361;
		public static final int home_service_grid_item_desc_str_zhagendai = 2131034362;
		public static final int home_service_grid_item_name_str_fabuweituo = 2131034353;
		public static final int home_service_grid_item_name_str_fangdaijisuanqi = 2131034351;
		public static final int home_service_grid_item_name_str_goufangzige = 2131034355;
		public static final int home_service_grid_item_name_str_quanjingkanfang = 2131034354;
		public static final int home_service_grid_item_name_str_shuifeijisuanqi = 2131034352;
		public static final int home_service_grid_item_name_str_zhagendai = 2131034358;
		public static final int home_service_zhagendai_btn_str = 2131034357;
		public static final int home_tab_home_str = 2131034363;
		public static final int home_tab_myzhagen_str = 2131034365;
		public static final int home_tab_yuyue_str = 2131034364;
		public static final int hourse_not_exist_str = 2131034379;
		public static final int house_720_btn_text = 2131034329;
		public static final int house_720_text = 2131034328;
		public static final int if_yuyuekanfang_text = 2131034238;
		public static final int instagram = 2131034172;
		public static final int instagram_client_inavailable = 2131034139;
		public static final int instapager_email_or_password_incorrect = 2131034187;
		public static final int instapager_login_html = 2131034115;
		public static final int instapaper = 2131034182;
		public static final int instapaper_email = 2131034183;
		public static final int instapaper_login = 2131034185;
		public static final int instapaper_logining = 2131034186;
		public static final int instapaper_pwd = 2131034184;
		public static final int is_timeline = 2131034345;
		public static final int jx_esf_house_detail_click = 2131034234;
		public static final int jx_esf_zaixianyuyue_click = 2131034236;
		public static final int jx_feedback_title_name_str = 2131034366;
		public static final int jx_home_esf_click = 2131034220;
		public static final int jx_home_main_click = 2131034230;
		public static final int jx_home_main_search_edittext_click = 2131034218;
		public static final int jx_home_myzhagen_click = 2131034232;
		public static final int jx_home_quanjingkanfang_click = 2131034223;
		public static final int jx_home_service_chakangoufangzige_click = 2131034228;
		public static final int jx_home_service_fabuweituo_click = 2131034226;
		public static final int jx_home_service_fangdaijisuanqi_click = 2131034224;
		public static final int jx_home_service_qianjingkanfang_click = 2131034227;
		public static final int jx_home_service_shuifeijisuanqi_click = 2131034225;
		public static final int jx_home_service_zhagendai_click = 2131034229;
		public static final int jx_home_tuoguan_click = 2131034222;
		public static final int jx_home_up_scroll_show_search_edittext_click = 2131034219;
		public static final int jx_home_yuyuekanfang_click = 2131034231;
		public static final int jx_home_zf_click = 2131034221;
		public static final int jx_house_detail_activity_1 = 2131034209;
		public static final int jx_house_detail_activity_2 = 2131034210;
		public static final int jx_house_detail_activity_3 = 2131034211;
		public static final int jx_house_detail_activity_4 = 2131034212;
		public static final int jx_house_detail_activity_5 = 2131034213;
		public static final int jx_house_detail_activity_6 = 2131034214;
		public static final int jx_house_detail_activity_7 = 2131034215;
		public static final int jx_house_detail_activity_8 = 2131034216;
		public static final int jx_house_detail_activity_9 = 2131034217;
		public static final int jx_login_click = 2131034233;
		public static final int jx_zf_house_detail_click = 2131034235;
		public static final int jx_zf_zaixianyuyue_click = 2131034237;
		public static final int kaixin = 2131034154;
		public static final int kakaostory = 2131034177;
		public static final int kakaostory_client_inavailable = 2131034143;
		public static final int kakaotalk = 2131034176;
		public static final int kakaotalk_client_inavailable = 2131034142;
		public static final int kanfang_icon_str = 2131034207;
		public static final int line = 2131034178;
		public static final int line_client_inavailable = 2131034141;
		public static final int linkedin = 2131034163;
		public static final int list_friends = 2131034125;
		public static final int loading = 2131034376;
		public static final int loading_text = 2131034403;
		public static final int login_btn_text = 2131034244;
		public static final int login_prompt = 2131034260;
		public static final int login_sms_prompt = 2131034267;
		public static final int login_text = 2131034264;
		public static final int logout_text = 2131034281;
		public static final int man_text = 2131034390;
		public static final int message_notification = 2131034247;
		public static final int mingdao = 2131034175;
		public static final int mingdao_share_content = 2131034191;
		public static final int moderate_text = 2131034383;
		public static final int multi_share = 2131034121;
		public static final int my_coupon = 2131034246;
		public static final int my_favorites = 2131034245;
		public static final int my_favorites_prompt1 = 2131034393;
		public static final int my_favorites_prompt2 = 2131034394;
		public static final int my_reserve_prompt1 = 2131034396;
		public static final int my_reserve_prompt2 = 2131034397;
		public static final int my_reserve_text = 2131034395;
		public static final int name_password_text = 2131034274;
		public static final int negative_text = 2131034384;
		public static final int neteasemicroblog = 2131034159;
		public static final int new_password_text = 2131034387;
		public static final int next_step_text = 2131034295;
		public static final int nickname_text = 2131034275;
		public static final int no_network_text = 2131034398;
		public static final int nodata = 2131034375;
		public static final int nonet = 2131034377;
		public static final int now_has = 2131034206;
		public static final int ok_text = 2131034241;
		public static final int old_password_text = 2131034386;
		public static final int phone_icon_str = 2131034208;
		public static final int phone_not_has_market = 2131034326;
		public static final int phone_text = 2131034277;
		public static final int picture_not_true_str = 2131034381;
		public static final int pinterest = 2131034167;
		public static final int pinterest_client_inavailable = 2131034138;
		public static final int pocket = 2131034181;
		public static final int positive_text = 2131034374;
		public static final int price_not_true_str = 2131034380;
		public static final int profile_text = 2131034259;
		public static final int pull_to_refresh = 2131034127;
		public static final int push_switch_text = 2131034282;
		public static final int qq = 2131034166;
		public static final int qq_client_inavailable = 2131034137;
		public static final int qzone = 2131034147;
		public static final int receive = 2131034344;
		public static final int recommend_sell_price_text = 2131034302;
		public static final int refreshing = 2131034129;
		public static final int register_phone_prompt = 2131034270;
		public static final int register_text = 2131034269;
		public static final int release_to_refresh = 2131034128;
		public static final int renren = 2131034153;
		public static final int rent_house_text = 2131034407;
		public static final int repeat_new_password_text = 2131034388;
		public static final int report_no_content = 2131034252;
		public static final int report_not_repeat = 2131034253;
		public static final int report_other_str = 2131034382;
		public static final int report_title = 2131034251;
		public static final int reserve_agent_text = 2131034327;
		public static final int reserve_list_no_data_text = 2131034401;
		public static final int reserve_no_data_text = 2131034400;
		public static final int reserve_text = 2131034314;
		public static final int reserve_time_text = 2131034319;
		public static final int reset_text = 2131034271;
		public static final int save_text = 2131034316;
		public static final int search_for_you = 2131034203;
		public static final int search_for_you_house = 2131034205;
		public static final int search_for_you_numer = 2131034204;
		public static final int search_text = 2131034294;
		public static final int select_a_friend = 2131034131;
		public static final int select_one_plat_at_least = 2131034124;
		public static final int sell_house_text = 2131034406;
		public static final int sell_price_text = 2131034301;
		public static final int send = 2131034343;
		public static final int send_text = 2131034346;
		public static final int send_text_default = 2131034347;
		public static final int send_to_wx_title = 2131034336;
		public static final int service_hotline = 2131034291;
		public static final int set_password_text = 2131034392;
		public static final int set_up = 2131034254;
		public static final int sex_text = 2131034279;
		public static final int shake2share = 2131034130;
		public static final int share = 2131034120;
		public static final int share_canceled = 2131034123;
		public static final int share_completed = 2131034122;
		public static final int share_failed = 2131034126;
		public static final int share_to = 2131034119;
		public static final int share_to_mingdao = 2131034192;
		public static final int share_to_qq = 2131034190;
		public static final int share_to_qzone = 2131034189;
		public static final int share_to_qzone_default = 2131034193;
		public static final int share_weixin_no_content = 2131034331;
		public static final int share_weixin_not_installed = 2131034332;
		public static final int share_weixin_not_supported = 2131034334;
		public static final int share_weixin_not_supported_friends = 2131034333;
		public static final int share_weixin_register_failed = 2131034335;
		public static final int sharing = 2131034118;
		public static final int shortmessage = 2131034156;
		public static final int show_from_wx_title = 2131034338;
		public static final int sinaweibo = 2131034145;
		public static final int sms_login_text = 2131034265;
		public static final int sohumicroblog = 2131034157;
		public static final int sohusuishenkan = 2131034158;
		public static final int square_meter_text = 2131034299;
		public static final int submit_text = 2131034268;
		public static final int tencentweibo = 2131034146;
		public static final int terms_service_text = 2131034324;
		public static final int tumblr = 2131034169;
		public static final int twitter = 2131034152;
		public static final int umeng_key = 2131034112;
		public static final int unlogin_prompt = 2131034243;
		public static final int update_text = 2131034242;
		public static final int use_login_button = 2131034194;
		public static final int vkontakte = 2131034171;
		public static final int website = 2131034133;
		public static final int wechat = 2131034148;
		public static final int wechat_client_inavailable = 2131034135;
		public static final int wechatfavorite = 2131034150;
		public static final int wechatmoments = 2131034149;
		public static final int weekend_text = 2131034321;
		public static final int weibo_oauth_regiseter = 2131034132;
		public static final int weibo_upload_content = 2131034134;
		public static final int whatsapp = 2131034180;
		public static final int whatsapp_client_inavailable = 2131034144;
		public static final int wifi_switch_text = 2131034283;
		public static final int woman_text = 2131034391;
		public static final int work_day_text = 2131034322;
		public static final int yixin = 2131034173;
		public static final int yixin_client_inavailable = 2131034140;
		public static final int yixinmoments = 2131034174;
		public static final int youdao = 2131034161;
		public static final int zhagen_for_you = 2131034202;
	}

	public static final class menu {
		public static final int main = 0x7f0b0000;
	}

	public static final class color {
		public static final int F0EFED = 2131165297;
		public static final int about_first_line = 2131165211;
		public static final int about_five_line = 2131165214;
		public static final int about_four_line = 2131165215;
		public static final int about_second_line = 2131165212;
		public static final int about_third_line = 2131165213;
		public static final int attention = 2131165269;
		public static final int b7aa00 = 2131165290;
		public static final int base_color = 2131165249;
		public static final int black = 2131165233;
		public static final int black_content = 2131165186;
		public static final int black_title = 2131165185;
		public static final int blue = 2131165230;
		public static final int brightgreen = 2131165265;
		public static final int btnclick = 2131165321;
		public static final int bule_light = 2131165258;
		public static final int bule_nomal = 2131165257;
		public static final int c9c9c9 = 2131165262;
		public static final int centersetting = 2131165190;
		public static final int common_green = 2131165205;
		public static final int crop_background = 2131165243;
		public static final int dark = 2131165222;
		public static final int deepgreen = 2131165266;
		public static final int dfedd8 = 2131165263;
		public static final int dividerline = 2131165247;
		public static final int e9ecf3 = 2131165246;
		public static final int f0f0f0 = 2131165272;
		public static final int f21dd62 = 2131165244;
		public static final int f2f2f2 = 2131165288;
		public static final int f333333 = 2131165251;
		public static final int f36e071 = 2131165245;
		public static final int f55555555 = 2131165256;
		public static final int f666666 = 2131165253;
		public static final int f69b521 = 2131165254;
		public static final int f6ab62d = 2131165264;
		public static final int f77bc41 = 2131165261;
		public static final int f8fc31f = 2131165289;
		public static final int f999999 = 2131165252;
		public static final int fefefe = 2131165260;
		public static final int ff3c00 = 2131165255;
		public static final int ffffff = 2131165300;
		public static final int filter_border = 2131165250;
		public static final int fresh_gray = 2131165226;
		public static final int fresh_green = 2131165225;
		public static final int gray = 2131165234;
		public static final int gray_bg = 2131165188;
		public static final int gray_black = 2131165238;
		public static final int gray_light = 2131165237;
		public static final int gray_line = 2131165236;
		public static final int gray_nomal = 2131165259;
		public static final int gray_text = 2131165187;
		public static final int gray_white = 2131165235;
		public static final int green = 2131165228;
		public static final int green_light = 2131165224;
		public static final int green_translucent = 2131165229;
		public static final int greener = 2131165276;
		public static final int hahh = 2131165184;
		public static final int half_transparent = 2131165194;
		public static final int home_black_color = 2131165199;
		public static final int home_gray_color = 2131165198;
		public static final int home_line_color = 2131165200;
		public static final int home_service_item_click = 2131165195;
		public static final int home_tab_icon_normal_color = 2131165201;
		public static final int home_tab_icon_press_color = 2131165202;
		public static final int home_white_color = 2131165196;
		public static final int home_white_half_transparent_color = 2131165197;
		public static final int hui = 2131165231;
		public static final int iamgeindex = 2131165308;
		public static final int inline = 2131165268;
		public static final int jx_orange = 2131165216;
		public static final int jx_red = 2131165217;
		public static final int light = 2131165223;
		public static final int line = 2131165305;
		public static final int list_divider = 2131165241;
		public static final int listselcected = 2131165319;
		public static final int little_gray_color = 2131165203;
		public static final int loading_error_tv = 2131165248;
		public static final int map_green = 2131165298;

		/** Default background attribute */
		public static final int md__defaultBackground = 2131165192;

		/** Default transparent background attribute */
		public static final int md__transparent = 2131165191;
		public static final int menu_bg = 2131165218;
		public static final int menu_item_fouced = 2131165219;
		public static final int menu_item_normal = 2131165220;
		public static final int menu_item_text = 2131165221;
		public static final int mywhite = 2131165303;
		public static final int newup = 2131165322;
		public static final int orange = 2131165301;
		public static final int personal_black = 2131165279;
		public static final int personal_gray = 2131165285;
		public static final int personal_gray_drak = 2131165280;
		public static final int personal_gray_light = 2131165284;
		public static final int personal_green = 2131165286;
		public static final int personal_orange = 2131165282;
		public static final int personal_red = 2131165281;
		public static final int personal_title_bg = 2131165277;
		public static final int personal_underline = 2131165278;
		public static final int personal_white = 2131165287;
		public static final int personal_yellow = 2131165283;
		public static final int pink = 2131165240;
		public static final int poi_five = 2131165295;
		public static final int poi_four = 2131165294;
		public static final int poi_frist = 2131165291;
		public static final int poi_second = 2131165292;
		public static final int poi_six = 2131165296;
		public static final int poi_three = 2131165293;
		public static final int price = 2131165274;
		public static final int red = 2131165227;
		public static final int red_light = 2131165189;
		public static final int renzhengcolor = 2131165316;
		public static final int seachbac = 2131165307;
		public static final int seachtextcolor = 2131165318;
		public static final int search_bg = 2131165299;
		public static final int seclist = 2131165320;
		public static final int select = 2131165270;
		public static final int selected = 2131165275;
		public static final int selecttextcolor = 2131165317;
		public static final int service_chakangoufangzige_btn_normal = 2131165207;
		public static final int service_chakangoufangzige_btn_press = 2131165208;
		public static final int service_fastentrust_btn_press = 2131165206;
		public static final int service_zhagendai_btn_normal = 2131165209;
		public static final int service_zhagendai_btn_press = 2131165210;
		public static final int seventwo = 2131165304;
		public static final int sortbac = 2131165271;
		public static final int tese = 2131165306;
		public static final int tese1 = 2131165309;
		public static final int tese2 = 2131165310;
		public static final int tese3 = 2131165311;
		public static final int texttese1 = 2131165312;
		public static final int texttese2 = 2131165313;
		public static final int texttese3 = 2131165314;
		public static final int title_bar_bg = 2131165204;
		public static final int toastbac = 2131165315;
		public static final int transparent = 2131165193;
		public static final int tv_map_bottom = 2131165273;
		public static final int underline = 2131165267;
		public static final int wheel_click_green = 2131165302;
		public static final int white = 2131165232;
		public static final int window_bg = 2131165242;
		public static final int yellow = 2131165239;
	}

	public static final class drawable {
		public static final int about_layout_bg_selector = 2130837504;
		public static final int about_shape_style = 2130837505;
		public static final int app_icon = 2130837506;
		public static final int apps_houselist_more_btn_bac = 2130837507;
		public static final int apps_houselist_more_btn_click = 2130837508;
		public static final int apps_houselist_more_btn_selcct = 2130837509;
		public static final int apps_houselist_more_btn_selector = 2130837510;
		public static final int apps_houselist_more_jianbian = 2130837511;
		public static final int apps_houselist_more_selector = 2130837512;
		public static final int apps_houselist_seachbac = 2130837513;
		public static final int apps_houselist_toasrbac = 2130837514;
		public static final int apps_houselist_zf_item_imageindex = 2130837515;
		public static final int apps_login_btn_bg = 2130837516;
		public static final int arrow = 2130837517;
		public static final int btn_back_nor = 2130837518;
		public static final int btn_radio_holo_light = 2130837519;
		public static final int btn_wheel_start_bg = 2130837520;
		public static final int btn_wheel_start_text_color = 2130837521;
		public static final int c3 = 2130837522;
		public static final int c3hover = 2130837523;
		public static final int calccirlce = 2130837524;
		public static final int calccirlce_animater = 2130837525;
		public static final int calccirlcebg = 2130837526;
		public static final int calculate_normal = 2130837527;
		public static final int calculate_sel = 2130837528;
		public static final int calculator_shape = 2130837529;
		public static final int chakangoufangzige_bg_selector = 2130837530;
		public static final int chakangoufangzige_img = 2130837531;
		public static final int chakangoufangzige_normal_shape_style = 2130837532;
		public static final int chakangoufangzige_press_shape_style = 2130837533;
		public static final int checkbox = 2130837534;
		public static final int checkbox_empty = 2130837535;
		public static final int circle = 2130837536;
		public static final int clip_loading_cricle = 2130837537;
		public static final int default2_640_420 = 2130837538;
		public static final int default_640_420 = 2130837539;
		public static final int delete_name_normal = 2130837540;
		public static final int delete_name_sel = 2130837541;
		public static final int dialog_selector_btn = 2130837542;
		public static final int divider_line = 2130837807;
		public static final int dot = 2130837543;
		public static final int dot_dark_frame = 2130837544;
		public static final int dot_focused = 2130837545;
		public static final int dot_light_frame = 2130837546;
		public static final int dot_normal = 2130837547;
		public static final int down_ina = 2130837548;
		public static final int edit_bg = 2130837549;
		public static final int edittext_back = 2130837550;
		public static final int fast_entrast_phone_bg_selector = 2130837551;
		public static final int fast_entrast_phone_icon = 2130837552;
		public static final int fast_entrast_phone_normal_shape_style = 2130837553;
		public static final int fast_entrast_phone_press_shape_style = 2130837554;
		public static final int feature_checkbox_selector = 2130837555;
		public static final int feedback_answer_bg_shape_style = 2130837556;
		public static final int feedback_submit_textview_selector = 2130837557;
		public static final int general_icon_ok = 2130837558;
		public static final int help_bg = 2130837559;
		public static final int help_btn_x = 2130837560;
		public static final int help_image_rodeo = 2130837561;
		public static final int help_image_subway = 2130837562;
		public static final int home_ad_default_bg = 2130837563;
		public static final int home_bg_head = 2130837564;
		public static final int home_bg_search = 2130837565;
		public static final int home_ershoufang_icon = 2130837566;
		public static final int home_icon_location = 2130837567;
		public static final int home_quanjing_icon = 2130837568;
		public static final int home_search_bg_shape_style = 2130837569;
		public static final int home_service_fabuweituo_bg = 2130837570;
		public static final int home_service_fangdaijisuanqi_bg = 2130837571;
		public static final int home_service_goufangzige_bg = 2130837572;
		public static final int home_service_gridview_item_selector = 2130837573;
		public static final int home_service_quanjingkanfang_bg = 2130837574;
		public static final int home_service_shuifeijisuanqi_bg = 2130837575;
		public static final int home_service_zhagendai_bg = 2130837576;
		public static final int home_tab_home_normal = 2130837577;
		public static final int home_tab_home_press = 2130837578;
		public static final int home_tab_myzhagen_normal = 2130837579;
		public static final int home_tab_myzhagen_press = 2130837580;
		public static final int home_tab_yuyue_normal = 2130837581;
		public static final int home_tab_yuyue_press = 2130837582;
		public static final int home_tuoguan_icon = 2130837583;
		public static final int home_up_search_bg_shape_style = 2130837584;
		public static final int home_weituo_shape_style = 2130837585;
		public static final int home_zufang_icon = 2130837586;
		public static final int houser_detail_default = 2130837587;
		public static final int ic_launcher = 2130837588;
		public static final int jingji_phone = 2130837589;
		public static final int jx_btn_green_selector = 2130837590;
		public static final int jx_btn_selected_sex = 2130837591;
		public static final int jx_feedback_answer_bg = 2130837592;
		public static final int jx_house_detail_title_item_bg = 2130837593;
		public static final int jx_housedetail_lable_bg = 2130837594;
		public static final int jx_housedetail_title_bg = 2130837595;
		public static final int jx_shadow_ling = 2130837596;
		public static final int jx_startup_text_bg = 2130837597;
		public static final int jx_title_back_img_gray_selector = 2130837598;
		public static final int jx_title_back_img_white_selector = 2130837599;
		public static final int jx_title_bg = 2130837600;
		public static final int jx_zhagen_btn_circle_white = 2130837601;
		public static final int jx_zhagen_btn_shap_gray = 2130837602;
		public static final int jx_zhagen_btn_shap_green = 2130837603;
		public static final int jx_zhagen_btn_shap_green_translucent = 2130837604;
		public static final int jx_zhagen_btn_shap_white = 2130837605;
		public static final int jx_zhagen_edittext_delete_gray = 2130837606;
		public static final int jx_zhagen_foucs_selector = 2130837607;
		public static final int jx_zhagen_image_selector = 2130837608;
		public static final int jx_zhagen_shap_white = 2130837609;
		public static final int jx_zhagen_share_selector = 2130837610;
		public static final int jx_zhagen_share_selector2 = 2130837611;
		public static final int jx_zhagen_title_back_btn = 2130837612;
		public static final int kanfang_img = 2130837613;
		public static final int kuaisuweituo_img = 2130837614;
		public static final int label1_bg = 2130837615;
		public static final int label2_bg = 2130837616;
		public static final int label3_bg = 2130837617;
		public static final int label4_bg = 2130837618;
		public static final int line_shadow = 2130837619;
		public static final int list_back_icon = 2130837620;
		public static final int list_icon_720look = 2130837621;
		public static final int listview_selector = 2130837622;
		public static final int logo_copypaste = 2130837623;
		public static final int logo_shortmessage = 2130837624;
		public static final int logo_sinaweibo = 2130837625;
		public static final int logo_wechat = 2130837626;
		public static final int logo_wechatmoments = 2130837627;
		public static final int map_bg = 2130837628;
		public static final int map_bt_locate = 2130837629;
		public static final int map_bt_locate_poi = 2130837630;
		public static final int map_icon_dropdown = 2130837631;
		public static final int map_icon_label = 2130837632;
		public static final int map_icon_label1 = 2130837633;
		public static final int map_icon_label2 = 2130837634;
		public static final int map_icon_label_c = 2130837635;
		public static final int map_icon_label_read = 2130837636;
		public static final int map_icon_repaint = 2130837637;
		public static final int map_icon_repaint_c = 2130837638;
		public static final int map_icon_subway = 2130837639;
		public static final int mapdetail_bt_rodeo = 2130837640;
		public static final int mapdetail_bt_subway = 2130837641;
		public static final int mapdetail_icon_bank = 2130837642;
		public static final int mapdetail_icon_bank_c = 2130837643;
		public static final int mapdetail_icon_entertainment = 2130837644;
		public static final int mapdetail_icon_entertainment_c = 2130837645;
		public static final int mapdetail_icon_hospital = 2130837646;
		public static final int mapdetail_icon_hospital_c = 2130837647;
		public static final int mapdetail_icon_label = 2130837648;
		public static final int mapdetail_icon_label_c = 2130837649;
		public static final int mapdetail_icon_label_read = 2130837650;
		public static final int mapdetail_icon_location = 2130837651;
		public static final int mapdetail_icon_school = 2130837652;
		public static final int mapdetail_icon_school_c = 2130837653;
		public static final int mapdetail_icon_shopping = 2130837654;
		public static final int mapdetail_icon_shopping_c = 2130837655;
		public static final int mapdetail_icon_traffic = 2130837656;
		public static final int mapdetail_icon_traffic_c = 2130837657;
		public static final int mortgage_calculator = 2130837658;
		public static final int noti_icon = 2130837659;
		public static final int page_indicator_focused = 2130837660;
		public static final int page_indicator_unfocused = 2130837661;
		public static final int personal_nocotent = 2130837662;
		public static final int phone_img = 2130837663;
		public static final int radiob_noselected = 2130837664;
		public static final int radiob_selected = 2130837665;
		public static final int radiobtnbg = 2130837666;
		public static final int search_bg = 2130837667;
		public static final int search_box_bg = 2130837668;
		public static final int search_box_normal = 2130837669;
		public static final int search_box_selected = 2130837670;
		public static final int search_delete_name = 2130837671;
		public static final int search_icon = 2130837672;
		public static final int share_icon_ctrl = 2130837673;
		public static final int share_icon_quanzi = 2130837674;
		public static final int share_icon_sina = 2130837675;
		public static final int share_icon_sms = 2130837676;
		public static final int share_icon_weixin = 2130837677;
		public static final int share_vp_back = 2130837678;
		public static final int skyblue_actionbar_back_btn = 2130837679;
		public static final int skyblue_actionbar_ok_btn = 2130837680;
		public static final int skyblue_editpage_bg = 2130837681;
		public static final int skyblue_editpage_close = 2130837682;
		public static final int skyblue_editpage_divider = 2130837683;
		public static final int skyblue_editpage_image_bg = 2130837684;
		public static final int skyblue_editpage_image_remove = 2130837685;
		public static final int skyblue_platform_checked = 2130837686;
		public static final int skyblue_platform_checked_disabled = 2130837687;
		public static final int skyblue_platform_list_item = 2130837688;
		public static final int skyblue_platform_list_item_selected = 2130837689;
		public static final int skyblue_platform_list_selector = 2130837690;
		public static final int ssdk_auth_title_back = 2130837691;
		public static final int ssdk_back_arr = 2130837692;
		public static final int ssdk_logo = 2130837693;
		public static final int ssdk_oks_ptr_ptr = 2130837694;
		public static final int ssdk_title_div = 2130837695;
		public static final int switch_btn = 2130837696;
		public static final int tab_left_noselected = 2130837697;
		public static final int title_back = 2130837698;
		public static final int title_shadow = 2130837699;
		public static final int webview_next_btn_style = 2130837700;
		public static final int webview_next_normal = 2130837701;
		public static final int webview_next_press = 2130837702;
		public static final int webview_prev_btn_style = 2130837703;
		public static final int webview_prev_normal = 2130837704;
		public static final int webview_prev_press = 2130837705;
		public static final int webview_refresh_btn_style = 2130837706;
		public static final int webview_refresh_normal = 2130837707;
		public static final int webview_refresh_press = 2130837708;
		public static final int weituo_dialog_text_selector = 2130837709;
		public static final int wheel_bg = 2130837710;
		public static final int wheel_val = 2130837711;
		public static final int white_point = 2130837712;
		public static final int yuyue_icon = 2130837713;
		public static final int zg2_about_update_tag_icon = 2130837714;
		public static final int zg2_arrow_right_orange = 2130837715;
		public static final int zg2_commuty_loaction = 2130837716;
		public static final int zg2_fold_down = 2130837717;
		public static final int zg2_fold_up = 2130837718;
		public static final int zg2_line_left = 2130837719;
		public static final int zg2_loading_img = 2130837720;
		public static final int zg2_look_btn_amplify = 2130837721;
		public static final int zg2_look_btn_back = 2130837722;
		public static final int zg2_look_btn_bg = 2130837723;
		public static final int zg2_look_btn_reduce = 2130837724;
		public static final int zg2_look_btn_right = 2130837725;
		public static final int zg2_pana_bottom = 2130837726;
		public static final int zg2_pana_current_point = 2130837727;
		public static final int zg2_pana_left = 2130837728;
		public static final int zg2_pana_phone_icon = 2130837729;
		public static final int zg2_pana_point = 2130837730;
		public static final int zg2_pana_right = 2130837731;
		public static final int zg2_pana_top = 2130837732;
		public static final int zg2_pano_tv_left_bg = 2130837733;
		public static final int zg2_pano_tv_right_bg = 2130837734;
		public static final int zg2_row_right = 2130837735;
		public static final int zg2_see_house_icon = 2130837736;
		public static final int zg2_startup_logo = 2130837737;
		public static final int zg3_720list_btn_look_480_n = 2130837738;
		public static final int zg3_720list_btn_look_480_s = 2130837739;
		public static final int zg_coupon_icon_rule = 2130837740;
		public static final int zg_entrust_adv = 2130837741;
		public static final int zg_entrust_icon = 2130837742;
		public static final int zg_general_portrait = 2130837743;
		public static final int zg_guide_bg1 = 2130837744;
		public static final int zg_guide_bg2 = 2130837745;
		public static final int zg_guide_bg3 = 2130837746;
		public static final int zg_guide_btn = 2130837747;
		public static final int zg_home_up_logo = 2130837748;
		public static final int zg_icon_arrow_down = 2130837749;
		public static final int zg_icon_arrow_down_filter = 2130837750;
		public static final int zg_icon_arrow_right = 2130837751;
		public static final int zg_icon_arrow_up = 2130837752;
		public static final int zg_icon_buy = 2130837753;
		public static final int zg_icon_collect_not = 2130837754;
		public static final int zg_icon_collect_not2 = 2130837755;
		public static final int zg_icon_collect_yes = 2130837756;
		public static final int zg_icon_collect_yes2 = 2130837757;
		public static final int zg_icon_delete = 2130837758;
		public static final int zg_icon_general_icon_up = 2130837759;
		public static final int zg_icon_list_720look = 2130837760;
		public static final int zg_icon_list_default2_200_148 = 2130837761;
		public static final int zg_icon_list_default_200_148 = 2130837762;
		public static final int zg_icon_list_history = 2130837763;
		public static final int zg_icon_list_operation = 2130837764;
		public static final int zg_icon_man = 2130837765;
		public static final int zg_icon_ok = 2130837766;
		public static final int zg_icon_radio_select_no = 2130837767;
		public static final int zg_icon_radio_select_yes = 2130837768;
		public static final int zg_icon_rent = 2130837769;
		public static final int zg_icon_safe = 2130837770;
		public static final int zg_icon_search = 2130837771;
		public static final int zg_icon_selected = 2130837772;
		public static final int zg_icon_share_no = 2130837773;
		public static final int zg_icon_share_no2 = 2130837774;
		public static final int zg_icon_share_yes = 2130837775;
		public static final int zg_icon_title_return_normal = 2130837776;
		public static final int zg_icon_title_return_press = 2130837777;
		public static final int zg_icon_unselected = 2130837778;
		public static final int zg_icon_user_portrait = 2130837779;
		public static final int zg_icon_user_portrait2 = 2130837780;
		public static final int zg_icon_wenman = 2130837781;
		public static final int zg_image_720 = 2130837782;
		public static final int zg_image_entrust = 2130837783;
		public static final int zg_list_right = 2130837784;
		public static final int zg_loading_img = 2130837785;
		public static final int zg_logo = 2130837786;
		public static final int zg_logo_gray_icon = 2130837787;
		public static final int zg_men = 2130837788;
		public static final int zg_my_favorites_icon = 2130837789;
		public static final int zg_my_reserve_icon = 2130837790;
		public static final int zg_no_data_icon = 2130837791;
		public static final int zg_no_network_icon = 2130837792;
		public static final int zg_personcenter_bg = 2130837793;
		public static final int zg_portrait = 2130837794;
		public static final int zg_return_selector = 2130837795;
		public static final int zg_startup_bg = 2130837796;
		public static final int zg_switch_btn_off = 2130837797;
		public static final int zg_switch_btn_on = 2130837798;
		public static final int zg_update = 2130837799;
		public static final int zg_woman = 2130837800;
		public static final int zg_zf_icon_other_bg_triangle = 2130837801;
		public static final int zhagen_info_tag_icon = 2130837802;
		public static final int zhagendai_bg_selector = 2130837803;
		public static final int zhagendai_img = 2130837804;
		public static final int zhagendai_normal_shape_style = 2130837805;
		public static final int zhagendai_press_shape_style = 2130837806;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131230720;
		public static final int activity_vertical_margin = 2131230721;
		public static final int home_ad_layout_height = 2131230732;
		public static final int home_list_height = 2131230730;
		public static final int home_list_item_height = 2131230731;
		public static final int home_list_item_icon_height = 2131230734;
		public static final int home_list_item_icon_width = 2131230733;
		public static final int home_service_grid_item_height = 2131230736;
		public static final int home_service_grid_item_width = 2131230735;
		public static final int home_service_grid_spaceing_length = 2131230737;
		public static final int home_tab_name_to_icon_margin_height = 2131230739;
		public static final int home_tab_up_and_down_margin_height = 2131230738;
		public static final int jx_home_title_bg_height = 2131230725;
		public static final int jx_line_height = 2131230728;
		public static final int jx_radius_space = 2131230729;
		public static final int jx_search_edit_bg_height = 2131230724;
		public static final int jx_title_back_padding = 2131230726;
		public static final int jx_title_bg_height = 2131230723;
		public static final int jx_title_bg_height_margin = 2131230727;
		public static final int jx_title_size = 2131230722;
	}

	public static final class id {
		public static final int ImageView02 = 2131099998;
		public static final int Line1 = 2131100287;
		public static final int Line3 = 2131100290;
		public static final int LinearLayout03 = 2131099985;
		public static final int TextView08 = 2131099996;
		public static final int about_feedback_editor = 2131100151;
		public static final int about_feedback_history_textview = 2131100152;
		public static final int about_feedback_title_textview = 2131100149;
		public static final int about_score_layout = 2131099658;
		public static final int about_service_layout = 2131099659;
		public static final int about_update_layout = 2131099653;
		public static final int about_update_tag_icon = 2131099656;
		public static final int about_us_layout = 2131099660;
		public static final int action_settings = 2131100362;
		public static final int actionbarLayout = 2131100339;
		public static final int ad_title_tv = 2131100138;
		public static final int ad_webview = 2131100139;
		public static final int answer_tv = 2131100155;
		public static final int apply_entrust_vf_viewflipper = 2131099670;
		public static final int atDescTextView = 2131100351;
		public static final int atLayout = 2131100346;
		public static final int atTextView = 2131100350;
		public static final int backImageView = 2131100354;
		public static final int bottom = 2131099651;
		public static final int btn = 2131100047;
		public static final int btnMore = 2131100260;
		public static final int btn_apply = 2131100045;
		public static final int btn_call = 2131100046;
		public static final int btn_commit = 2131099717;
		public static final int btn_login = 2131099752;
		public static final int btn_loginAndReg = 2131099788;
		public static final int btn_login_apply = 2131099724;
		public static final int btn_next = 2131100048;
		public static final int btn_resend = 2131099831;
		public static final int btn_shared_cancel = 2131100124;
		public static final int btn_smslogin = 2131099845;
		public static final int btn_step1_next = 2131100032;
		public static final int btn_step2_next = 2131100036;
		public static final int btn_step3_next = 2131100039;
		public static final int btn_title_left = 2131099652;
		public static final int btn_title_right = 2131099661;
		public static final int btn_toggle_sexex = 2131099664;
		public static final int btn_unlogin_apply = 2131099720;
		public static final int cancelBtn = 2131100133;
		public static final int center_tv_login_prompt = 2131099793;
		public static final int center_tv_name = 2131099791;
		public static final int center_tv_phoneNumber = 2131099790;
		public static final int chakanfoufangzige_tv = 2131099730;
		public static final int chakanfoufangzige_tv_layout = 2131099729;
		public static final int chart = 2131100249;
		public static final int checkedImageView = 2131100359;
		public static final int clean_catch_layout = 2131099838;
		public static final int closeImageView = 2131100343;
		public static final int commutyPlaceMapIv = 2131100245;
		public static final int container = 2131099753;
		public static final int custom_space = 2131099723;
		public static final int defaultIv = 2131100214;
		public static final int detail_map_rl = 2131100317;
		public static final int dialogTipBtn = 2131100292;
		public static final int dialogTipBtnCancel = 2131100291;
		public static final int dialogTipBtnOk = 2131100289;
		public static final int dialogTipIv = 2131100285;
		public static final int dialogTipTextView = 2131100286;
		public static final int divder = 2131100160;
		public static final int divider = 2131100344;
		public static final int dotIv = 2131100255;
		public static final int editText = 2131099756;
		public static final int etXQName = 2131100110;
		public static final int et_assess_content = 2131099674;
		public static final int et_contacts = 2131100041;
		public static final int et_daikuanzonge = 2131099956;
		public static final int et_danjia = 2131099960;
		public static final int et_fangwudangjia = 2131099990;
		public static final int et_fangwumianji = 2131099987;
		public static final int et_fangwuyuanjia = 2131100001;
		public static final int et_fangwuzongjia = 2131099993;
		public static final int et_fullname = 2131099663;
		public static final int et_gongjijin = 2131099978;
		public static final int et_house_area = 2131100035;
		public static final int et_mianji = 2131099963;
		public static final int et_newPassword = 2131099714;
		public static final int et_oldPassword = 2131099712;
		public static final int et_phoneNumber = 2131100042;
		public static final int et_repNewPassword = 2131099716;
		public static final int et_sell_price = 2131100037;
		public static final int et_shangyedaikuan = 2131099981;
		public static final int et_verifyCode = 2131099830;
		public static final int fast_entrast_phone_tv = 2131099728;
		public static final int fast_entrast_title_layout = 2131099733;
		public static final int fast_entrust_tv_layout = 2131099727;
		public static final int flMap = 2131100261;
		public static final int fl_all_screen = 2131100274;
		public static final int fl_all_screen_help = 2131100311;
		public static final int fl_drawsearch = 2131100263;
		public static final int fl_map = 2131099854;
		public static final int fl_search_results = 2131100116;
		public static final int gallery = 2131100298;
		public static final int gridView = 2131100356;
		public static final int hScrollView = 2131100348;
		public static final int head_contentLayout = 2131100336;
		public static final int help_btn_x = 2131100312;
		public static final int hhaha = 2131100244;
		public static final int home_ad_pic = 2131100009;
		public static final int home_down_layout = 2131100091;
		public static final int home_grid_item_desc = 2131100016;
		public static final int home_grid_item_img = 2131100012;
		public static final int home_grid_item_name = 2131100015;
		public static final int home_icon_tag_icon = 2131100013;
		public static final int home_icon_tag_icon_tv = 2131100014;
		public static final int home_list_item_rl = 2131100010;
		public static final int home_radio_group = 2131099735;
		public static final int home_scrollview = 2131100087;
		public static final int home_search_textview = 2131100090;
		public static final int home_service_comment_bg = 2131099726;
		public static final int home_service_gridview_item_desc_tv = 2131100019;
		public static final int home_service_gridview_item_name_tv = 2131100018;
		public static final int home_service_gridview_item_rl = 2131100017;
		public static final int home_service_layout = 2131100097;
		public static final int home_tab_home = 2131099737;
		public static final int home_tab_home_layout = 2131099736;
		public static final int home_tab_home_name = 2131099738;
		public static final int home_tab_myzhagen = 2131099744;
		public static final int home_tab_myzhagen_layout = 2131099742;
		public static final int home_tab_myzhagen_name = 2131099746;
		public static final int home_tab_myzhagen_view = 2131099743;
		public static final int home_tab_yuyue = 2131099740;
		public static final int home_tab_yuyue_name = 2131099741;
		public static final int home_tab_yuyuekanfang_layout = 2131099739;
		public static final int home_tag_icon = 2131099745;
		public static final int home_top_location_tv = 2131100100;
		public static final int home_top_search_ll = 2131100098;
		public static final int home_top_search_textview = 2131100101;
		public static final int home_up_bg_layout = 2131100088;
		public static final int home_up_location_icon_img = 2131100089;
		public static final int home_weituo_call_btn = 2131100307;
		public static final int home_weituo_cancle_btn = 2131100306;
		public static final int hourse_not_exist_layout = 2131099817;
		public static final int houseBookNumTv = 2131100253;
		public static final int houseJuBaoTv = 2131100210;
		public static final int houseNuTv = 2131100209;
		public static final int houseTagTv = 2131100216;
		public static final int house_not_exist_img = 2131099819;
		public static final int house_not_exist_tv = 2131099818;
		public static final int hsv_pana = 2131099776;
		public static final int huadongDowntext = 2131100187;
		public static final int huadong_text = 2131100181;
		public static final int id_viewpager = 2131099710;
		public static final int image = 2131099903;
		public static final int imageRemoveBtn = 2131100353;
		public static final int imageView = 2131100352;
		public static final int imagesLinearLayout = 2131100349;
		public static final int itemRoot = 2131100162;
		public static final int itemText = 2131100278;
		public static final int item_icon_rl = 2131100011;
		public static final int itemsIcon = 2131100157;
		public static final int itemsIconJing = 2131100191;
		public static final int itemsImage = 2131100156;
		public static final int itemsLinearLayoutZjfei = 2131100168;
		public static final int itemsName = 2131100252;
		public static final int itemsNameJing = 2131100193;
		public static final int itemsPhoneJing = 2131100194;
		public static final int itemsPhoneJingLayout = 2131100192;
		public static final int itemsTextFloor = 2131100166;
		public static final int itemsTextPrice = 2131100164;
		public static final int itemsTextRoom = 2131100176;
		public static final int itemsTextZjfei = 2131100171;
		public static final int itemsTitle = 2131100172;
		public static final int ivDeleteWord = 2131100111;
		public static final int ivMortage = 2131100225;
		public static final int iv_back = 2131099677;
		public static final int iv_bottom_line = 2131100331;
		public static final int iv_call = 2131100086;
		public static final int iv_chengshu = 2131099967;
		public static final int iv_entrust_icon = 2131100059;
		public static final int iv_guanzhu = 2131099929;
		public static final int iv_help_subway_rodeo = 2131100313;
		public static final int iv_house_image = 2131100069;
		public static final int iv_huankuanfangshi = 2131099969;
		public static final int iv_line = 2131100114;
		public static final int iv_location = 2131100265;
		public static final int iv_logo_iszf = 2131100332;
		public static final int iv_pana_closeTool = 2131099774;
		public static final int iv_pana_hsv_sizechart = 2131099777;
		public static final int iv_pana_openTool = 2131099775;
		public static final int iv_pana_phoneIcon = 2131099783;
		public static final int iv_pana_vsv_sizechart = 2131099779;
		public static final int iv_pana_zoomIn = 2131099771;
		public static final int iv_pana_zoomOut = 2131099772;
		public static final int iv_poi_bank = 2131100328;
		public static final int iv_poi_bus = 2131100320;
		public static final int iv_poi_hospital = 2131100324;
		public static final int iv_poi_school = 2131100322;
		public static final int iv_poi_shopping = 2131100326;
		public static final int iv_poi_subway = 2131100330;
		public static final int iv_progress = 2131099942;
		public static final int iv_quandi = 2131100270;
		public static final int iv_quandi_restart = 2131100267;
		public static final int iv_reserve_icon = 2131100081;
		public static final int iv_search = 2131100031;
		public static final int iv_searchword = 2131100107;
		public static final int iv_sex_man = 2131099760;
		public static final int iv_sex_woman = 2131099763;
		public static final int iv_shared_icon = 2131100125;
		public static final int iv_top_xiaoqu = 2131100275;
		public static final int iv_yuejunhuankuanicon = 2131099695;
		public static final int jingjirenLayoutJing = 2131100190;
		public static final int jingjiren_layout = 2131100251;
		public static final int juBaoRl = 2131100208;
		public static final int jxImageTitleBack = 2131100296;
		public static final int jxImageTitleText = 2131100297;
		public static final int jxMap = 2131100262;
		public static final int jxZhagenHouseDetailFive = 2131100186;
		public static final int jxZhagenHouseDetailFour = 2131100185;
		public static final int jxZhagenHouseDetailThree = 2131100183;
		public static final int jx_ad_title_back_iv = 2131100137;
		public static final int jx_content_title = 2131100280;
		public static final int jx_feedback_title_back_layout = 2131100148;
		public static final int jx_home_listview = 2131100095;
		public static final int jx_rl_title = 2131100136;
		public static final int jx_title_back_iv = 2131100127;
		public static final int jx_title_name = 2131100128;
		public static final int jx_title_right_tv = 2131100129;
		public static final int jx_tv_title_right = 2131100150;
		public static final int jx_zhagen_home_ad_viewpager = 2131100093;
		public static final int jx_zhagen_home_tab_viewpager = 2131099734;
		public static final int kanfang_icon = 2131100197;
		public static final int left = 2131099648;
		public static final int leftDownIv = 2131100025;
		public static final int leftLl = 2131100022;
		public static final int leftRl = 2131100023;
		public static final int leftUpIv = 2131100024;
		public static final int line = 2131099794;
		public static final int line1 = 2131100221;
		public static final int line10 = 2131100207;
		public static final int line21 = 2131100256;
		public static final int listView = 2131099931;
		public static final int listView2 = 2131099933;
		public static final int listView3 = 2131099936;
		public static final int ll = 2131100211;
		public static final int llBoottom = 2131100189;
		public static final int llNoData = 2131100178;
		public static final int llTese = 2131100218;
		public static final int ll_around = 2131100318;
		public static final int ll_back = 2131100316;
		public static final int ll_cancel = 2131100335;
		public static final int ll_content = 2131099930;
		public static final int ll_daikuanzonge = 2131099954;
		public static final int ll_delete = 2131100121;
		public static final int ll_home_ad_texts = 2131100094;
		public static final int ll_house_label = 2131100075;
		public static final int ll_imgswitch = 2131100215;
		public static final int ll_loading_toast = 2131100268;
		public static final int ll_login = 2131099721;
		public static final int ll_logout = 2131099839;
		public static final int ll_map_bottom = 2131100272;
		public static final int ll_mask = 2131100063;
		public static final int ll_mianjidanjia = 2131099958;
		public static final int ll_mianjidanjiaxuanze = 2131099976;
		public static final int ll_pana_anim = 2131099782;
		public static final int ll_pana_mask = 2131099769;
		public static final int ll_pana_tools = 2131099770;
		public static final int ll_parent_delete = 2131100120;
		public static final int ll_profile = 2131099792;
		public static final int ll_projdesc = 2131100250;
		public static final int ll_restart_quandi_all = 2131100264;
		public static final int ll_searchhint = 2131100118;
		public static final int ll_sex = 2131099757;
		public static final int ll_sms_login = 2131099718;
		public static final int ll_to_login = 2131100334;
		public static final int ll_unlogin = 2131099719;
		public static final int ll_yuanjia = 2131099999;
		public static final int ll_zf_detail = 2131100315;
		public static final int login = 2131099747;
		public static final int login_password = 2131099751;
		public static final int login_phoneNumber = 2131099749;
		public static final int logoImageView = 2131100357;
		public static final int lv = 2131100153;
		public static final int lvBigSelected = 2131100159;
		public static final int lvBigSelected1 = 2131100161;
		public static final int lv_deadline = 2131099688;
		public static final int lv_frame = 2131100117;
		public static final int lv_refresh_pop = 2131100276;
		public static final int mButtonCommit = 2131099941;
		public static final int mCheckBoxFeature = 2131100279;
		public static final int mCustomClipLoading = 2131099680;
		public static final int mFrameLayoutImage = 2131100163;
		public static final int mHouselistHeader = 2131099900;
		public static final int mHouselistNoData = 2131099915;
		public static final int mHouselistNoNet = 2131099914;
		public static final int mImageViewCancelSearchResult = 2131099872;
		public static final int mImageViewFour = 2131099898;
		public static final int mImageViewFrist = 2131099889;
		public static final int mImageViewHouseList = 2131099875;
		public static final int mImageViewLocation = 2131100169;
		public static final int mImageViewShouCang = 2131099920;
		public static final int mImageViewThree = 2131099895;
		public static final int mImageViewToMain = 2131099849;
		public static final int mImageViewTwo = 2131099892;
		public static final int mImageViewXianshiZuji = 2131099909;
		public static final int mJxLoadingView = 2131099861;
		public static final int mLinearLayoutBack = 2131099884;
		public static final int mLinearLayoutBackground = 2131099862;
		public static final int mLinearLayoutCancelSearchResult = 2131099871;
		public static final int mLinearLayoutFeature = 2131100167;
		public static final int mLinearLayoutFour = 2131099896;
		public static final int mLinearLayoutFrist = 2131099887;
		public static final int mLinearLayoutHouseList = 2131099846;
		public static final int mLinearLayoutNoData = 2131099852;
		public static final int mLinearLayoutPopFragment = 2131099863;
		public static final int mLinearLayoutQuanbu = 2131099899;
		public static final int mLinearLayoutQuanjinEnter = 2131100177;
		public static final int mLinearLayoutSeachRResult = 2131099855;
		public static final int mLinearLayoutSelect = 2131099886;
		public static final int mLinearLayoutSort = 2131099873;
		public static final int mLinearLayoutThree = 2131099893;
		public static final int mLinearLayoutToMain = 2131099848;
		public static final int mLinearLayoutToSeach = 2131099864;
		public static final int mLinearLayoutTwo = 2131099890;
		public static final int mLinearLayoutZuji = 2131099901;
		public static final int mListViewHouseList = 2131099851;
		public static final int mListViewHouseListTuiJiang = 2131099913;
		public static final int mRelativeLayoutCommunityAttention = 2131099856;
		public static final int mRelativeLayoutHeader = 2131099847;
		public static final int mRelativeLayoutSeachResult = 2131099869;
		public static final int mRelativeLayoutSelectHistory = 2131099905;
		public static final int mRelativeLayoutSelectHistory1 = 2131099907;
		public static final int mRelativeLayoutToAdHouseList = 2131100092;
		public static final int mRelativeLayoutToHouseList = 2131100096;
		public static final int mRelativeLayoutToQuanjing = 2131099902;
		public static final int mScrollViewList = 2131099910;
		public static final int mTextViewAttention = 2131099860;
		public static final int mTextViewCharge = 2131100170;
		public static final int mTextViewCommunityName = 2131099857;
		public static final int mTextViewFour = 2131099921;
		public static final int mTextViewFrist = 2131099938;
		public static final int mTextViewHouseState = 2131099876;
		public static final int mTextViewIndex = 2131099919;
		public static final int mTextViewLoadMore = 2131099917;
		public static final int mTextViewLocation = 2131099934;
		public static final int mTextViewNoResult = 2131099911;
		public static final int mTextViewNoSelect = 2131099904;
		public static final int mTextViewNodata = 2131099853;
		public static final int mTextViewPrice = 2131099918;
		public static final int mTextViewSeachResult = 2131099870;
		public static final int mTextViewSeachResultCBD = 2131099883;
		public static final int mTextViewSelectFour = 2131099897;
		public static final int mTextViewSelectFrist = 2131099888;
		public static final int mTextViewSelectHistory = 2131099906;
		public static final int mTextViewSelectHistory1 = 2131099908;
		public static final int mTextViewSelectThree = 2131099894;
		public static final int mTextViewSelectTwo = 2131099891;
		public static final int mTextViewSort = 2131099874;
		public static final int mTextViewSubway = 2131099935;
		public static final int mTextViewTese1 = 2131099880;
		public static final int mTextViewTese2 = 2131099881;
		public static final int mTextViewTese3 = 2131099882;
		public static final int mTextViewThree = 2131099878;
		public static final int mTextViewTitle = 2131099850;
		public static final int mTextViewToMap = 2131099885;
		public static final int mTextViewToast = 2131099916;
		public static final int mTextViewTotalPrice = 2131099879;
		public static final int mTextViewTs1 = 2131100173;
		public static final int mTextViewTs2 = 2131100174;
		public static final int mTextViewTs3 = 2131100175;
		public static final int mTextViewTuiJiang = 2131099912;
		public static final int mTextViewTwo = 2131099877;
		public static final int mZgHoriLvOne = 2131099937;
		public static final int mZgHoriLvThree = 2131099940;
		public static final int mZgHoriLvTwo = 2131099939;
		public static final int mainRelLayout = 2131100340;
		public static final int monthNumTv = 2131100254;
		public static final int moreHouseDescribeRl = 2131100258;
		public static final int moreHouseTuiTaoTv = 2131100205;
		public static final int moreHouseTuiTv = 2131100204;
		public static final int moreTv = 2131100259;
		public static final int mortgage_caculator_return_way = 2131099951;
		public static final int mortgage_radiogroup = 2131099706;
		public static final int mortgage_title = 2131099676;
		public static final int nameTextView = 2131100358;
		public static final int nextIv = 2131100206;
		public static final int noContentAndNetworkRl = 2131100293;
		public static final int notificationHouseThirdOneTv = 2131100308;
		public static final int notificationHouseThirdThreeTv = 2131100310;
		public static final int notificationHouseThirdTwoTv = 2131100309;
		public static final int okBtn = 2131100134;
		public static final int okImageView = 2131100355;
		public static final int pana_progress = 2131099780;
		public static final int pg_headpic = 2131100213;
		public static final int phone_icon = 2131100199;
		public static final int phone_yuyue_btn = 2131100198;
		public static final int picture_not_true_img = 2131099825;
		public static final int picture_not_true_layout = 2131099823;
		public static final int picture_not_true_tv = 2131099824;
		public static final int pop_map = 2131100333;
		public static final int price_not_true_img = 2131099822;
		public static final int price_not_true_layout = 2131099820;
		public static final int price_not_true_tv = 2131099821;
		public static final int progressbar = 2131100147;
		public static final int push_switch_btn = 2131099834;
		public static final int quandi_header = 2131099865;
		public static final int question_tv = 2131100154;
		public static final int radioGroup = 2131099666;
		public static final int rb_any_time = 2131099669;
		public static final int rb_daikuanzonge = 2131099952;
		public static final int rb_mainjidanjia = 2131099953;
		public static final int rb_moderate = 2131099672;
		public static final int rb_negative = 2131099673;
		public static final int rb_positive = 2131099671;
		public static final int rb_weekend = 2131099668;
		public static final int rb_work_day = 2131099667;
		public static final int reg = 2131099813;
		public static final int reg_btn_resend = 2131100055;
		public static final int reg_btn_setp1 = 2131100052;
		public static final int reg_btn_setp2 = 2131100056;
		public static final int reg_et_password = 2131100051;
		public static final int reg_et_phoneNumber = 2131100050;
		public static final int reg_et_verifyCode = 2131100054;
		public static final int reg_tv_phoneNumber = 2131100053;
		public static final int reg_vf_viewflipper = 2131099814;
		public static final int relativeLayout1 = 2131100165;
		public static final int report_cancle_tv = 2131099815;
		public static final int report_other_choose_img = 2131099828;
		public static final int report_other_choose_tv = 2131099827;
		public static final int report_other_layout = 2131099826;
		public static final int report_submit_tv = 2131099816;
		public static final int reserve_item_main_layout = 2131100079;
		public static final int right = 2131099650;
		public static final int rightIvFouces = 2131100026;
		public static final int rightIvShare = 2131100027;
		public static final int rl = 2131099948;
		public static final int rlSearchChooseType = 2131100105;
		public static final int rl_about_zhagen = 2131099800;
		public static final int rl_anjiechengshu = 2131099965;
		public static final int rl_anjienianshu = 2131099970;
		public static final int rl_apartment = 2131100033;
		public static final int rl_area = 2131100234;
		public static final int rl_change_birthday = 2131099811;
		public static final int rl_change_email = 2131099807;
		public static final int rl_change_nickname = 2131099803;
		public static final int rl_change_password = 2131099802;
		public static final int rl_change_phone = 2131099805;
		public static final int rl_change_sex = 2131099809;
		public static final int rl_community = 2131100029;
		public static final int rl_content = 2131099755;
		public static final int rl_customerService_phone = 2131099799;
		public static final int rl_daikuanzonge = 2131099955;
		public static final int rl_danjia = 2131099959;
		public static final int rl_edit = 2131100109;
		public static final int rl_equalprice_introduce = 2131100246;
		public static final int rl_fangchanzonge = 2131099685;
		public static final int rl_fangwudanjia = 2131099989;
		public static final int rl_fangwumianji = 2131099986;
		public static final int rl_fangwuyuanjia = 2131100000;
		public static final int rl_fangwuzongjia = 2131099992;
		public static final int rl_feedback = 2131099798;
		public static final int rl_gongjijin = 2131099977;
		public static final int rl_header = 2131099785;
		public static final int rl_headpic = 2131100212;
		public static final int rl_huankuanfangshi = 2131099968;
		public static final int rl_lilv = 2131099972;
		public static final int rl_login = 2131099789;
		public static final int rl_manwunian = 2131100003;
		public static final int rl_map_list_select = 2131099858;
		public static final int rl_message_notification = 2131099797;
		public static final int rl_mianji = 2131099962;
		public static final int rl_my_coupon = 2131099796;
		public static final int rl_my_favorites = 2131099795;
		public static final int rl_parent = 2131100360;
		public static final int rl_poi_bank = 2131100327;
		public static final int rl_poi_bus = 2131100319;
		public static final int rl_poi_hospital = 2131100323;
		public static final int rl_poi_school = 2131100321;
		public static final int rl_poi_shopping = 2131100325;
		public static final int rl_poi_subway = 2131100329;
		public static final int rl_quandi_restart = 2131100266;
		public static final int rl_reserve = 2131100083;
		public static final int rl_screen = 2131099679;
		public static final int rl_search = 2131100104;
		public static final int rl_searchworld = 2131100113;
		public static final int rl_setting = 2131099801;
		public static final int rl_sex_man = 2131099758;
		public static final int rl_sex_woman = 2131099761;
		public static final int rl_shangyedaikuan = 2131099980;
		public static final int rl_shoucigou = 2131100005;
		public static final int rl_tab = 2131100102;
		public static final int rl_unlogin = 2131099786;
		public static final int rl_verifyCode = 2131100043;
		public static final int rl_weiyi = 2131100007;
		public static final int rl_yuejunhuankuanicon = 2131099694;
		public static final int rl_zhengshoufangshi = 2131099995;
		public static final int root_ll = 2131099675;
		public static final int saleHouseLl2 = 2131100226;
		public static final int saleTwo = 2131100182;
		public static final int scroll = 2131099697;
		public static final int seeHouseFl = 2131100158;
		public static final int setting_head = 2131099832;
		public static final int setting_quanjing = 2131099835;
		public static final int setting_quanjing_line = 2131099837;
		public static final int setting_tuisong = 2131099833;
		public static final int shared_gridview = 2131100123;
		public static final int smsLogin_btn_resend = 2131099844;
		public static final int smsLogin_et_verifyCode = 2131099843;
		public static final int smslogin_et_phoneNumber = 2131099842;
		public static final int ssv = 2131100180;
		public static final int subway_find_houses = 2131100271;
		public static final int tab_rent_house = 2131099766;
		public static final int tab_sell_house = 2131099765;
		public static final int text1 = 2131100277;
		public static final int textCounterTextView = 2131100347;
		public static final int textEditText = 2131100345;
		public static final int textView = 2131099787;
		public static final int tipContentTv = 2131100295;
		public static final int tipDialog = 2131100283;
		public static final int tipIv = 2131100294;
		public static final int tipTrueBtnRl = 2131100288;
		public static final int tipTrueDialog = 2131100284;
		public static final int title = 2131100299;
		public static final int titleBar = 2131100021;
		public static final int titleBarIv = 2131100028;
		public static final int titleDetailL = 2131100188;
		public static final int titleEditText = 2131100342;
		public static final int titleLayout = 2131100341;
		public static final int titleSeeHouseFl = 2131100020;
		public static final int top = 2131099649;
		public static final int tuijianMoreRl = 2131100203;
		public static final int tv = 2131100281;
		public static final int tvArea = 2131100230;
		public static final int tvCharge = 2131100224;
		public static final int tvChooseName = 2131100106;
		public static final int tvContentTitle = 2131100217;
		public static final int tvContentTitle2 = 2131100219;
		public static final int tvDesc = 2131100257;
		public static final int tvFbutime = 2131100220;
		public static final int tvFloor = 2131100231;
		public static final int tvFxiang = 2131100227;
		public static final int tvGreen = 2131100239;
		public static final int tvHouseType = 2131100228;
		public static final int tvHuXing = 2131100301;
		public static final int tvNodata = 2131100179;
		public static final int tvPrice = 2131100223;
		public static final int tvPtao = 2131100233;
		public static final int tvRongJi = 2131100240;
		public static final int tvShiNei = 2131100300;
		public static final int tvStopStation = 2131100242;
		public static final int tvTotalprice = 2131100222;
		public static final int tvWuYePrice = 2131100241;
		public static final int tvWuYeType = 2131100238;
		public static final int tvXiaoQu = 2131100302;
		public static final int tvYears = 2131100232;
		public static final int tvZxiu = 2131100229;
		public static final int tv_addr = 2131100361;
		public static final int tv_address = 2131100060;
		public static final int tv_agent = 2131100085;
		public static final int tv_anjienianshu = 2131099971;
		public static final int tv_apartment = 2131100034;
		public static final int tv_appVersionNumber = 2131100282;
		public static final int tv_area = 2131099924;
		public static final int tv_assess = 2131100062;
		public static final int tv_building_orientation = 2131099926;
		public static final int tv_calc_title = 2131100130;
		public static final int tv_calculator_title1 = 2131099707;
		public static final int tv_calculator_title2 = 2131099708;
		public static final int tv_calculator_title3 = 2131099709;
		public static final int tv_cancel = 2131100103;
		public static final int tv_cancel_quandi = 2131099866;
		public static final int tv_change_birthday = 2131099812;
		public static final int tv_change_email = 2131099808;
		public static final int tv_change_nickname = 2131099804;
		public static final int tv_change_phone = 2131099806;
		public static final int tv_change_sex = 2131099810;
		public static final int tv_chengshu = 2131099966;
		public static final int tv_cirlcr_huankuanzonge = 2131099681;
		public static final int tv_cirlcr_huankuanzongeshuzi = 2131099682;
		public static final int tv_cirlcr_zhifulixi = 2131099683;
		public static final int tv_cirlcr_zhifulixishuzi = 2131099684;
		public static final int tv_code = 2131099829;
		public static final int tv_commit_time = 2131100057;
		public static final int tv_community_name = 2131100030;
		public static final int tv_daikuanyueshu = 2131099693;
		public static final int tv_daikuanzonge = 2131099690;
		public static final int tv_danjia = 2131099961;
		public static final int tv_delete = 2131100122;
		public static final int tv_download_name = 2131100145;
		public static final int tv_equalprice_introduce = 2131100247;
		public static final int tv_fangwuchajia = 2131100002;
		public static final int tv_fangwudangjia = 2131099991;
		public static final int tv_fangwumianji = 2131099988;
		public static final int tv_fangwuzongjia = 2131099994;
		public static final int tv_final_score = 2131100066;
		public static final int tv_floor = 2131099925;
		public static final int tv_gerensuodeshui = 2131099703;
		public static final int tv_gongbenyinghuashui = 2131099702;
		public static final int tv_gongjijinlilvshu = 2131099984;
		public static final int tv_heji = 2131099705;
		public static final int tv_help_subway_rodeo = 2131100314;
		public static final int tv_house_address = 2131100073;
		public static final int tv_house_des = 2131100072;
		public static final int tv_house_label1 = 2131100076;
		public static final int tv_house_label2 = 2131100077;
		public static final int tv_house_label3 = 2131100078;
		public static final int tv_house_price = 2131100074;
		public static final int tv_house_state = 2131100070;
		public static final int tv_house_title = 2131100071;
		public static final int tv_huankuanfangshi = 2131099691;
		public static final int tv_huankuanzonge = 2131099686;
		public static final int tv_huxing = 2131099922;
		public static final int tv_lilv = 2131099973;
		public static final int tv_lilvshu = 2131099974;
		public static final int tv_loading_text = 2131100269;
		public static final int tv_logout = 2131099840;
		public static final int tv_manwunian = 2131100004;
		public static final int tv_map_houses_number = 2131100273;
		public static final int tv_mianji = 2131099964;
		public static final int tv_name = 2131099662;
		public static final int tv_new = 2131099713;
		public static final int tv_no_data = 2131100049;
		public static final int tv_ok = 2131100132;
		public static final int tv_old = 2131099711;
		public static final int tv_pana_change_house = 2131099773;
		public static final int tv_pana_houseTitle = 2131099768;
		public static final int tv_pana_houselist = 2131099784;
		public static final int tv_pana_tips = 2131099781;
		public static final int tv_phone = 2131099841;
		public static final int tv_phoneNumber = 2131099748;
		public static final int tv_pingfang = 2131099687;
		public static final int tv_price = 2131100061;
		public static final int tv_progress = 2131100146;
		public static final int tv_prompt = 2131100040;
		public static final int tv_pwd = 2131099750;
		public static final int tv_qianshu = 2131099950;
		public static final int tv_qishui = 2131099699;
		public static final int tv_qixianshu = 2131099949;
		public static final int tv_quandi_help = 2131099868;
		public static final int tv_quandi_title = 2131099867;
		public static final int tv_recommend_price = 2131100038;
		public static final int tv_rent_money = 2131099928;
		public static final int tv_rep = 2131099715;
		public static final int tv_reserve_date = 2131100082;
		public static final int tv_reserve_no = 2131100080;
		public static final int tv_reserve_status_text = 2131100084;
		public static final int tv_reserve_time = 2131099665;
		public static final int tv_rule = 2131100068;
		public static final int tv_sameprice = 2131100237;
		public static final int tv_save_info = 2131100044;
		public static final int tv_score_code = 2131100064;
		public static final int tv_score_expire = 2131100067;
		public static final int tv_searchword = 2131100115;
		public static final int tv_sex_man = 2131099759;
		public static final int tv_sex_woman = 2131099762;
		public static final int tv_shangyelilvshu = 2131099983;
		public static final int tv_shared_name = 2131100126;
		public static final int tv_shoucigou = 2131100006;
		public static final int tv_shouqihuankuan = 2131099692;
		public static final int tv_start = 2131099975;
		public static final int tv_state = 2131100065;
		public static final int tv_title = 2131099678;
		public static final int tv_title_content = 2131099754;
		public static final int tv_unit = 2131100248;
		public static final int tv_wanyuan = 2131099957;
		public static final int tv_wanyuangongjijin = 2131099979;
		public static final int tv_wanyuanshangyedaikuan = 2131099982;
		public static final int tv_weiyi = 2131100008;
		public static final int tv_xiaoqu = 2131100235;
		public static final int tv_xiaoqu_xq = 2131100243;
		public static final int tv_yinghuashui = 2131099701;
		public static final int tv_yingyeshui = 2131099700;
		public static final int tv_yuejunhuankuan = 2131099698;
		public static final int tv_zf_style = 2131099923;
		public static final int tv_zf_update_time = 2131099927;
		public static final int tv_zhengshoufangshi = 2131099997;
		public static final int tv_zonghedijiakuan = 2131099704;
		public static final int typeLv = 2131100338;
		public static final int typeTv = 2131100337;
		public static final int up_search_child_bg = 2131100099;
		public static final int update = 2131099655;
		public static final int update_img_bg = 2131099654;
		public static final int update_version_code = 2131099657;
		public static final int v_line = 2131099859;
		public static final int v_v_line = 2131100112;
		public static final int vf_viewflipper = 2131099764;
		public static final int view = 2131100119;
		public static final int viewLine = 2131100108;
		public static final int viewPager = 2131099725;
		public static final int view_devider = 2131099689;
		public static final int view_deviderview = 2131099696;
		public static final int view_hide_1 = 2131099932;
		public static final int view_line = 2131100058;
		public static final int view_unlogin = 2131099767;
		public static final int vp_entrust = 2131099722;
		public static final int vsv_pana = 2131099778;
		public static final int webview_next = 2131100141;
		public static final int webview_prev = 2131100140;
		public static final int webview_refresh = 2131100142;
		public static final int weituo_message = 2131100304;
		public static final int weituo_phone = 2131100305;
		public static final int weituo_title = 2131100303;
		public static final int wheel_Left = 2131100135;
		public static final int wheel_middle = 2131100143;
		public static final int wheel_right = 2131100144;
		public static final int wheel_select_center = 2131099945;
		public static final int wheel_select_left = 2131099944;
		public static final int wheel_select_right = 2131099946;
		public static final int wheel_select_start = 2131099947;
		public static final int wheel_select_title = 2131099943;
		public static final int wifi_switch_btn = 2131099836;
		public static final int wv_calc = 2131100131;
		public static final int yuYueIv = 2131100201;
		public static final int yuYueTv = 2131100202;
		public static final int yuyue_lookhouse_btn = 2131100196;
		public static final int yuyuekanfang_ok_layout = 2131100200;
		public static final int yuyuekanfang_view = 2131100195;
		public static final int zhagendai_tv = 2131099732;
		public static final int zhagendai_tv_layout = 2131099731;
		public static final int zuAreRl = 2131100236;
		public static final int zuTwo = 2131100184;
	}

	public static final class layout {
		public static final int activity_about = 2130903040;
		public static final int activity_add_reserve = 2130903041;
		public static final int activity_apply_entrust = 2130903042;
		public static final int activity_assess_broker = 2130903043;
		public static final int activity_calc_fangdai_result_long = 2130903044;
		public static final int activity_calc_fangdai_result_long_footer = 2130903045;
		public static final int activity_calc_fangdai_result_long_head = 2130903046;
		public static final int activity_calc_fangdai_result_short = 2130903047;
		public static final int activity_calc_shuifei_result = 2130903048;
		public static final int activity_calculator = 2130903049;
		public static final int activity_change_password = 2130903050;
		public static final int activity_entrust = 2130903051;
		public static final int activity_guide = 2130903052;
		public static final int activity_home_service_comment = 2130903053;
		public static final int activity_home_tab = 2130903054;
		public static final int activity_login = 2130903055;
		public static final int activity_login_reg = 2130903056;
		public static final int activity_modify_profile = 2130903057;
		public static final int activity_my_coupon = 2130903058;
		public static final int activity_my_favorites = 2130903059;
		public static final int activity_my_reserve = 2130903060;
		public static final int activity_panorama = 2130903061;
		public static final int activity_panoramic_list = 2130903062;
		public static final int activity_person_center = 2130903063;
		public static final int activity_profile = 2130903064;
		public static final int activity_register = 2130903065;
		public static final int activity_report = 2130903066;
		public static final int activity_set_password = 2130903067;
		public static final int activity_setting = 2130903068;
		public static final int activity_sms_login = 2130903069;
		public static final int apps_houselist = 2130903070;
		public static final int apps_houselist_and_map = 2130903071;
		public static final int apps_houselist_and_map_header = 2130903072;
		public static final int apps_houselist_esf_item = 2130903073;
		public static final int apps_houselist_header = 2130903074;
		public static final int apps_houselist_header_selecter = 2130903075;
		public static final int apps_houselist_listview = 2130903076;
		public static final int apps_houselist_zf_item = 2130903077;
		public static final int apps_listview_house_sort_item = 2130903078;
		public static final int apps_map_list_zf_item = 2130903079;
		public static final int apps_view_1region_line1 = 2130903080;
		public static final int apps_view_1region_line2 = 2130903081;
		public static final int apps_view_1region_line3 = 2130903082;
		public static final int apps_view_1region_line4 = 2130903083;
		public static final int apps_view_2region = 2130903084;
		public static final int apps_view_3region = 2130903085;
		public static final int apps_view_5region = 2130903086;
		public static final int apps_view_5region_new = 2130903087;
		public static final int custom_loading = 2130903088;
		public static final int dialog_wheel_select = 2130903089;
		public static final int fangdai_result_deadlineitem = 2130903090;
		public static final int fragment_fangdai_gongjijin = 2130903091;
		public static final int fragment_fangdai_shangye = 2130903092;
		public static final int fragment_fangdai_zuhe = 2130903093;
		public static final int fragment_my_favorites = 2130903094;
		public static final int fragment_shuifei_feiputongzhuzhai = 2130903095;
		public static final int fragment_shuifei_jingji = 2130903096;
		public static final int fragment_shuifei_putongzhuzhai = 2130903097;
		public static final int home_ad_item = 2130903098;
		public static final int home_list_item = 2130903099;
		public static final int home_service_gridview_item = 2130903100;
		public static final int house_detail_title = 2130903101;
		public static final int include_apply_entrust_step1 = 2130903102;
		public static final int include_apply_entrust_step2 = 2130903103;
		public static final int include_apply_entrust_step3 = 2130903104;
		public static final int include_apply_entrust_step4 = 2130903105;
		public static final int include_apply_entrust_success = 2130903106;
		public static final int include_failure = 2130903107;
		public static final int include_guide1 = 2130903108;
		public static final int include_guide2 = 2130903109;
		public static final int include_guide3 = 2130903110;
		public static final int include_guide_panoramic = 2130903111;
		public static final int include_listview = 2130903112;
		public static final int include_loading = 2130903113;
		public static final int include_my_favorites_listview = 2130903114;
		public static final int include_my_favorites_unlogin = 2130903115;
		public static final int include_my_reserve_unlogin = 2130903116;
		public static final int include_no_data = 2130903117;
		public static final int include_no_network = 2130903118;
		public static final int include_panoramic_listview = 2130903119;
		public static final int include_register_step1 = 2130903120;
		public static final int include_register_step2 = 2130903121;
		public static final int item_entrust_info = 2130903122;
		public static final int item_my_coupon = 2130903123;
		public static final int item_my_favorites = 2130903124;
		public static final int item_reserve_info = 2130903125;
		public static final int jx_home_activity = 2130903126;
		public static final int jx_seach_list_nearby_communities = 2130903127;
		public static final int jx_search_new = 2130903128;
		public static final int jx_searchlist_addfootview = 2130903129;
		public static final int jx_shared_way = 2130903130;
		public static final int jx_shared_way_item = 2130903131;
		public static final int jx_title_layout = 2130903132;
		public static final int jx_wheel_calc_dialog = 2130903133;
		public static final int jx_wheel_dialog = 2130903134;
		public static final int jx_zhagen_ad_webview = 2130903135;
		public static final int jx_zhagen_apartment_wheel_dialog = 2130903136;
		public static final int jx_zhagen_download_notificationl = 2130903137;
		public static final int jx_zhagen_feed_back = 2130903138;
		public static final int jx_zhagen_feed_back_item = 2130903139;
		public static final int jx_zhagen_fragment_housedetail_pic = 2130903140;
		public static final int jx_zhagen_fragment_houselist_pop = 2130903141;
		public static final int jx_zhagen_fragment_qunjing_houselist_item = 2130903142;
		public static final int jx_zhagen_house_detail = 2130903143;
		public static final int jx_zhagen_house_detail_five = 2130903144;
		public static final int jx_zhagen_house_detail_four = 2130903145;
		public static final int jx_zhagen_house_detail_one = 2130903146;
		public static final int jx_zhagen_house_detail_three = 2130903147;
		public static final int jx_zhagen_house_detail_two = 2130903148;
		public static final int jx_zhagen_new_fragment_search = 2130903149;
		public static final int jx_zhagen_pop = 2130903150;
		public static final int jx_zhagen_pop_list_item = 2130903151;
		public static final int jx_zhagen_select_item = 2130903152;
		public static final int jx_zhagen_select_item_more = 2130903153;
		public static final int jx_zhagen_show_content = 2130903154;
		public static final int jx_zhagen_startup = 2130903155;
		public static final int jx_zhagen_tip_dialog = 2130903156;
		public static final int jx_zhagen_toast_tip = 2130903157;
		public static final int jx_zhagen_viewscan = 2130903158;
		public static final int kuaisuweituo_view = 2130903159;
		public static final int label_layout = 2130903160;
		public static final int map_help_dialog = 2130903161;
		public static final int map_poi = 2130903162;
		public static final int phoneyuyue_dialog_view = 2130903163;
		public static final int pop_map = 2130903164;
		public static final int search_pop_item = 2130903165;
		public static final int search_pop_view = 2130903166;
		public static final int skyblue_editpage = 2130903167;
		public static final int skyblue_editpage_at_layout = 2130903168;
		public static final int skyblue_editpage_inc_image_layout = 2130903169;
		public static final int skyblue_share_actionbar = 2130903170;
		public static final int skyblue_share_platform_list = 2130903171;
		public static final int skyblue_share_platform_list_item = 2130903172;
		public static final int switch_city_item = 2130903173;
	}

	public static final class anim {
		public static final int apps_anim_cancel = 2130968576;
		public static final int apps_anim_up = 2130968577;
		public static final int jx_dialog_enter = 2130968578;
		public static final int jx_dialog_exit = 2130968579;
		public static final int jx_zhagen_pana_anim = 2130968580;
		public static final int jx_zhagen_pana_tran_anim = 2130968581;
		public static final int list_push_top_in = 2130968582;
		public static final int list_push_top_out = 2130968583;
		public static final int map_title_out = 2130968584;
		public static final int push_bottom_in = 2130968585;
		public static final int push_bottom_out = 2130968586;
		public static final int push_fade_out = 2130968587;
		public static final int push_left_in = 2130968588;
		public static final int push_left_out = 2130968589;
		public static final int push_right_in = 2130968590;
		public static final int push_right_out = 2130968591;
		public static final int push_top_in = 2130968592;
		public static final int push_top_in_fast = 2130968593;
		public static final int rotate_in = 2130968594;
		public static final int rotate_out = 2130968595;
		public static final int zoombackin = 2130968596;
		public static final int zoombackout = 2130968597;
		public static final int zoomin = 2130968598;
		public static final int zoomout = 2130968599;
	}

	public static final class array {
		public static final int SearchTypeName = 2131296259;
		public static final int acreage = 2131296265;
		public static final int bedroom = 2131296263;
		public static final int bedroomzf = 2131296268;
		public static final int feature = 2131296266;
		public static final int location = 2131296260;
		public static final int price = 2131296261;
		public static final int rental = 2131296262;
		public static final int renttype = 2131296264;
		public static final int service_subway_latlng = 2131296258;
		public static final int service_subway_lines = 2131296257;
		public static final int sort = 2131296267;
		public static final int sortzf = 2131296270;
		public static final int subway_lines = 2131296256;
		public static final int zhuangxiu = 2131296269;
	}

	public static final class style {
		public static final int AnimBottom = 2131361798;
		public static final int AppBaseTheme = 2131361792;
		public static final int AppTheme = 2131361793;
		public static final int DialogStyleBottom = 2131361797;
		public static final int Dialog_Fullscreen = 2131361819;
		public static final int FontStyleNormalDeepgreenMiddle = 2131361804;
		public static final int FontStyleNormalGrayBig = 2131361802;
		public static final int FontStyleNormalGrayMiddle = 2131361805;
		public static final int FontStyleNormalGrayMiddler = 2131361806;
		public static final int FontStyleNormalGraySmall = 2131361807;
		public static final int FontStyleNormalGrayerBig = 2131361801;
		public static final int FontStyleNormalGrayerBiger = 2131361800;
		public static final int FontStyleNormalGreenMiddle = 2131361803;
		public static final int FontStyleNormalWhiteBig = 2131361809;
		public static final int FontStyleNormalWhiteMiddle = 2131361808;
		public static final int Map_Dialog_Fullscreen = 2131361820;
		public static final int RadioButtonStyle = 2131361826;
		public static final int TextViewStyleContent = 2131361825;
		public static final int TextViewStyleTitle = 2131361824;
		public static final int Widget = 2131361795;
		public static final int black16 = 2131361799;
		public static final int black18 = 2131361812;
		public static final int detail_headpic = 2131361810;
		public static final int fill_width = 2131361811;
		public static final int list = 2131361796;
		public static final int main_tab_bottom = 2131361822;
		public static final int mycheckbox = 2131361823;
		public static final int mydialogstyle = 2131361816;
		public static final int mystyle = 2131361821;
		public static final int text14 = 2131361814;
		public static final int text16 = 2131361813;
		public static final int text18 = 2131361815;
		public static final int tip_dialog = 2131361817;
		public static final int weituo_dialog = 2131361818;
		public static final int wrap = 2131361794;
	}

}
