/*
 * Report failure thrown as a Throwable, keeping a message and the causing exception in fields.
 */
package com.cytelin.v21.star2.application.common.reports;

public class ReportException extends Throwable {
	Exception ex = null;
	String message = "";
	
	public ReportException(String msg, Exception pEx)
	{
		ex = pEx;
		message = msg;
	}
}
