/*
 * Handles the choice of one device group from a returned list. The primary key posted in the form
 * is looked up through the device group service. The record found is wrapped in a DeviceGroupData
 * and stored on the session under "DEVICE_GROUP". Control then goes back to the page popped from
 * the return stack. A missing key, record or return page ends the request with an Error instead of
 * a forward.
 */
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
 * <p>Title: DeviceGroupSelectCtrl</p>
 *
 * <p>Description: controller class for selecting a DeviceGroup from
 * a list of devicegroups returned to the system</p>
 *
 */
public class DeviceGroupSelectCtrl extends BaseCtrl {

   /**
    * constructor method
    */
   public DeviceGroupSelectCtrl() {

      super();

   }

   /**
    * @see    BaseCtrl#process(ActionMapping,ActionForm,HttpServletRequest,HttpServletResponse)
    */
   public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws java.lang.Throwable {

      // pk first holds the selected primary key and is later reused for the popped forward name.
      String pk;
      PrimaryKey primaryKey;
      DeviceGroupDTO deviceGroupDTO;
      DeviceGroupData dd;

      DeviceGroupView dv = (DeviceGroupView)form;

      // check for a primary key to use
      pk = dv.getPrimaryKey();
      primaryKey = null;

      if (pk != null) {

         primaryKey = new SimplePrimaryKey(pk);

         // read the device group record
         deviceGroupDTO = DeviceGroupServiceHome.create().findByPrimaryKey(primaryKey);

         if (deviceGroupDTO != null) {

            // we have the record
            if (log.isDebugEnabled()) log.debug("storing device group DTO on session");

            // store the device group found
            dd = new DeviceGroupData(deviceGroupDTO);
            // DeviceGroupProcessCtrl and TillFindCtrl read this same session key, so later pages
            // see this selection.
            SessionObject.store("DEVICE_GROUP", dd, request);

            // now return to the return page
            pk = popReturn(request, null);

            if (log.isDebugEnabled()) log.debug("forward: " + pk);

            if (pk != null) {

               return findForward(mapping, (String)pk);

            } else {

               // Unlike DeviceGroupProcessCtrl, a missing return page is fatal here, with no
               // fallback that redisplays the form.
               throw new Error(this.getClass().getName() + " no forward to return to!");

            }

         } else {

            // pk still holds the primary key at this point, because it is overwritten only on the
            // found branch.
            throw new Error(this.getClass().getName() + " no DeviceGroupDTO can be found for primary key " + pk);

         }

      } else {

         throw new Error(this.getClass().getName() + " no PrimaryKey selected");

      }

   }

}
