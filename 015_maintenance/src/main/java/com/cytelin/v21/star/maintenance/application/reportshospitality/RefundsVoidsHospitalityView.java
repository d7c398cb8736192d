/*
 * Form bean for the refunds and voids report criteria; it adds no fields of its own, and its
 * fullReset only delegates to BaseReportView.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * View to capture parameters for Refunds & Voids report.
 * <p>
 */
public class RefundsVoidsHospitalityView extends BaseReportView

{
	public void fullReset(
		ActionMapping actionMapping,
		HttpServletRequest httpServletRequest) 
	
	{
		super.fullReset(actionMapping, httpServletRequest);
	}
}
