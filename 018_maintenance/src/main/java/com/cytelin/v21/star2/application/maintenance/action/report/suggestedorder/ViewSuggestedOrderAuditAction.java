/*
 * Runs the suggested order audit report for the process named by the submitted primary key and
 * stores the produced report filename in the session. The report runner comes from a factory built
 * for the current user, so setUser must have been called before execute.
 */
package com.cytelin.v21.star2.application.maintenance.action.report.suggestedorder;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.common.reports.IReportRunner;
import com.cytelin.v21.star2.application.common.reports.ReportRunnerFactory;
import com.cytelin.v21.star2.domain.user.IUser;

import java.util.Date;
import java.util.Hashtable;

public class ViewSuggestedOrderAuditAction extends SessionAwareBaseAction implements IUserAware {

	private IUser user;
	private String primaryKey;

	@Override
	public String execute() throws Exception {
		
		Hashtable reportParams = new Hashtable();
		reportParams.put("date_from_ccyymmdd", new Date());
		reportParams.put("date_to_ccyymmdd", new Date());
		reportParams.put("sbo_process_id", "" + getPrimaryKey());
		
		IReportRunner runner = ReportRunnerFactory.getInstance(user).getReportRunner();
		try {
			// Any failure, errors included, is logged and turns into ERROR with no filename
			// stored; on success the filename is saved under reportFilename and the result is
			// report.
			String reportFilename = runner.runReport("Suggested_Order_Audit", reportParams, 2);
			getSessionStore().store("reportFilename", getScope(), reportFilename);
			if (log.isDebugEnabled()) log.debug("Report filename = " + reportFilename);
		} catch (Throwable e) {
			log.error("exception caught", e);
			return ERROR;
		}

		return "report";
	}

	/**
	 * @see com.cytelin.v21.star2.application.common.action.IUserAware#setUser(com.cytelin.v21.star2.domain.user.IUser)
	 */
	public void setUser(IUser user) {
		this.user = user;
	}

	/**
	 * @return Returns the primaryKey.
	 */
	public String getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * @param primaryKey The primaryKey to set.
	 */
	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}
}
