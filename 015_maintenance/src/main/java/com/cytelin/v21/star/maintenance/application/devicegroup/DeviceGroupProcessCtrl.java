package com.cytelin.v21.star.maintenance.application.devicegroup;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.devicegroup.DeviceGroupData;
import com.cytelin.v21.star.maintenance.service.devicegroup.DeviceGroupServiceHome;
import com.cytelin.v21.star.persistence.devicegroup.DeviceGroupDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * <p>Title: DeviceGroupProcessCtrl</p>
 *
 * <p>Description: controller class for loading a DeviceGroup onto
 * the session and returning to the calling page</p>
 *
 */
public class DeviceGroupProcessCtrl extends BaseCtrl {

   /**
    * constructor method
    */
   public DeviceGroupProcessCtrl() {

      super();

   }

   /**
    * @see    BaseCtrl#process(ActionMapping,ActionForm,HttpServletRequest,HttpServletResponse)
    */
   public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws java.lang.Throwable {

      DeviceGroupDTO deviceGroupDTO;
      DeviceGroupData dd;
      Object forward;

      String pk;
      PrimaryKey primaryKey;

      // Fails with ClassCastException if the mapping binds any form other than DeviceGroupView.
      DeviceGroupView dv = (DeviceGroupView)form;

      // check for a primary key to use
      pk = dv.getPrimaryKey();
      primaryKey = null;

      // A key posted with the form takes priority over the device group already held on the
      // session.
      if (pk != null) {

         // read the device group record
         primaryKey = new SimplePrimaryKey(pk);


      } else {

         // no primary key, use the device group already on the session
         dd = (DeviceGroupData)SessionObject.retrieve("DEVICE_GROUP", request);
         
         // With no posted key and no group on the session, primaryKey stays null and nothing is
         // read.
         if (dd != null) {
         
            primaryKey = dd.getPrimaryKey();
            
         }

      }
      
      if (primaryKey != null) {
      
         // read the device group record
         deviceGroupDTO = DeviceGroupServiceHome.create().findByPrimaryKey(primaryKey);

         if (deviceGroupDTO != null) {

            // we have the record
            if (log.isDebugEnabled()) log.debug("storing device group DTO on session");

            // create data object and store it
            dd = new DeviceGroupData(deviceGroupDTO);
            SessionObject.store("DEVICE_GROUP", dd, request);

            // Store the group on the session before popping the return page, so the page returned
            // to can read it.
            forward = popReturn(request, null);

            if (log.isDebugEnabled()) log.debug("forward = " + forward);

            // A null return page means this request did not come from another page. The form is
            // then filled from the record and the same page is shown.
            if (forward != null) {

               // return to the previous page in the normal manner
               return findForward(mapping, (String)forward);

            } else {

               // in this case we came from site load, so need to set
               // the form values and return to this page
               dv.setCode(deviceGroupDTO.getCode());
               dv.setDescription(deviceGroupDTO.getDescription());

               return findForward(mapping, "Success");

            }

         }

      }

      // Reached when there is no key or no record matches it. Struts gets a null forward.
      return null;

   }

}
