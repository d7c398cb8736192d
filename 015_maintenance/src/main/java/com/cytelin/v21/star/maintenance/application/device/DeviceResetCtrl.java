/*
 * Removes the device held in the session under DEVICE_DTO and forwards to Success, so the next
 * DeviceProcessCtrl call fetches the device again by the view's primary key instead of reusing the
 * session copy.
 */
package com.cytelin.v21.star.maintenance.application.device;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Drops the device held in the session.
 */
public class DeviceResetCtrl extends BaseCtrl {

  protected final ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Throwable{

    SessionObject.remove("DEVICE_DTO", request);

    return(mapping.findForward("Success"));
  }
}
