/*
 * Struts action that prepares the user detail form before the availability page is shown. It keeps
 * the form's current availability list and then lets the form clear or populate itself from the
 * request. If the request has update=true, it puts that earlier list back; otherwise it loads the
 * person's availabilities for the current store from the availability service. The dates of
 * reloaded records are formatted for display and parsed back, so they take the same form that
 * typed input gets in SubmitUserAvailabilityCtrl.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.domain.availability.IAvailability;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.availability.AvailabilityServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Pre-load stage to Display availability records for a user (Person)
 *
 */
public class UserAvailabilityDisplayCtrl extends BaseCtrl {

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable {
		
		UserDetailView view = (UserDetailView) form;
		// The list is captured before clearOrPopulateView runs, so the list built on screen can be
		// put back when update is true.
		Collection oldList = view.getList();
		
		view.clearOrPopulateView(request);
		IOrganisationalUnitBE store = StrutsActionHelper.getStore(request);
		String update = request.getParameter("update");
		
      
		// Only the exact string "true" restores the old list. Any other value, or no parameter,
		// reloads from the service and replaces unsaved list changes.
		if(update != null && update.equals("true")){
		   view.setList(oldList);
		}else{
          if(view.getPersonDTO()!=null){
          // The store from StrutsActionHelper is cast to IPersistenceOrgUnit, so the query is by
          // the person's key and that organisational unit.
          RecordBlock rb = AvailabilityServiceHome.create().findAllByPersonAndOrgu(view.getPersonDTO().getPrimaryKey(), (IPersistenceOrgUnit)store);
           
           if(rb.getRecords() != null && rb.getRecords().size()>0){
           	Iterator it = rb.getRecords().iterator();
           	while(it.hasNext()){
           		IAvailability avail = (IAvailability)it.next();
           		// Each date is formatted for the request with Dates.displayDateOnly and parsed
           		// back with Dates.parseDateOnly, as typed dates are.
           		avail.setStartDate(Dates.parseDateOnly(request, Dates.displayDateOnly(request,avail.getStartDate())));
           		avail.setEndDate(Dates.parseDateOnly(request, Dates.displayDateOnly(request,avail.getEndDate())));
           	}
           }
          
          view.setList(rb.getRecords());
          }else{
          		// Without a person there is nothing to load, so an empty list is set rather than
          		// null. SubmitUserAvailabilityCtrl.addFromView appends new entries to this list.
          		view.setList(new ArrayList());
          }
		}
 
		return findForward(mapping, "Success");
	}
}
