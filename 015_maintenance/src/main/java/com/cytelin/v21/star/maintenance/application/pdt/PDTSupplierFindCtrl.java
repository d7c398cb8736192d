/*
 * Supplier search for a PDT that sends at most 15 results per response. A start of 0 or less runs
 * the search through getRecordBlock, keeps the whole result in the view and returns the first 15.
 * A positive start only slices the next block from that stored list, with no new search. Both
 * paths forward to "Success".
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.domain.TooManyResultsException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.supplier.SupplierFindCtrl;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDTSupplierFindCtrl extends SupplierFindCtrl 
{
	public ActionForward process( ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response )
		throws Throwable
		{
		PDTSupplierFindView view = (PDTSupplierFindView)form;
		RecordBlock rb = null;
		SessionObject.store("FORM_BEAN_NAME", "pdtSupplierFindForm", request);
		
		if (view.getStart() <=0){
			try
			{
				rb = getRecordBlock( view, request, 1, -1 );
			}
			catch (TooManyResultsException e )
			{
				// On too many results rb stays null, so the view gets an empty list together with
				// the truncated flag and the count from the exception.
				log.warn("Too many results returned by search:" +e.getNumberOfResultsReturned());

				view.setRecordsTruncated(true);
				view.setTotalRecords(e.getNumberOfResultsReturned() + "");

			}
			if (rb !=null){
				// Save the full list in the view for later paging down.
				view.setFullRecordList(rb.getRecords());
			
				List fullData = (List)rb.getRecords();
				
				// set the size to a maximum of 15, less if you have less to display;
				int size = 15;
				if (fullData.size()<15){
				size = fullData.size();
				}
				List subList = fullData.subList(0,size);
				ArrayList pagedData = new ArrayList(subList);
				
				view.setList(pagedData);
				view.setRecordsTruncated(true);
				view.setSize(15);
				// start is reset to 0 here, so the client must send a positive start to page
				// rather than search again.
				view.setStart(0);
				view.setTotalRecords(rb.getTotalSize() + "");
				log.info("Recordblock totalSize: " + rb.getTotalSize());
			}else{
				view.setList(new ArrayList());
			
			}		
		}else{
			// this branch is for 'paging down' and retrieving just the remaining values.
			
			List fullData = (List) view.getFullRecordList();
			
			// E.g. with 40 records, start 30 gives records 30 to 39; start 45 is past the end, so
			// startIdx becomes max(0, 25) and the last 15 records, 25 to 39, are sent.
			int endIdx = view.getStart()+15;
			if (endIdx > fullData.size() ){
				endIdx = fullData.size();
			}
			int startIdx = view.getStart();
			if (startIdx >= fullData.size()){
				startIdx = Math.max(0, fullData.size()-15) ; 
			}
			List subList = fullData.subList(startIdx, endIdx);
	    	
	    	ArrayList pagedData = new ArrayList(subList);
	    	
			view.setList(pagedData);

	    	view.setRecordsTruncated(true); 				   									
	    	
	    }
		return findForward( mapping, "Success" );
		}

}
