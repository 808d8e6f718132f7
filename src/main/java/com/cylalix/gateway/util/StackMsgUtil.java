/*
 * Turns an exception's stack trace into text for the SDK's log lines and error reports.
 */
package com.cylalix.gateway.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class StackMsgUtil {

	public static String getStackMsg(Exception e) {
		if (e == null) {
			return "";
		}
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}
}
