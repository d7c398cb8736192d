package com.cytelin.v21.star.maintenance.application.devicetype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTOHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller that keeps the entered device type and prepares a validation code lookup
 */
public class DeviceTypeLookupClassCtrl extends BaseCtrl
{

	public DeviceTypeLookupClassCtrl()
	{
	}

	/**
	 * Saves what has been typed so far into the session DTO before leaving for the validation code
	 * lookup.
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form,
				HttpServletRequest request, HttpServletResponse response)
				throws Throwable
	{

		DeviceTypeView view = (DeviceTypeView) form;

		// Get the dto
		DeviceTypeDTO dto = (DeviceTypeDTO)
					SessionObject.retrieve("DEVICE_TYPE_DTO", request);

		// If it is not there then it must be a new one
		if (dto == null)
		{
			dto = DeviceTypeDTOHome.create();
		}

		// Set up fields in the dto
		dto.setName(view.getName());
		
		// Only name and tolerance are copied, and the DTO's counts keep their earlier values. A
		// non-numeric tolerance is stored as no tolerance.
		if ((view.getTolerance() != null) && !view.getTolerance().equals(""))
		{
			try
			{
				dto.setTolerance(new BigDecimal(view.getTolerance()));
			}
			catch (NumberFormatException e)
			{
				dto.setTolerance(null);
			}
		}	
		else
		{
			dto.setTolerance(null);
		}
		
		// Set up a return in the queue
		pushReturn("DeviceType", request);
		// Store the device type in session
		SessionObject.store("DEVICE_TYPE_DTO", dto, request);
		// tell the Find controller which validation type to list
		SessionObject.store("VALIDATION_TYPE_CONSTANT",
					new String("130"),
					request);

		return findForward(mapping, "Success");
	}

}
