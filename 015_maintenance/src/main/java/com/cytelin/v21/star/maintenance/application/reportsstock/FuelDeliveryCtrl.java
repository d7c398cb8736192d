/*
 * Runs the fuel delivery report for a single delivery note number from FuelDeliveryView. A missing
 * number, or one that searchByDeliveryNoteNumber finds nothing for, adds an error on the
 * deliveryNoteNo field and returns to the input page without running anything. Otherwise the
 * number and the supplier of the matching note are added to parameters that already hold the
 * user's org unit, the store and an open calendar-date period. The "fuelDelivery" report is then
 * run and forwarded through ReportUtils.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.domain.deliverynote.DeliveryNote;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.deliverynote.DeliveryNoteHeaderServiceHome;

import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FuelDeliveryCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {

    	FuelDeliveryView fuelDeliveryView = (FuelDeliveryView)form; 	
    	IUserContainer userContainer = getUserContainer(request);
    	String orgUnitCode = userContainer.getOrgUnit().getCode();
    	
    	// Both strings stay empty, so period_from and period_to always receive the "00/00/0000"
    	// and "99/99/9999" fallbacks below.
    	String stgDateFr = "";
       	String stgDateTo = "";
    	
    	IReportRunner reportRunner;
        String reportPath;    
        Hashtable param = new Hashtable();  
        ActionErrors errors = new ActionErrors();   
       
        // Populate the Hashtable with the parameters required for the report.
        param.put("orgu_code", orgUnitCode);
        param.put("period_from",GenericValidator.isBlankOrNull(stgDateFr)?"00/00/0000":stgDateFr);
        param.put("period_to",GenericValidator.isBlankOrNull(stgDateTo)?"99/99/9999":stgDateTo);
        param.put("period_type","CAL_DATE");
        param.put("org_unit",userContainer.getOrgUnit().getPrimaryKey()+"");
        // The store is read from the request through StrutsActionHelper, separately from the
        // user's org unit above.
        param.put("storebe",StrutsActionHelper.getStore(request).getPrimaryKey()+"");     
        
        RecordBlock recs = null;
        String dNoteNo = fuelDeliveryView.getDeliveryNoteNo();
        String supName = "";
        // equalsIgnoreCase("") matches only the empty string, so a number made of spaces still
        // goes to the search.
        if (!(dNoteNo == null || dNoteNo.equalsIgnoreCase(""))) {
        	recs = DeliveryNoteHeaderServiceHome.create().searchByDeliveryNoteNumber(dNoteNo);
        
	        // A null block is treated the same as zero matches.
	        if (recs == null || recs.getSize() < 1) {

	        	// No report runs on this path; the error is saved on the request under
	        	// deliveryNoteNo and the input page is shown again.
	        	ActionError error = new ActionError("errors.invalid", new String[] {"Delivery Note Number"});
				errors.add("deliveryNoteNo", error);
				saveErrors(request, errors);
				return mapping.getInputForward();
	        }
	        else {
	        	// Take the supplier name from the last matching delivery note
	        	DeliveryNote dNote = null;
	        	// If the list is empty despite the size check, dNote stays null and supplier_name
	        	// goes to the report as "".
	        	if (recs.getRecords().size() > 0) {
	        		Iterator recRes = recs.getRecords().iterator();
		        	while (recRes.hasNext()) {
		        		dNote = (DeliveryNote)recRes.next();
		        	}	        		
	        	}
	        	if (dNote != null) {
	        		supName = dNote.getSupplier().getName();
	        	}
	        }
	       
			param.put("delivery_note_no",dNoteNo);
			param.put("supplier_name",supName);	
			
			reportRunner = ReportRunnerFactory.getInstance(request).getReportRunner();
	        reportPath = reportRunner.runReport(request, "fuelDelivery", param);
			reportPath = ReportUtils.redirect(request,response,mapping, reportPath);
	        return ReportUtils.reportForwardPath(reportPath);
        }
        else {
        	// Same handling as an unknown number, but with the errors.required message.
        	ActionError error = new ActionError("errors.required", new String[] {"Delivery Note Number"});
    		errors.add("deliveryNoteNo", error);
    		saveErrors(request, errors);
    		return mapping.getInputForward();
        }
     
        
    }
}
