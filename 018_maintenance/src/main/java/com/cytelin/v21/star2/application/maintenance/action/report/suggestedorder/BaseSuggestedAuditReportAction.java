/*
 * Keeps a list of suggested order audit results in the session store under one key and the current
 * scope, so a search action can save results that other actions of this type read back.
 */
package com.cytelin.v21.star2.application.maintenance.action.report.suggestedorder;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.domain.suggestedorder.ISuggestedOrderAudit;

import java.util.List;

public class BaseSuggestedAuditReportAction extends SessionAwareBaseAction {
	
	protected static final String SUGGESTED_ORDER_AUDIT_RESULTS_KEY = "auditResults";

	public void setAuditReports(List<ISuggestedOrderAudit> reports) {
		getSessionStore().store(SUGGESTED_ORDER_AUDIT_RESULTS_KEY, getScope(), reports);
	}
	
	public List<ISuggestedOrderAudit> getAuditReports() {
		return (List<ISuggestedOrderAudit>) getSessionStore().retrieve(SUGGESTED_ORDER_AUDIT_RESULTS_KEY, getScope());
	}

}
