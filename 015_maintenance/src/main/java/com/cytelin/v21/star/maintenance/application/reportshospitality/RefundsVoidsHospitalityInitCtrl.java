package com.cytelin.v21.star.maintenance.application.reportshospitality;

import javax.servlet.http.HttpServletRequest;

/**
 *  The initial controller called when user has
 *  selector option on menu.
 *  <p>
 */
public class RefundsVoidsHospitalityInitCtrl extends BaseReportInitCtrl

{
	/**
	 * The history entry points back to the input action, so navigation returns to the parameter
	 * page.
	 */
	protected void setHistory(
		HttpServletRequest request)
	
	{ 
		history("report.refundsVoids.title", "/processRefundsVoidsReportInput.do", request); 
	}
}
