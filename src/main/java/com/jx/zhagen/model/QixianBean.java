/*
 * Holds two Strings that are set together through the only constructor, which has no no-argument
 * form; toString prints both.
 */
package com.jx.zhagen.model;

public class QixianBean  {
	public   String qishu;
	public   String qianshu;
	
	@Override
	public String toString() {
		return "QixianBean [qishu=" + qishu + ", qianshu=" + qianshu + "]";
	}

	public QixianBean(String qishu, String qianshu) {
		super();
		this.qishu = qishu;
		this.qianshu = qianshu;
	}

}
