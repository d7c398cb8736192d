/*
 * Validates the device form, then saves the personality links and the device held in the session.
 * The four amount fields are checked first; only when they all parse are the personality codes
 * looked up, and any error returns to the input page with nothing else saved. On success only the
 * general fields are copied from the view into the session DTO before saving, and the DTO is then
 * dropped from the session.
 */
package com.cytelin.v21.star.maintenance.application.device;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.device.DevicePersonalityServiceHome;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.DevicePersonalityDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Validates and saves the device held in the session.
 */
public class DeviceSaveCtrl extends BaseCtrl
{
  public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
  {
    ActionErrors errors = new ActionErrors();

    DeviceView view = (DeviceView) form;

    // The DTO placed in the session by DeviceProcessCtrl is the one that gets updated and saved.
    DeviceDTO deviceDTO = (DeviceDTO) SessionObject.retrieve("DEVICE_DTO", request);

    /* the amounts must be valid numbers */
    try
    {
       // Null or empty text also fails, since BigDecimal rejects both, so a blank amount counts as
       // invalid here.
       new BigDecimal(view.getDefaultFloat());
    }
    catch(Exception e)
    {
       error(errors, "defaultFloat", "errors.invalidDefaultFloat");
    }

    try
    {
       new BigDecimal(view.getDrawerLimit());
    }
    catch(Exception e)
    {
       error(errors, "drawerLimit", "errors.invalidDrawerLimit");
    }

    try
    {
       new BigDecimal(view.getFloatLimit());
    }
    catch(Exception e)
    {
       error(errors, "floatLimit", "errors.invalidFloatLimit");
    }

    try
    {
       new BigDecimal(view.getRcptFromVal());
    }
    catch(Exception e)
    {
       error(errors, "rcptFromVal", "errors.invalidRcptFromVal");
    }

    if(errors.isEmpty())
    {
      String personalitiesStr = view.getPersonality();
      // The field is split on commas, for example P1,P2 gives two codes, each looked up by
      // findByCode, and every unknown code adds its own error under personality; codes are not
      // trimmed, so a space after a comma becomes part of the next code.
      String[] personalities = personalitiesStr.split(",");
      List personalityList = new ArrayList();
      for(int i=0;i<personalities.length;i++)
      {
        DevicePersonalityDTO personalityDTO = DevicePersonalityServiceHome.create().findByCode(personalities[i]);
        if(personalityDTO!=null)
        {
          personalityList.add(personalityDTO);
        }
        else
          error(errors, "personality", "errors.invalidPersonality");
       }
      // Links are saved only when every code is known, so an unknown code leaves the device's
      // links as they were when the save returns to the input.
      if(errors.isEmpty())
        DeviceServiceHome.create().savePersonalityLinks(deviceDTO,personalityList);
      // The view keeps only the personalities that were found, even when an error sends the user
      // back to the input page.
      view.setPersonalityList(personalityList);
    }

    if(!errors.isEmpty())
    {
      saveErrors(request,errors);
      return(mapping.getInputForward());
    }

    DeviceRoutines.storeViewInDTOGeneral(deviceDTO,view);
    // The personality links are stored before this save, so a failure here leaves them already
    // written.
    DeviceServiceHome.create().save(deviceDTO);

    // Removing the DTO makes the next DeviceProcessCtrl call fetch the device fresh by primary
    // key.
    SessionObject.remove("DEVICE_DTO", request);
    return(findForward(mapping, "Success"));
  }
}
