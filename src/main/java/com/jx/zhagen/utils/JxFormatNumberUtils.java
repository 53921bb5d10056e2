/*
 * Formats doubles with thousands grouping: 1234567.891 gives 1,234,567.89, or 1,234,568 without
 * decimals; the separators follow the default locale.
 */
package com.jx.zhagen.utils;

import java.text.DecimalFormat;

public class JxFormatNumberUtils {

	
	 public static String formatNumber(double n) throws Exception {
	  DecimalFormat df = new DecimalFormat("#,##0.00");
	  return df.format(n);
	 }
	
	 public static String formatNumberNoDecimals(double n) throws Exception {
	  DecimalFormat df = new DecimalFormat("#,###");
	  return df.format(n);
	 }
	 
}
