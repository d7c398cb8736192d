/*
 * Restores the device type form after the validation code lookup. It copies the name, tolerance
 * and stored validation code from the session DTO into the form. If the lookup left a chosen code
 * under VALIDATION_CODE_DTO, that code replaces the old one in both the form and the DTO. The DTO
 * is then written back to session.
 */
package com.cytelin.v21.star.maintenance.application.devicetype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceTypePopValidationCodeCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
										HttpServletResponse response) throws Throwable
	{
		DeviceTypeView view = (DeviceTypeView) form;
		
		// The DTO must already be in session, stored by DeviceTypeCtrl or
		// DeviceTypeLookupClassCtrl before the lookup; the counts are not copied back into the
		// form here.
		DeviceTypeDTO vt = (DeviceTypeDTO) SessionObject.retrieve("DEVICE_TYPE_DTO", request);

		view.setName(vt.getName());
		
		if (vt.getTolerance() == null)
		{
			view.setTolerance("");
		}
		else
		{
			view.setTolerance("" + vt.getTolerance());
		}
		
		view.setValidationCodeId(vt.getValidationCodeId());
		view.setValidationCodeCode(vt.getValidationCodeCode());
		view.setValidationCodeDesc(vt.getValidationCodeDesc());
		
		// Get the DTO back that was popped
		DeprecatedValidationCodeDTO ap = (DeprecatedValidationCodeDTO)SessionObject.
			retrieve("VALIDATION_CODE_DTO", request);

		// Now remove it
		SessionObject.remove("VALIDATION_CODE_DTO", request);
		
		// The popped code was removed just before, so a later pass through this controller will
		// not apply it again; with no selection the earlier code stays.
		if (ap != null)
		{
			// Populate form with details
			view.setValidationCodeId(ap.getPrimaryKey());
			view.setValidationCodeCode(ap.getCode());
			view.setValidationCodeDesc(ap.getDescription());

			vt.setValidationCodeId(ap.getPrimaryKey());
			vt.setValidationCodeCode(ap.getCode());
			vt.setValidationCodeDesc(ap.getDescription());
		}

		SessionObject.store("DEVICE_TYPE_DTO", vt, request);
		
		return findForward(mapping, "Success");
	}
}
