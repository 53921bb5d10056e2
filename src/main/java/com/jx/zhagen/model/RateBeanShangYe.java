/*
 * Has the same shape as RateBeanGongJiJin but is a separate DataSupport subclass, so LitePal keeps
 * its rows in a table of its own. The rates stay as text and need parsing before use.
 */
package com.jx.zhagen.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class RateBeanShangYe extends DataSupport implements Serializable {
	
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
