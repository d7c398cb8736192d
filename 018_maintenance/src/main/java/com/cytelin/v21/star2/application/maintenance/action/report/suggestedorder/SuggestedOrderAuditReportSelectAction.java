/*
 * Returns SUCCESS without any processing; as a subclass of the base audit action it can read back
 * the stored audit results.
 */
package com.cytelin.v21.star2.application.maintenance.action.report.suggestedorder;

import org.apache.log4j.Logger;

public class SuggestedOrderAuditReportSelectAction extends BaseSuggestedAuditReportAction {
	
	protected final static Logger log = Logger.getLogger( SuggestedOrderAuditReportSelectAction.class );
	
	@Override
	public String execute() throws Exception {
		return SUCCESS;
	}
}
