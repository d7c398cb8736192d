/*
 * Runs the user details report from the form's two radio choices and redirects to its output. The
 * user's org unit code and the text chosen by each radio index go into the report parameters. The
 * configured report runner then produces a file, and ReportUtils turns that file into the forward
 * that is returned.
 */
package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  User Details Report
 *
 */
 
public class UserDetailsCtrl extends BaseCtrl
{

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		// Cast the form to a UserDetailsView.
		UserDetailsView view = (UserDetailsView) form;
    IUserContainer user = getUserContainer(request);

	    String orgUnitCode = user.getOrgUnit().getCode(); 

	    Hashtable params = new Hashtable();
	    params.put("orgu_code", orgUnitCode);
	    
	    String [] reportTypesStr={"USER","ROLE","SURNAME"};
	    // The radio value indexes this array, so it must be 0 to 2. A value of 1 gives "ROLE", and
	    // any value outside that range throws ArrayIndexOutOfBoundsException.
	    params.put("report_type_08", reportTypesStr[view.getRadioReportType()]);
	    
	    String [] reportCriteriaStr={"CURRENT_EMPLOYEES","ALL_EMPLOYEES","LEAVERS"};
	    // The same range rule applies here: 2 selects "LEAVERS".
	    params.put("report_option_06", reportCriteriaStr[view.getRadioCriteria()]);

	    IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();

	    String reportFilename = runner.runReport(request,"userDetailsReport",params,1);		

	    String path = ReportUtils.redirect(request,response,mapping,reportFilename);
	    
	    return ReportUtils.reportForwardPath(path);
	}

}
