/*
 * Prints one stock adjustment document, whose reference is read from the request attribute
 * documentRef. StockAdjustmentSaveCtrl sets that attribute after it updates stock. The controller
 * resolves the session's store and company organisational units and loads the store's details. It
 * then builds an operator name from the logon and passes a parameter table to the report runner
 * under the report name stockAdjustmentsPrint. A missing reference or a failed print returns to
 * the input page, and a successful print goes to the Success forward.
 */
package com.cytelin.v21.star.maintenance.application.stockadjustment;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.HashMap;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class StockAdjustmentPrintCtrl extends BaseCtrl
{
  /**
   * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
    protected ActionForward process(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) throws Throwable
    {
		// Errors are collected here but only saved to the request when printing fails; the
		// missing-reference path below only logs.
		ActionErrors errors = new ActionErrors();

		// Get the document reference number to print
		String documentRef = (String)request.getAttribute("documentRef");
		// Without a reference there is nothing to select, so the report is not run at all.
		if(documentRef == null) {
			log.error("Request attribute 'documentRef' must be provided to print the document");
			return mapping.getInputForward();	
		}
		log.debug("Document Reference = " + documentRef);
	
   		// The map carries the store key under "storeOu" and the company key under "companyOu", and
   		// both are turned into report parameters by toString.
   		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
		PrimaryKey storeOrguPK = (PrimaryKey)ous.get("storeOu");
		PrimaryKey companyOrguPK = (PrimaryKey)ous.get("companyOu");
		
        // Get the store details
        IOrganisationalUnitService orgUnitService = OrganisationalUnitServiceHome.create();
        // The store record supplies the code and name printed on the report.
        OrganisationalUnitData ouData = orgUnitService.findByPrimaryKey(storeOrguPK);
        
        // Create the parameter values
        IUserContainer userContainer = getUserContainer(request);
        LogonDTO logonDTO = userContainer.getLogonDetails();
        // The operator name is an initial, a space and the surname; StringUtils.isEmpty also
        // covers a null forename, and in that case only the surname is used.
        StringBuffer userName = new StringBuffer();
        if(!StringUtils.isEmpty(logonDTO.getForename())) {
        	userName.append(StringUtils.left(logonDTO.getForename(),1));
        	userName.append(" ");
        }
        userName.append(logonDTO.getSurname());
        
		Hashtable params = new Hashtable();
        params.put("store_id", storeOrguPK.toString());
        params.put("company_id", companyOrguPK.toString());
        // Both date bounds are fixed strings, so the document number pair below is what narrows
        // the report.
        params.put("period_from", "00/00/0000");
        params.put("period_to", "99/99/9999");
        // Setting the from and to bounds to the same reference limits the range to this single
        // document.
        params.put("document_number_from", documentRef);
        params.put("document_number_to", documentRef);
        params.put("period_type", "CAL_DATE");
        params.put("operator_id", userContainer.getLogonDetails().getLogonName());
        params.put("operator_name", userName.toString());
        params.put("store_code", ouData.getOrgUnit().getCode());
        params.put("store_name", ouData.getOrgUnit().getName());
        // These two parameters are always passed as empty strings.
        params.put("text_01", "");
        params.put("orgu_code", "");

        // Any Throwable, whether from obtaining the runner or from printing, is caught so the user
        // gets a message and is not shown a failure page.
        try {
			IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
			runner.printReport("stockAdjustmentsPrint", params);
        }
        catch(Throwable e) {
        	log.error("Error printing Stock Adjustments report for document reference " + documentRef, e);
	        // The reference is passed as the message argument so the error text can name the
	        // document that failed.
	        error(errors, "printfailure", "stockAdjustment.error.printfailure", documentRef);
  		    saveErrors(request, errors);
	        return mapping.getInputForward();	
        }
        
        return findForward(mapping, "Success");
    }
    
}
