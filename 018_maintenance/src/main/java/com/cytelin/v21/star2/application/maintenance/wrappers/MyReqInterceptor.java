/*
 * Implements Struts 2's ServletRequestAware with an empty setter, so the request passed in is not
 * kept.
 */
package com.cytelin.v21.star2.application.maintenance.wrappers;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.interceptor.ServletRequestAware;

public class MyReqInterceptor implements ServletRequestAware {

	public void setServletRequest(HttpServletRequest arg0) {
	}

}
