/*
 * A LitePal entity: extending DataSupport lets each instance be saved and queried as a row, with
 * year and bank_rate as String columns. toString labels it RateBean, the same label
 * RateBeanShangYe prints, so their log lines look alike.
 */
package com.jx.zhagen.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class RateBeanGongJiJin extends DataSupport implements Serializable {
	
	
	
	private static final long serialVersionUID = 1L;
	private String year;
	private String bank_rate;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getBank_rate() {
		return bank_rate;
	}

	public void setBank_rate(String bank_rate) {
		this.bank_rate = bank_rate;
	}

	@Override
	public String toString() {
		return "RateBean [year=" + year + ", bank_rate=" + bank_rate + "]";
	}
}
