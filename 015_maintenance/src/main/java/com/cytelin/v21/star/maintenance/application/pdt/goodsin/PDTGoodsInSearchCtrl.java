/*
 * Struts action that lists a supplier's delivery notes fifteen at a time and keeps the whole
 * result on the form between requests. A request with no supplier code gets an empty list. A start
 * of zero or less runs the delivery-note query and shows the first page. Any later start cuts a
 * page out of the list that the first search stored on the view. Every path forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.pdt.goodsin;

import com.cytelin.v21.star.domain.deliverynote.DeliveryNoteManagerHome;
import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteManager;
import com.cytelin.v21.star.domain.goodsin.GoodsInManagerHome;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.order.OrderFindCtrl;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDTGoodsInSearchCtrl extends OrderFindCtrl {

	@Override
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Throwable {

		PDTGoodsInSearchView view = (PDTGoodsInSearchView)form;
	    StrutsActionHelper.getStore(request);

	    log.info("In PDTGoodsInSearchCtrl... searching goods in notes");
	    
	    HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
	    OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) ous.get("storeOu");
        StrutsActionHelper.getStore(request);
        
        IUserContainer userContainer = getUserContainer(request);
	    String loginName = userContainer.getLogonDetails().getLogonName();

	    ApplicationUserServiceHome.create().fetchByLogonName(loginName);
	    
	    IDeliveryNoteManager deliveryManager = DeliveryNoteManagerHome.create();
	    GoodsInManagerHome.create();
	    
	    log.info("view: "+view);
	    
	    RecordBlock rb = null;
	    
	    // With no supplier code nothing is queried, and the shown list is replaced by an empty
	    // one.
	    if(view.getSupplierCode() == null){
	    	log.info("view supplier code: "+view.getSupplierCode());
	    	view.setList(new ArrayList());
	    }
		else {
			log.info("view.getStart: "+view.getStart());
			// A start of zero or below means a new search; any positive start pages through the
			// records kept from that search.
			if (view.getStart() <= 0) {
				log.info("searching for delivery notes");
				// The range runs from the start of the epoch day to the end of the infinity day,
				// so the supplier code is the only filter chosen here.
				rb = deliveryManager.fetchByFullSupplierAndDates(1,
						view.getSupplierCode(), Dates.setStartOfDay(Dates
								.epoch()), Dates.setEndOfDay(Dates
								.infinity()));
	
				view.setContextSupplier(null);

				if (rb != null) {
					// The full record list is kept on the view so that later page requests can be
					// served without another query.
					view.setFullRecordList(rb.getRecords());
					List results = (List)rb.getRecords();
				    // The first page holds at most fifteen records: 40 results give indexes 0 to
				    // 15, and 8 results give all 8.
				    int resultsSize = 15;
				    if(results.size() < 15) resultsSize = results.size();
				    
			        // subList returns a view backed by the full list, so the page is copied into
			        // its own ArrayList before it is set on the form.
			        List newBlock = new ArrayList (results.subList(0, resultsSize));
			        view.setList(newBlock);

					view.setRecordsTruncated(true);
					view.setSize(15);
					view.setStart(0);
					// The total shown is the record block's total size as text, not the length of
					// this page.
					view.setTotalRecords("" + rb.getTotalSize());
					log.info("Recordblock totalSize: " + rb.getTotalSize());
				} else {
					view.setList(new ArrayList());
				}
			} else {
		        // This needs the full list set by an earlier first-page search on this same view;
		        // the page is cut from it without touching the database.
		        List results = (List)view.getFullRecordList();
		        // The end index is capped at the list size. With 40 records, a start of 30 gives
		        // 30 to 40, and a start of 50 is moved back by the clamp below to give 25 to 40.
		        int toIndex = view.getStart()+15;
		        if (toIndex > results.size())
		            toIndex = results.size();
		        int startIndex = view.getStart();
		        // A start at or past the end is moved back to fifteen before the end of the list,
		        // or to the first record when the list is shorter than that.
		        if (startIndex >= results.size()) {
		            startIndex = Math.max(0, results.size()-15);
		        }
		        List newBlock = new ArrayList (results.subList(startIndex, toIndex));
		        view.setList(newBlock);
				view.setRecordsTruncated(true);
			}
		}
		return findForward(mapping, "Success");
	}

}
