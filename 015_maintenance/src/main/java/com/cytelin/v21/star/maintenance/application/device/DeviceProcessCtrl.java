package com.cytelin.v21.star.maintenance.application.device;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.devicetype.DeviceTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Loads a device and prepares the Device view.
 */
public class DeviceProcessCtrl extends BaseCtrl {

  /**
   * Method called by the action servlet.
   *
   * Loads the device either from the session or by the primary key held in
   * the view, fills the view and binds the device DTO to the session.
   * When returning from another screen the loaded DTO is stored as the
   * alternate DTO and the request is forwarded back to that screen.
   *
   * @param mapping The ActionMapping used to select this instance
   * @param form The ActionForm bean for this request
   * @param request The HTTP request we are processing
   * @param response The HTTP response we are creating
   */
  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Throwable
  {
    DeviceView view = (DeviceView)form ;
    // Non-null only when coming back from another screen; it decides both whether the session
    // device is reused and where the request is forwarded.
    String returnFromScreen = popReturn(request, null);

    DeviceDTO dto = null;
    /* reuse the device already held in the session unless returning from another screen */
    DeviceDTO currentDTO = (DeviceDTO)SessionObject.retrieve("DEVICE_DTO", request);

    // The session copy is reused only on a plain revisit; a return from another screen always
    // reloads the device by the view's primary key.
    if(currentDTO != null && returnFromScreen == null)
      dto = currentDTO;
    else
    {
      String sPK = view.getPrimaryKey();
      if(log.isDebugEnabled()) log.debug("primaryKey = " + sPK);
      // Without a primary key the device stays null and the plain Device view is shown with
      // nothing loaded or stored.
      if(sPK != null)
         dto = (DeviceDTO) DeviceServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey(sPK));
    }

    if(log.isDebugEnabled()) log.debug("dto = " + dto);

    if(dto!=null)
    {
      // On a return the view is not filled and no session entries other than the alternate DTO
      // change.
      if (returnFromScreen != null)
      {
        /* Returning from another screen: hand the loaded device over as the alternate DTO */
        SessionObject.store("DEVICE_ALT_DTO", dto, request);
        return(findForward(mapping, returnFromScreen));
      }
      else
      {
        /* DTO to view conversion */
         DeviceRoutines.storeDTOInView(dto, view);

         /* If the device is not already loaded, get the persistent personality that is linked to this device */
         DevicePersonalityDTO devicePersonalityDTO = null;
         // The attached scale and personality are loaded only when no device was in the session,
         // so a revisit keeps whatever those entries hold.
         if(currentDTO==null)
         {
           /**
            * Set the attached scale
            */
           if (dto.getAttachedScaleId() != null)
           {
             DeviceDTO deviceDTO = (DeviceDTO) DeviceServiceHome.create().fetchByPrimaryKey(dto.getAttachedScaleId());
             if (deviceDTO != null)
             {
               SessionObject.store("DEVICE_ATTACHED_SCALE_DTO", deviceDTO, request);
               // Both keys hold the same scale object after the first load.
               SessionObject.store("DEVICE_ORIGINAL_ATTACHED_SCALE_DTO", deviceDTO, request);
             }
           }

           devicePersonalityDTO = DeviceServiceHome.create().findDevicePersonality(dto);
           if ( devicePersonalityDTO != null)
           {
             view.setPersonalityId(devicePersonalityDTO.getPrimaryKey());
             view.setPersonalityName(devicePersonalityDTO.getName());
             view.setPersonality(devicePersonalityDTO.getCode());

             SessionObject.store("DEVICE_PERSONALITY_DTO", devicePersonalityDTO, request);
           }
         }

         // Stored after the view is filled, so the next call without a return screen takes the
         // reuse branch.
         SessionObject.store("DEVICE_DTO", dto, request);

         // The flags are cleared before being set from the device type, so flags from a previously
         // shown device never carry over.
         SessionObject.remove("DEVICE_SCALE", request);
         SessionObject.remove("DEVICE_TILL", request);
         SessionObject.remove("DEVICE_TILL_SCALE", request);
         
         // The key of the company of the device's organisation is kept in the session.
         OrganisationalUnitDTO orgUnitDTO = (OrganisationalUnitDTO) OrganisationalUnitServiceHome.create().findCompany(dto.getOrganisation());
         SessionObject.store("DEVICE_ORG_UNIT_PRIMARY_KEY", orgUnitDTO.getPrimaryKey(), request);

         if (view.getDeviceTypeId() != null)
         {
           DeviceTypeDTO deviceTypeDTO = (DeviceTypeDTO)DeviceTypeServiceHome.create().findByPrimaryKey(view.getDeviceTypeId());
           if (deviceTypeDTO.getValidationCodeId() != null)
           {
             IValidationCode validationCodeDTO = (IValidationCode)ValidationCodeServiceHome.create().findByPrimaryKey(deviceTypeDTO.getValidationCodeId());
             if (validationCodeDTO != null)
             {
               /* mark which device specific parts apply, depending on the device type's validation code */
               if (validationCodeDTO.getConstant() == 1301)
               {
                 SessionObject.store("DEVICE_TILL", new Object(), request);
                 SessionObject.store("DEVICE_TILL_SCALE", new Object(), request);
               }
               // Both constants set DEVICE_TILL_SCALE, so it is present whenever either the till
               // or the scale flag is.
               if (validationCodeDTO.getConstant() == 1304)
               {
                 SessionObject.store("DEVICE_SCALE", new Object(), request);
                 SessionObject.store("DEVICE_TILL_SCALE", new Object(), request);
               }
             }
           }
         }

         return(findForward(mapping, "Device"));
      }
    }
    // No device was found: nothing is stored and the empty Device view is shown.
    return(findForward(mapping, "Device"));
  }
}
