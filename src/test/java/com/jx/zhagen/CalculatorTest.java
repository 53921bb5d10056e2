/*
 * Drives the loan and tax calculators end to end under Robolectric. Each test opens the home tab
 * with home(), taps a service-strip cell, and builds the calculator from the started intent. It
 * then fills fields on one ViewPager page, found through its fragment tag, and taps tv_start.
 * result() builds the started result activity from the calculator's next intent, and its texts are
 * compared with figures recomputed here by annuity() and plain arithmetic, formatted by money().
 * Tests that switch RATES_HOOK to partial switch it back to full in a finally block, so a failed
 * assertion cannot leave the partial mode for later tests.
 */
package com.jx.zhagen;

import static com.jx.zhagen.TestSupport.*;
import static com.jx.zhagen.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jx.zhagen.activity.JxCalcFDActivity;
import com.jx.zhagen.activity.JxCalcFDResultLongActivity;
import com.jx.zhagen.activity.JxCalcFDResultShortActivity;
import com.jx.zhagen.activity.JxCalcSFActivity;
import com.jx.zhagen.activity.JxCalcSFResultActivity;
import com.jx.zhagen.activity.JxHomeTabActivity;
import com.jx.zhagen.views.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The loan calculators (commercial, provident fund, combined) and the tax calculator, opened from
 * the home screen's service strip. Every figure is checked against the formula for those inputs.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

	/**
	 * Base of the request that picks which rate lists the rate server answers with; tests append
	 * partial or full and pass the result to get.
	 */
	private static final String RATES_HOOK = "http://api.house.example/stub/rates?mode=";

	// ---- loans

	@Test
	public void commercialLoanByTotalShowsTheAnnuity() {
		// Opened and computed at once, as a quick user would, without waiting for the rate label.
		Activity calc = Robolectric.buildActivity(JxCalcFDActivity.class, homeIntent(0)).setup().get();
		// Page 0 of the calculator pager is the commercial loan form.
		View page = page(calc, 0);
		((EditText) page.findViewById(R.id.et_daikuanzonge)).setText("100");
		// The text is set without a looper idle and the button is clicked directly, unlike type()
		// and tap(), so nothing queued by the page runs in between.
		page.findViewById(R.id.tv_start).performClick();
		Activity result = result(calc);
		assertTrue(result instanceof JxCalcFDResultShortActivity);
		// 100 (万) typed gives a principal of 1,000,000; with the default 4.90 % and 240 months,
		// annuity() gives about 6,544.44 a month.
		double monthly = annuity(1000000, 4.90, 240);
		assertShortResult(result, "商业贷款计算结果", "1,000,000", monthly, 240, 1000000);
		// When the loan is entered as a total, the result hides the house-total row.
		assertEquals(View.GONE, result.findViewById(R.id.rl_fangchanzonge).getVisibility());

		// The rate labels are checked only after the result, once the page has had the looper run.
		assertEquals("2015年10月24日基准利率", text(page, R.id.tv_lilv));
		assertEquals("商业: 4.90%", text(page, R.id.tv_lilvshu));
		// Three rejections in order: empty, a lone ".", and 10001, which is over the accepted
		// total.
		type(page, R.id.et_daikuanzonge, "");
		assertToast("请输入贷款总额", page, R.id.tv_start);
		type(page, R.id.et_daikuanzonge, ".");
		assertToast("请输入正确的贷款总额", page, R.id.tv_start);
		type(page, R.id.et_daikuanzonge, "10001");
		assertToast("贷款总额太大，请重新输入", page, R.id.tv_start);
	}

	@Test
	public void resultsOpenUnderACommaDecimalLocale() {
		// Locale.setDefault is process-wide, so the old default is kept here and put back in
		// finally.
		Locale locale = Locale.getDefault();
		// GERMANY formats decimals with a comma. The test checks only that both result screens
		// start, not their figures.
		Locale.setDefault(Locale.GERMANY);
		try {
			Activity calc = next(home(0));
			View page = page(calc, 0);
			type(page, R.id.et_daikuanzonge, "12");
			tap(page.findViewById(R.id.tv_start));
			assertTrue(result(calc) instanceof JxCalcFDResultShortActivity);
			// Wheel index 1 of the repayment method switches to the schedule result screen.
			choose(page, R.id.rl_huankuanfangshi, 1);
			tap(page.findViewById(R.id.tv_start));
			assertTrue(result(calc) instanceof JxCalcFDResultLongActivity);
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void commercialLoanByUnitPriceAndRatio() {
		Activity calc = next(home(0));
		View page = page(calc, 0);
		// Switching to area and unit price shows the area and unit-price fields.
		tap(page.findViewById(R.id.rb_mainjidanjia));
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_mianjidanjia).getVisibility());
		// Price is validated before area, and each has its own upper limit: 10000001 for the price
		// and 100001 for the area are refused.
		assertToast("请输入单价", page, R.id.tv_start);
		type(page, R.id.et_danjia, "10000001");
		assertToast("单价太大，请重新输入", page, R.id.tv_start);
		type(page, R.id.et_danjia, "20000");
		assertToast("请输入面积", page, R.id.tv_start);
		type(page, R.id.et_mianji, "100001");
		assertToast("面积太大，请重新输入", page, R.id.tv_start);
		type(page, R.id.et_mianji, "100");
		// Wheel index 4 of the loan ratio reads 6成, the share used below.
		choose(page, R.id.rl_anjiechengshu, 4);
		assertEquals("6成", text(page, R.id.tv_chengshu));

		tap(page.findViewById(R.id.tv_start));
		Activity result = result(calc);
		// 20000 × 100 = 2,000,000 for the house, of which 6/10 is lent.
		assertShortResult(result, "商业贷款计算结果", "1,200,000", annuity(1200000, 4.90, 240), 240, 1200000);
		assertEquals(View.VISIBLE, result.findViewById(R.id.rl_fangchanzonge).getVisibility());
		// The house total appears with two decimals, 20000 × 100 = 2,000,000.00.
		assertEquals("2,000,000.00", text(result, R.id.tv_huankuanzonge));
	}

	@Test
	public void equalPrincipalShowsTheScheduleOnTheLongResult() {
		Activity calc = next(home(0));
		View page = page(calc, 0);
		type(page, R.id.et_daikuanzonge, "12");
		// Index 1 is 等额本金; index 0 of the year wheel is 1 year, which also switches the commercial
		// rate to 4.35 %.
		choose(page, R.id.rl_huankuanfangshi, 1);
		assertEquals("等额本金", text(page, R.id.tv_huankuanfangshi));
		choose(page, R.id.rl_anjienianshu, 0);
		assertEquals("1年 (12期)", text(page, R.id.tv_anjienianshu));
		assertEquals("商业: 4.35%", text(page, R.id.tv_lilvshu));

		tap(page.findViewById(R.id.tv_start));
		Activity result = result(calc);
		assertTrue(result instanceof JxCalcFDResultLongActivity);
		// Month i pays P/n + (P − P/n·(i−1))·r: 10000 + 120000·r, then 10000 + 110000·r, ...
		double r = 4.35 / 1200;
		assertEquals("商业贷款计算结果", text(result, R.id.tv_title));
		assertEquals("120,000", text(result, R.id.tv_daikuanzonge));
		assertEquals("12", text(result, R.id.tv_daikuanyueshu));
		// The int cast drops cents before formatting, so every expected amount in this test ends
		// in .00.
		assertEquals(money((int) (10000 + 120000 * r)), text(result, R.id.tv_shouqihuankuan));
		ListView list = result.findViewById(R.id.lv_deadline);
		ListAdapter rows = list.getAdapter();
		// The 12 months minus the one shown above, plus two more rows; positions 1 to 11 are
		// periods 2 to 12, as the lookups below show.
		assertEquals(11 + 2, rows.getCount());
		View second = rows.getView(1, null, list);
		assertEquals("第2期", text(second, R.id.tv_qixianshu));
		assertEquals(money((int) (10000 + 110000 * r)), text(second, R.id.tv_qianshu));
		View last = rows.getView(11, null, list);
		assertEquals("第12期", text(last, R.id.tv_qixianshu));
		// Last period: 10000 + 10000 × 0.003625 = 10036.25, truncated to 10,036.00.
		assertEquals(money((int) (10000 + 10000 * r)), text(last, R.id.tv_qianshu));
		// Interest on the falling balance: r·P·(n+1)/2.
		double interest = r * 120000 * 13 / 2;
		assertCounters(result, 120000 + interest, interest);
		// The list is sized for its 11 rows plus header and footer, 40dp each.
		float density = result.getResources().getDisplayMetrics().density;
		// At density 1 each row is (int)(40 + 0.5) = 40 px, so the expected height is 520.
		assertEquals(13 * (int) (40 * density + 0.5f), list.getLayoutParams().height);
	}

	@Test
	public void providentFundLoanUsesTheBundledRatesWhenTheServerListIsMissing() {
		// The home screen is opened before the rate mode changes, and the calculator after it, so
		// the calculator's rate request sees the partial mode.
		Activity home = home(0);
		try {
			// The server's answer lacks the provident-fund list, so the page reads the bundled rates.
			get(RATES_HOOK + "partial");
			Activity calc = next(home);
			click(calc.findViewById(R.id.tv_calculator_title2));
			View page = page(calc, 1);
			// Rates arrive asynchronously, so the test waits for a non-empty label rather than
			// reading it at once.
			waitUntil("the bundled rates", () -> !text(page, R.id.tv_lilvshu).isEmpty());
			assertEquals("公积金: 3.25%", text(page, R.id.tv_lilvshu));
			get(RATES_HOOK + "full");
			type(page, R.id.et_daikuanzonge, "50");
			page.findViewById(R.id.tv_start).performClick();
			Activity result = result(calc);
			// 50 万 at 3.25 % over 240 months.
			assertShortResult(result, "公积金贷款计算结果", "500,000", annuity(500000, 3.25, 240), 240, 500000);
		} finally {
			get(RATES_HOOK + "full");
		}
	}

	@Test
	public void combinedLoanSumsTwoAnnuities() {
		Activity calc = next(home(0));
		// The tabs are tapped in order, ending on pager position 2, the combined loan.
		click(calc.findViewById(R.id.tv_calculator_title2));
		click(calc.findViewById(R.id.tv_calculator_title3));
		View page = page(calc, 2);
		waitUntil("the combined rates", () -> !text(page, R.id.tv_gongjijinlilvshu).isEmpty());
		assertEquals("公积金: 3.25%", text(page, R.id.tv_gongjijinlilvshu));
		// The commercial label carries a space inside 商 业, and the assertion matches it exactly.
		assertEquals("商 业: 4.90%", text(page, R.id.tv_shangyelilvshu));
		// The provident-fund field is checked first (empty, ".", over the limit), then the
		// commercial field (empty, over the limit).
		assertToast("请输入公积金数值", page, R.id.tv_start);
		type(page, R.id.et_gongjijin, ".");
		assertToast("请输入正确的公积金数值", page, R.id.tv_start);
		type(page, R.id.et_gongjijin, "100001");
		assertToast("公积金数值太大，请重新输入", page, R.id.tv_start);
		type(page, R.id.et_gongjijin, "30");
		assertToast("请输入商业贷款数值", page, R.id.tv_start);
		type(page, R.id.et_shangyedaikuan, "100001");
		assertToast("商业贷款数值太大，请重新输入", page, R.id.tv_start);
		type(page, R.id.et_shangyedaikuan, "70");

		tap(page.findViewById(R.id.tv_start));
		Activity result = result(calc);
		// 30 万 at 3.25 % plus 70 万 at 4.90 %, both over 240 months; the loan line shows their sum,
		// 1,000,000.
		double monthly = annuity(300000, 3.25, 240) + annuity(700000, 4.90, 240);
		assertShortResult(result, "组合贷款计算结果", "1,000,000", monthly, 240, 1000000);

		// Equal principal: the first month is both principal shares plus a month's interest on each.
		choose(page, R.id.rl_huankuanfangshi, 1);
		tap(page.findViewById(R.id.tv_start));
		Activity schedule = result(calc);
		assertTrue(schedule instanceof JxCalcFDResultLongActivity);
		// 1250 + 812.5 + 2916.67 + 2858.33 = 7837.5, expected as 7,837.00 after the int cast.
		double first = 300000 / 240.0 + 300000 * 3.25 / 1200 + 700000 / 240.0 + 700000 * 4.90 / 1200;
		assertEquals(money((int) first), text(schedule, R.id.tv_shouqihuankuan));
		// Each part pays r·P·(n+1)/2 with n = 240: 812.5 × 120.5 + 2858.33 × 120.5 ≈ 442,335.
		double interest = 300000 * 3.25 / 1200 * 241 / 2 + 700000 * 4.90 / 1200 * 241 / 2;
		assertCounters(schedule, 1000000 + interest, interest);
	}

	@Test
	public void combinedLoanWithOnlyTheCommercialRatesTurnsTheYearWheel() {
		Activity calc = next(home(0));
		try {
			get(RATES_HOOK + "partial");
			click(calc.findViewById(R.id.tv_calculator_title2));
			click(calc.findViewById(R.id.tv_calculator_title3));
			View page = page(calc, 2);
			// Only the commercial list came in, so both lists come from the bundled rates.
			waitUntil("the bundled rates", () -> !text(page, R.id.tv_gongjijinlilvshu).isEmpty());
			// Wheel index 9 is 10 years, 120 periods; the provident rate stays 3.25 % at that
			// term.
			choose(page, R.id.rl_anjienianshu, 9);
			assertEquals("10年 (120期)", text(page, R.id.tv_anjienianshu));
			assertEquals("公积金: 3.25%", text(page, R.id.tv_gongjijinlilvshu));
			get(RATES_HOOK + "full");
			type(page, R.id.et_gongjijin, "30");
			type(page, R.id.et_shangyedaikuan, "70");
			page.findViewById(R.id.tv_start).performClick();
			Activity result = result(calc);
			// Both parts run over the 120 months chosen above.
			double monthly = annuity(300000, 3.25, 120) + annuity(700000, 4.90, 120);
			assertShortResult(result, "组合贷款计算结果", "1,000,000", monthly, 120, 1000000);
		} finally {
			get(RATES_HOOK + "full");
		}
	}

	@Test
	public void withoutNetworkTheRatesComeFromTheBundledFile() {
		Activity home = home(0);
		try {
			// Were the server asked, its answer would lack the provident-fund list.
			get(RATES_HOOK + "partial");
			// With no active network, the calculator is expected to fill its rates from the
			// bundled file instead of asking the server.
			ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			shadowOf(cm).setActiveNetworkInfo(null);
			Activity calc = next(home);
			click(calc.findViewById(R.id.tv_calculator_title2));
			View page = page(calc, 1);
			// No waitUntil here, since the offline path has the labels filled by the time the page
			// is read.
			assertEquals("2015年10月24日基准利率", text(page, R.id.tv_lilv));
			assertEquals("公积金: 3.25%", text(page, R.id.tv_lilvshu));
			// Index 4 is a 5-year term, for which the bundled provident rate is 2.75 %; the result
			// then runs over 60 months.
			choose(page, R.id.rl_anjienianshu, 4);
			assertEquals("公积金: 2.75%", text(page, R.id.tv_lilvshu));
			type(page, R.id.et_daikuanzonge, "50");
			tap(page.findViewById(R.id.tv_start));
			assertShortResult(result(calc), "公积金贷款计算结果", "500,000", annuity(500000, 2.75, 60), 60, 500000);
		} finally {
			get(RATES_HOOK + "full");
		}
	}

	// ---- taxes

	@Test
	public void ordinaryHousingTaxWithLiveTotal() {
		// Cell 1 opens the tax calculator; page 0 is ordinary housing.
		Activity calc = next(home(1));
		View page = page(calc, 0);
		// Area is checked before the total, and malformed numbers such as 1.2.3 are refused
		// separately from empty ones.
		assertToast("请输入房屋面积", page, R.id.tv_start);
		focusAndType(page, R.id.rl_fangwumianji, R.id.et_fangwumianji, "1.2.3");
		assertToast("请输入正确的面积", page, R.id.tv_start);
		focusAndType(page, R.id.rl_fangwumianji, R.id.et_fangwumianji, "100");
		assertToast("请输入房屋总价", page, R.id.tv_start);
		focusAndType(page, R.id.rl_fangwuzongjia, R.id.et_fangwuzongjia, "2..0");
		assertToast("请输入正确的总价", page, R.id.tv_start);
		// The toast read next comes from typing the unit price itself, not from tapping start, so
		// the old toasts are cleared first.
		ShadowToast.reset();
		focusAndType(page, R.id.rl_fangwudanjia, R.id.et_fangwudangjia, "2.0.0");
		assertEquals("请输入正确的单价", toast());
		// Area × unit price fills the total (万) as the user types.
		focusAndType(page, R.id.rl_fangwudanjia, R.id.et_fangwudangjia, "20000");
		// 100 m² × 20000 = 2,000,000 yuan, written as 200.0 in 万.
		assertEquals("200.0", text(page, R.id.et_fangwuzongjia));
		focusAndType(page, R.id.rl_fangwudanjia, R.id.et_fangwudangjia, ".");
		assertToast("请输入正确的单价", page, R.id.tv_start);
		focusAndType(page, R.id.rl_fangwudanjia, R.id.et_fangwudangjia, "20000");

		// First home, over five years, only home, 100 m²: 1.5 % deed tax and the 5 yuan stamp.
		assertTax(calc, page, 30000, 0, 0, 0);
	}

	@Test
	public void ordinaryHousingBranches() {
		Activity calc = next(home(1));
		View page = page(calc, 0);
		focusAndType(page, R.id.rl_fangwumianji, R.id.et_fangwumianji, "150");
		focusAndType(page, R.id.rl_fangwuzongjia, R.id.et_fangwuzongjia, "200");
		// Above the area band, deed tax is 3 % (60000); at 90 m² it drops to 1 % (20000).
		assertTax(calc, page, 200 * 0.03 * 10000, 0, 0, 0);
		focusAndType(page, R.id.rl_fangwumianji, R.id.et_fangwumianji, "90");
		assertTax(calc, page, 200 * 0.01 * 10000, 0, 0, 0);
		focusAndType(page, R.id.rl_fangwumianji, R.id.et_fangwumianji, "100");
		// Index 1 of the first-purchase wheel reads 否, which lifts the deed tax back to 3 % at 100
		// m².
		choose(page, R.id.rl_shoucigou, 1);
		assertEquals("否", text(page, R.id.tv_shoucigou));
		assertTax(calc, page, 200 * 0.03 * 10000, 0, 0, 0);
		// Not the seller's only home: 1 % income tax on the total.
		choose(page, R.id.rl_weiyi, 1);
		assertTax(calc, page, 200 * 0.03 * 10000, 0, 200 * 0.01 * 10000, 0);
		// Under five years: 5.6 % business tax; the income tax stays.
		choose(page, R.id.rl_weiyi, 0);
		choose(page, R.id.rl_manwunian, 1);
		assertTax(calc, page, 200 * 0.03 * 10000, 200 * 0.056 * 10000, 200 * 0.01 * 10000, 0);

		// The difference levy asks for the original price and takes 20 % of the difference.
		choose(page, R.id.rl_zhengshoufangshi, 1);
		assertEquals("差价", text(page, R.id.tv_zhengshoufangshi));
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_yuanjia).getVisibility());
		assertToast("请输入房屋原价", page, R.id.tv_start);
		focusAndType(page, R.id.rl_fangwuyuanjia, R.id.et_fangwuyuanjia, "1..5");
		assertToast("请输入正确的原价", page, R.id.tv_start);
		focusAndType(page, R.id.rl_fangwuyuanjia, R.id.et_fangwuyuanjia, "150");
		// Confirming 差价 again keeps the row.
		choose(page, R.id.rl_zhengshoufangshi, 1);
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_yuanjia).getVisibility());
		// 200 − 150 = 50 万, and 20 % of it is 100000 income tax; business tax stays 5.6 % of the
		// total, 112000.
		assertTax(calc, page, 200 * 0.03 * 10000, 200 * 0.056 * 10000, 50 * 0.2 * 10000, 0);
		// Sold below the original price: no gain, no income tax.
		focusAndType(page, R.id.rl_fangwuyuanjia, R.id.et_fangwuyuanjia, "250");
		// With an original price of 250 above the 200 sale price, the income tax is 0.
		assertTax(calc, page, 200 * 0.03 * 10000, 200 * 0.056 * 10000, 0, 0);
		choose(page, R.id.rl_zhengshoufangshi, 0);
		// Wheel index 0 of the levy method hides the original-price row again.
		assertEquals(View.GONE, page.findViewById(R.id.ll_yuanjia).getVisibility());
	}

	@Test
	public void nonOrdinaryHousingTax() {
		Activity calc = next(home(1));
		// The second tab is pager position 1, non-ordinary housing.
		click(calc.findViewById(R.id.tv_calculator_title2));
		View page = page(calc, 1);
		focusAndType(page, R.id.rl_fangwumianji, R.id.et_fangwumianji, "80");
		focusAndType(page, R.id.rl_fangwuzongjia, R.id.et_fangwuzongjia, "200");
		// 3 % deed tax whatever the area; business tax on the total even over five years.
		assertTax(calc, page, 200 * 0.03 * 10000, 200 * 0.056 * 10000, 0, 0);
		choose(page, R.id.rl_zhengshoufangshi, 1);
		focusAndType(page, R.id.rl_fangwuyuanjia, R.id.et_fangwuyuanjia, "150");
		choose(page, R.id.rl_weiyi, 1);
		// On the difference: 5.6 % business tax and 20 % income tax of 50 万.
		assertTax(calc, page, 200 * 0.03 * 10000, 50 * 0.056 * 10000, 50 * 0.2 * 10000, 0);
	}

	@Test
	public void economyHousingTax() {
		Activity calc = next(home(1));
		// The third tab is pager position 2, economy housing.
		click(calc.findViewById(R.id.tv_calculator_title3));
		View page = page(calc, 2);
		focusAndType(page, R.id.rl_fangwumianji, R.id.et_fangwumianji, "80");
		focusAndType(page, R.id.rl_fangwuzongjia, R.id.et_fangwuzongjia, "100");
		// 1 % deed tax for a first home up to 90 m², no business tax, 10 % land price.
		assertTax(calc, page, 100 * 0.01 * 10000, 0, 0, 100 * 0.1 * 10000);
		choose(page, R.id.rl_weiyi, 1);
		// Marking it not the only home adds 1 % income tax, 10000.
		assertTax(calc, page, 100 * 0.01 * 10000, 0, 100 * 0.01 * 10000, 100 * 0.1 * 10000);
	}

	// ---- steps

	/** Opens the home screen and taps the service strip's cell: 0 房贷计算器, 1 税费计算器. */
	private static Activity home(int cell) {
		// Returns the tab activity, so callers read the calculator's intent from its
		// started-activity queue.
		Activity tab = open(JxHomeTabActivity.class);
		// The pages are the embedded activities' own windows, which a lookup from the tab skips.
		ViewGroup pages = tab.findViewById(R.id.jx_zhagen_home_tab_viewpager);
		ViewGroup strip = null;
		// The loop stops at the first page that holds the strip; if no page holds it, strip stays
		// null and the next line throws.
		for (int i = 0; strip == null && i < pages.getChildCount(); i++) {
			strip = pages.getChildAt(i).findViewById(R.id.home_service_layout);
		}
		GridView grid = (GridView) strip.getChildAt(0);
		assertEquals(cell == 0 ? "房贷计算器" : "税费计算器",
				text(grid.getChildAt(cell), R.id.home_service_gridview_item_name_tv));
		// Position and id both take the cell index, the same number the label check above used.
		grid.performItemClick(grid.getChildAt(cell), cell, cell);
		return tab;
	}

	private static Intent homeIntent(int cell) {
		// The intent from the grid click, passed to buildActivity so the calculator is created
		// with setup() directly.
		return shadowOf(home(cell)).getNextStartedActivity();
	}

	/** Opens the result screen that the calculator started, as the system would. */
	private static Activity result(Activity calc) {
		// getNextStartedActivity removes the intent from the queue, so each call reads a newer
		// start; without a new tap it returns null and the lookup below throws.
		Intent intent = shadowOf(calc).getNextStartedActivity();
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static View page(Activity calc, int position) {
		// FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, which is
		// how a page is found here.
		return ((FragmentActivity) calc).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.id_viewpager + ":" + position).getView();
	}

	private static void type(View page, int id, String value) {
		((EditText) page.findViewById(id)).setText(value);
		// Idling the main looper runs work the page posted in reaction to the new text before the
		// next step.
		ShadowLooper.idleMainLooper();
	}

	/** Taps the row (which focuses its field, as the live total needs) and types into the field. */
	private static void focusAndType(View page, int row, int field, String value) {
		tap(page.findViewById(row));
		type(page, field, value);
	}

	/** Taps the row, turns the wheel of the dialog it opens to the item and taps 完成. */
	private static void choose(View page, int row, int item) {
		// The row opens a wheel dialog; the newest dialog is taken, moved to the item and closed
		// with 完成, and it must be gone afterwards.
		tap(page.findViewById(row));
		Dialog dialog = ShadowDialog.getLatestDialog();
		((WheelView) dialog.findViewById(R.id.wv_calc)).setCurrentItem(item);
		tap(dialog.findViewById(R.id.tv_ok));
		assertFalse(dialog.isShowing());
	}

	private static void assertToast(String expected, View page, int button) {
		// Earlier toasts are cleared so toast() reports only the one raised by this tap.
		ShadowToast.reset();
		tap(page.findViewById(button));
		assertEquals(expected, toast());
	}

	/** P·r·(1+r)^n / ((1+r)^n − 1) with r the monthly rate of the yearly percentage. */
	private static double annuity(double principal, double yearlyPercent, int months) {
		// For 4.90 %: r ≈ 0.0040833, growth over 240 months ≈ 2.658, and 1,000,000 gives about
		// 6,544.44 a month.
		double r = yearlyPercent / 1200;
		double growth = Math.pow(1 + r, months);
		return principal * r * growth / (growth - 1);
	}

	private static String money(double value) {
		// Uses the default locale: grouping separators and two decimals, so 6544.44 becomes
		// 6,544.44 under a comma-grouping locale.
		return String.format("%,.2f", value);
	}

	private static void assertShortResult(Activity result, String title, String loan, double monthly, int months,
			double principal) {
		assertEquals(title, text(result, R.id.tv_title));
		assertEquals(loan, text(result, R.id.tv_daikuanzonge));
		assertEquals(money(monthly), text(result, R.id.tv_yuejunhuankuan));
		assertEquals(String.valueOf(months), text(result, R.id.tv_daikuanyueshu));
		// Total is monthly × months and interest is that minus the principal, e.g. 6544.44 × 240 ≈
		// 1,570,666, interest ≈ 570,666.
		assertCounters(result, monthly * months, monthly * months - principal);
	}

	/** The two counters beside the donut end at the total repaid and the interest. */
	private static void assertCounters(Activity result, double total, double interest) {
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertEquals("\uffe5" + (int) total, text(result, R.id.tv_cirlcr_huankuanzongeshuzi));
		assertEquals("\uffe5" + (int) interest, text(result, R.id.tv_cirlcr_zhifulixishuzi));
	}

	/** Computes and checks the result page: the given taxes, no stamp duty, 5 yuan stamp, the sum. */
	private static void assertTax(Activity calc, View page, double deed, double business, double income, double land) {
		// Each call taps start again and consumes one new result intent, so assertTax can run many
		// times on one page.
		tap(page.findViewById(R.id.tv_start));
		Activity result = result(calc);
		assertTrue(result instanceof JxCalcSFResultActivity);
		assertEquals(money(deed), text(result, R.id.tv_qishui));
		assertEquals(money(business), text(result, R.id.tv_yingyeshui));
		assertEquals("0.00", text(result, R.id.tv_yinghuashui));
		assertEquals("5.00", text(result, R.id.tv_gongbenyinghuashui));
		assertEquals(money(income), text(result, R.id.tv_gerensuodeshui));
		assertEquals(money(land), text(result, R.id.tv_zonghedijiakuan));
		// The total is the four given taxes plus the fixed 5.00 stamp.
		assertEquals(money(deed + business + income + land + 5), text(result, R.id.tv_heji));
	}
}
