/*
 * Struts action that saves the whole user detail form. A helper obtained from the domain factory
 * saves the user, contact and role tabs in that order. Each availability in the form's list is
 * then saved through the availability service. Finally the stored role object is cleared from the
 * session and the Success forward is taken.
 */
package com.cytelin.v21.star.maintenance.application.user;

import com.cytelin.v21.star.domain.availability.IAvailability;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.maintenance.application.helper.IUserHelper;
import com.cytelin.v21.star.maintenance.service.availability.AvailabilityServiceHome;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SaveUserAvailabilityCtrl extends BaseCtrl {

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

    //save tabs
   DomainFactory factory = DomainFactory.getInstance();
    // The helper is looked up by the name "UserHelper" and cast to IUserHelper. The first tab save
    // also receives the form's release-blocked-user value.
    IUserHelper userHelper =
      (IUserHelper) factory.getInstance("UserHelper");
    
    userHelper.saveUserTab(view,request,view.getReleaseBlockedUser());

    //save contact details
   userHelper.saveContactDetailsTab(view, request);
    

    //save any roles that need it
    userHelper.saveRoleDetailsTab(view, request);
    
    
    if(view.getList() != null && view.getList().size()>0){
      Iterator it = view.getList().iterator();
      while (it.hasNext()){
        IAvailability availability = (IAvailability)it.next();
        
        // Entries created on screen hold a temporary key made from the current time in
        // SubmitUserAvailabilityCtrl. That key is set to null here, so it is not sent with the
        // record to the service.
        if(availability.isNew()){
          availability.setPrimaryKey(null);
        }
        // Every entry, new or existing, gets the person's key and the person's organisational unit
        // id from the form before it is saved.
        availability.setPersonID(view.getPersonDTO().getPrimaryKey());
        
         availability.setOrguKey(view.getPersonOrgu().getOrgUnitId());
        
        AvailabilityServiceHome.create().save(availability);
      }
    }
   
    // Clear the stored role object from the session
    SessionObject.store("ROLE_OBJECT", null, request);
    
    
    return findForward(mapping, "Success");
  }
}
