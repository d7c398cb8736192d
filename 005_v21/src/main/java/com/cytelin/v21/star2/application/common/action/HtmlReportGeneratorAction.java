package com.cytelin.v21.star2.application.common.action;

import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.interceptor.ServletResponseAware;

/**
 * This action streams back html report content previously stored in the session,
 * removing it from the session, and writes it to the calling client browser.
 */
public class HtmlReportGeneratorAction extends BaseSessionAction implements ServletResponseAware{

	private static final long serialVersionUID = 1L;
	//Downloads the report
	private  HttpServletResponse response;

	public String execute() {	
    
		// Read, then removed, so the report is served once. A repeat request finds nothing under
		// the key.
		String reportContent = (String)getSessionStore().retrieve("reportFilename", getScope( ));
	    getSessionStore().remove("reportFilename", getScope( ));
	    ServletOutputStream out = null;
	    try {
		    out = response.getOutputStream();
		    out.print(reportContent);
		    out.flush();
	    } catch (IOException e) {
		    e.printStackTrace();
    
	    }

	    // A null result tells Struts the response is already written, so no result is rendered.
	    return null;
	}

	public void setServletResponse(HttpServletResponse response) {
		
		this.response = response;
	}

}
