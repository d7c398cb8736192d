/*
 * Prints the goods returns report for the dispatch note held by the form. It reads the store and
 * company keys from the request, loads the organisational unit data for the store and for the
 * note's from-store, builds the operator's display name, picks a header from the note's status and
 * fills one parameter table. It then runs the report zero, one or two times depending on the
 * status, changing only store_copy_message between runs. A failure while printing is logged and
 * turned into an action error that sends the user back to the input page; otherwise it forwards to
 * Success.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.domain.dispatch.IDispatchNote;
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
import org.apache.struts.util.MessageResources;

public final class GoodsReturnsPrintCtrl extends BaseCtrl {

	protected org.apache.struts.action.ActionForward process(
		org.apache.struts.action.ActionMapping mapping,
		org.apache.struts.action.ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable {
			
		GoodsReturnsView view = (GoodsReturnsView) form;
			
		// In read-only mode nothing is loaded or printed.
		if (view.isReadOnlyMode()) {
			return findForward(mapping, "Success");
		}

		IDispatchNote dispatchNote = view.getDispatchNote();
		MessageResources messageResources = this.getResources(request);
		ActionErrors errors = new ActionErrors();
		String returnsNo = view.getReturnsNumber();
		String reportName = "goodsreturns";
		
		// The status is read once here for the header; the print branches below read it again from
		// the dispatch note.
		int status = dispatchNote.getStatus().getConstant();
			
		PrimaryKey fromOrguID = dispatchNote.getIdOrguFrom();
		PrimaryKey toSupplierID = dispatchNote.getSuppKey();
		
		// The map is expected to hold both "storeOu" and "companyOu"; their toString calls below
		// need non-null keys.
		HashMap ous = StrutsActionHelper.getStoreAndCompanyOrguKeys(request);
		PrimaryKey storeOrguPK = (PrimaryKey)ous.get("storeOu");
		PrimaryKey companyOrguPK = (PrimaryKey)ous.get("companyOu");
		
		
		IOrganisationalUnitService orgUnitService = OrganisationalUnitServiceHome.create();
		// Find the OU for the parameter
		OrganisationalUnitData ouData= orgUnitService.findByPrimaryKey(storeOrguPK);
		
		// Find the OU for the from store
		OrganisationalUnitData ouFrom= orgUnitService.findByPrimaryKey(fromOrguID);
					
		//	Get the name of the user.
		IUserContainer userContainer  = getUserContainer(request);
		LogonDTO logonDTO = userContainer.getLogonDetails();
		// The name is the forename's first letter, a space, then the surname; an empty or null
		// forename gives the surname alone.
		StringBuffer userName = new StringBuffer();
		if ( !StringUtils.isEmpty(logonDTO.getForename()) ) {
			userName.append(StringUtils.left(logonDTO.getForename(), 1));
			userName.append(" ");
		}
		userName.append(logonDTO.getSurname());
		
		String dispatchNoteID = dispatchNote.getPrimaryKey().toString();
			
		String headerDesc = "";
			
		// Status 70202 gets "Returns Pick List", 70203 to 70205 get "Returns Advice Note", and any
		// other status leaves the header empty.
		switch (status) {
			case 70202 :
					headerDesc = "Returns Pick List";
					break;
			case 70203 :
					headerDesc = "Returns Advice Note";
					break;
			case 70204 :
					headerDesc = "Returns Advice Note";
					break;
			case 70205 :
				headerDesc = "Returns Advice Note";
				break;
		}
							
        // set the report parameters
        Hashtable params = new Hashtable();
        // Everything up to here runs outside the try, so a lookup failure above propagates out of
        // process instead of becoming a print error.
        params.put("store_id",storeOrguPK.toString());		// Parameter for SOU ID for Report
		params.put("company_id",companyOrguPK.toString());	// Parameter for COMPANY ID for Report
		params.put("operator_id",userContainer.getLogonDetails().getLogonName());
		params.put("operator_name",userName.toString());
		params.put("store_code",ouData.getOrgUnit().getCode()); 
		params.put("store_name",ouData.getOrgUnit().getName());
		params.put("header_desc", headerDesc);
		params.put("dispatch_note_id", dispatchNoteID);
		params.put("returns_no", returnsNo);	
		params.put("from_store_id", ouFrom.getOrgUnit().getPrimaryKey().toString());
		params.put("from_store_code", ouFrom.getOrgUnit().getCode()); 
		params.put("from_store_name", ouFrom.getOrgUnit().getName());
		params.put("to_supplier_id", toSupplierID.getStringRepresentation());
		params.put("to_supplier_code", view.getSupplierCode()); 
		params.put("to_supplier_name", view.getSupplierName());
		
		try {  
            // Run the report using the appropriate report name
			if ( dispatchNote.getStatus().getConstant() == 70205 ) {
				IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
				params.put("store_copy_message", messageResources.getMessage("goodsreturns.messages.cancelled"));	
				runner.printReport(reportName, params);
			}
			else{
				// print the pick list without a copy message
				if ((dispatchNote.getStatus().getConstant() == 70202) && (view.isPrint())){
					IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
					params.put("store_copy_message", "");
					runner.printReport(reportName, params);
				}	
				// print the supplier and store copies of the advice note
				if((dispatchNote.getStatus().getConstant() == 70204) || (dispatchNote.getStatus().getConstant() == 70203)) {
					// The same table is reused, and this put is replaced before the second run, so
					// the supplier copy prints first and the store copy second, each from its own
					// runner.
					params.put("store_copy_message", messageResources.getMessage("goodsreturns.messages.receivingSupplierCopy"));	
					IReportRunner runner1 = ReportRunnerFactory.getInstance(request).getReportRunner();  	
					runner1.printReport(reportName, params);    
				
					params.put("store_copy_message", messageResources.getMessage("goodsreturns.messages.sendingStoreCopy"));	
					IReportRunner runner2 = ReportRunnerFactory.getInstance(request).getReportRunner();
					runner2.printReport(reportName, params);  	
				}
		    }
		}
        catch(Throwable t) {
			// Any Throwable from getting a runner or printing is caught here; if the second copy
			// fails, the first has already been printed.
			log.error("Error printing Goods Returns Report for returns number " + returnsNo, t);
			error(errors, "printfailure", "goodsreturns.messages.printfailure", returnsNo);
        }

		// The only error that can be added here is the print failure, which returns the user to
		// the input page.
		if( !errors.isEmpty() ) {
			saveErrors(request, errors);
			return( mapping.getInputForward() );
		}
		else {
			return findForward(mapping, "Success");	
		}
	}
		
}
