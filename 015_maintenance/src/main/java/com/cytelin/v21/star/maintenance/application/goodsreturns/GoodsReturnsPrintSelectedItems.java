/*
 * Prints a goods returns report for each line ticked for printing in the find list, then returns
 * to the find page. One parameter table is filled once with store, company and operator details.
 * For each selected line, the dispatch note is loaded by its returns number and its supplier is
 * fetched. Note-level keys are then written into the same table before the report runner prints
 * it. A line's print flag is cleared only after its report prints, and the first print failure
 * stops the loop and sends the user back to the input page with an error.
 */
package com.cytelin.v21.star.maintenance.application.goodsreturns;

import com.cytelin.v21.star.domain.dispatch.DispatchNoteManagerHome;
import com.cytelin.v21.star.domain.dispatch.IDispatchNote;
import com.cytelin.v21.star.domain.supplier.SupplierManager;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action does the following:
 * 
 * Print the goods returns selected for printing in the find list.
 */

public class GoodsReturnsPrintSelectedItems extends BaseCtrl
{

    protected ActionForward process(ActionMapping mapping, ActionForm form, 
    		HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
       GoodsReturnsFindView view = (GoodsReturnsFindView)form;
       
   	   IUserContainer userContainer = this.getUserContainer(request);
       LogonDTO logonDTO = userContainer.getLogonDetails();
    		
		ActionErrors errors = new org.apache.struts.action.ActionErrors();
       
        // The operator name is the forename's first letter, a space and the surname, so forename
        // "Ab" and surname "Cd" give "A Cd"; a null or empty forename gives just the surname,
        // because isEmpty covers both.
        StringBuffer userName = new StringBuffer();
        String headerDesc = "";

        if (!StringUtils.isEmpty(logonDTO.getForename()))
        {
        	userName.append(StringUtils.left(logonDTO.getForename(), 1));
			userName.append(" ");
        }
        
        userName.append(logonDTO.getSurname());
        
        // Hashtable to hold the parameters to pass to the report 
        Hashtable params = new Hashtable();
        
        params.put("store_id", view.getStoreOrgUnitBE().getPrimaryKey().getStringRepresentation());
        params.put("company_id", view.getStoreOrgUnitBE().getCompany().getPrimaryKey().getStringRepresentation());
        params.put("operator_id", userContainer.getLogonDetails().getLogonName());
        params.put("operator_name", userName.toString());
        params.put("store_code", view.getStoreOrgUnitBE().getCode());
        params.put("store_name", view.getStoreOrgUnitBE().getName());
        
        String reportFilename = "";
        
        // A null or empty find list prints nothing and goes straight to the final forward.
        if(view.getList()!=null && view.getList().size()>0)
        {
			GoodsReturnsFindLineDisplayer findLineDisplayer=null;
			Iterator it = view.getList().iterator();
			
			while(it!=null && it.hasNext())
			{
				findLineDisplayer = (GoodsReturnsFindLineDisplayer)it.next();

				if(findLineDisplayer.isSelectForPrint())
				{
					// The returns number shown on the line is used as the dispatch note number for
					// the lookup.
					IDispatchNote dispatchNote = DispatchNoteManagerHome.create().
							findByDispatchNoteNumber(findLineDisplayer.getReturnsNo());
					
					// dispatch notes with status 70205 are not printed
					if(dispatchNote != null && dispatchNote.getStatus().getConstant() != 70205)
					{
						// The header text comes from the note's status; 70203 and 70204 both give
						// the same advice note header.
						switch(dispatchNote.getStatus().getConstant())
						{
							case 70202:
								headerDesc = "Returns Pick List";
								break;
							case 70203:
								headerDesc = "Returns Advice Note";
								break;
							case 70204:
								headerDesc = "Returns Advice Note";
								break;
						}
					}
					else
						continue;
					
					SupplierDTO supplier = new SupplierManager().fetchByPrimaryKey(dispatchNote.getSuppKey());
					
					// The same table is reused across notes, so each put here replaces the
					// previous note's value, while the store and operator keys set before the loop
					// stay the same for every report.
					params.put("header_desc", headerDesc);
					params.put("dispatch_note_id", dispatchNote.getPrimaryKey().getStringRepresentation());
					params.put("returns_no", dispatchNote.getNumber());
					params.put("supplier", supplier.getSupplierCode() + " " + supplier.getSupplierName());
					
					params.put("from_store_id", dispatchNote.getOrgUnitFrom().getPrimaryKey().getStringRepresentation());
					params.put("from_store_code", dispatchNote.getOrgUnitFrom().getCode());    
            		params.put("from_store_name", dispatchNote.getOrgUnitFrom().getName());
         		
         		params.put("to_supplier_id", supplier.getPrimaryKey().toString());
         		params.put("to_supplier_code", supplier.getSupplierCode().toString());
         		params.put("to_supplier_name", supplier.getSupplierName().toString());
         		params.put("store_copy_message", "");
         		
       			try
       			{
       				// The runner is fetched inside the try, so a failure to obtain it is handled
       				// the same way as a failed print.
       				IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
         	        
         		    runner.printReport("goodsreturns", params);
       			}
       			catch(Throwable e)
           		{
           			// On failure the note's number goes into both the log and the error message.
           			// Notes printed earlier in this loop already have their flag cleared, while
           			// this one and any later selected lines stay ticked.
           			log.error("Error printing Goods Returns Report for returns number " + dispatchNote.getNumber(), e);
           			
           			error(errors, "printfailure", "stockAdjustment.error.printfailure", dispatchNote.getNumber());
            		saveErrors(request, errors);
            		return (mapping.getInputForward());
           		}
       			
       			// Cleared only after a successful print, so a repeat request does not print this
       			// note again.
       			findLineDisplayer.setSelectForPrint(false);
				}
			}
        }

        if (!reportFilename.equals(""))
           	{
           	reportFilename = ReportUtils.redirect(request, response, mapping, reportFilename);
           	return ReportUtils.reportForwardPath(reportFilename);
           	}
        else
       		return findForward(mapping, "Success");
 
	}
}
