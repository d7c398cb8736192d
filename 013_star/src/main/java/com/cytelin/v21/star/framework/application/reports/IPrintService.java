/*
 * Declares printing a named file in the context of an HTTP request.
 */
package com.cytelin.v21.star.framework.application.reports;

import javax.servlet.http.HttpServletRequest;

public interface IPrintService {

	public void printFile(HttpServletRequest request,String fileName) throws Throwable;
}
