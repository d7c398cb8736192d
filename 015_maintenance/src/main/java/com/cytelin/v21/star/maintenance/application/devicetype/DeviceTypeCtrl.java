/*
 * Handles a submitted device type form. It takes the DTO held in session under DEVICE_TYPE_DTO, or
 * a new one, and copies and parses the form fields into it. For new records it checks the name for
 * duplicates, and it resolves the validation code for the user's store. Delete removes the record.
 * The validation code find button hands off to the lookup and pushes a return here. Otherwise
 * recorded errors send the user back to the input page, and Save persists the DTO before the
 * session copy is removed.
 */
package com.cytelin.v21.star.maintenance.application.devicetype;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.devicetype.DeviceTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTOHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DeviceTypeCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, 
		HttpServletResponse response) throws Throwable
	{
		DeviceTypeView view = (DeviceTypeView)form;
		
		DeviceTypeDTO dto = 
			(DeviceTypeDTO)SessionObject.retrieve("DEVICE_TYPE_DTO", request);

		// No session DTO means a new device type, which has no primary key, so the duplicate-name
		// check below applies to it.
		if (dto == null)
		{
			dto = DeviceTypeDTOHome.create();
		}
		
		// Store the Device Type...
		SessionObject.store("DEVICE_TYPE_DTO", dto, request);

		ActionErrors errors = new ActionErrors();

		// validate the data
		if (dto.getPrimaryKey() == null)
		{
			DeviceTypeDTO newDTO = DeviceTypeServiceHome.create().findByName(view.getName());
			if (newDTO != null)
			{
				error(errors, "name", "errors.deviceTypeAlreadyExists");
			}
		}

		// Copy fields from view to dto
		dto.setName(view.getName());
		
			// Handle the tolerance field
		if ((view.getTolerance() != null) && !view.getTolerance().equals(""))
		{
			try
			{
				dto.setTolerance(new BigDecimal(view.getTolerance()));		
			}
			catch (NumberFormatException nfe)
			{
				dto.setTolerance(null);
			}
		}	
		else
		{
			dto.setTolerance(null);
		}
		
		// Handle field that mean different things depending on the key types
		// that are being defined for this device type.
		if ((view.getNumberOfHotKeys() != null) && !view.getNumberOfHotKeys().equals(""))
		{		
			try
			{
				dto.setNumberOfHotKeys(Integer.parseInt(view.getNumberOfHotKeys()));
			}
			catch (NumberFormatException nfe)
			{
				dto.setNumberOfHotKeys(0);
			}
		}
		else
		{
			dto.setNumberOfHotKeys(0);
		}
		
		if ((view.getNumberOfRows() != null) && !view.getNumberOfRows().equals(""))
		{		
			try
			{
				dto.setNumberOfRows(Integer.parseInt(view.getNumberOfRows()));
			}
			catch (NumberFormatException nfe)
			{
				dto.setNumberOfRows(0);
			}
		}
		else
		{
			dto.setNumberOfRows(0);
		}

		if ((view.getNumberOfColumns() != null) && !view.getNumberOfColumns().equals(""))
		{		
			try
			{
				dto.setNumberOfColumns(Integer.parseInt(view.getNumberOfColumns()));
			}
			catch (NumberFormatException nfe)
			{
				dto.setNumberOfColumns(0);
			}
		}
		else
		{
			dto.setNumberOfColumns(0);
		}

		// Validate and store a validation code
		boolean validationCodeValid = true;
		IValidationCode validationCodeDTO = null;

		String validationCodeCode = view.getValidationCodeCode();

		if (validationCodeValid)
		{
			// The code is looked up under validation type 130 for the user's store; no match
			// records an error against validationCodeCode.
			IOrganisationalUnitBE storeOu = StrutsActionHelper.getStore(request);
			// 130 is the device type validation type
			validationCodeDTO = ValidationCodeServiceHome.create().getValidationCodeByCode(
					130,storeOu,
					validationCodeCode);
			
			if (validationCodeDTO == null)
			{
				validationCodeValid = false;
			}
		}

		if (!validationCodeValid)
		{
			error(errors, "validationCodeCode", "errors.invalidValidationCode");
		}
		else
		{
			dto.setValidationCodeId(validationCodeDTO.getPrimaryKey());
		}
		
		// Store the DeviceTypeDTO in session
		SessionObject.store("DEVICE_TYPE_DTO", dto, request);

		// Handle delete button
		if (view.isDeletePressed())
		{
			if (log.isDebugEnabled())
			{
				log.debug("DeviceTypeCtrl.execute delete dto=" + dto);
			}
	
			// Delete is handled before the error check, so it goes ahead even when errors were
			// recorded above.
			DeviceTypeServiceHome.create().delete(dto);

			// Clean up session
			SessionObject.remove("DEVICE_TYPE_DTO", request);

			return findForward(mapping, "Success");
		}
		else
		{
			// Handle peek buttons...
			// Note that we push a return address when popping a peek window

			// Peek validation code button
			if (view.isValidationCodeFindPressed())
			{
				// The 130 tells the lookup which validation type to list, and the DTO stored just
				// above keeps the entered values for DeviceTypePopValidationCodeCtrl to restore on
				// return.
				SessionObject.store("VALIDATION_TYPE_CONSTANT",
					"130",
					request);
					
				pushReturn("DeviceType", request);
	
				return findForward(mapping, "ViewValidationCodeLookup");
			}
		}

		// Errors are checked only after delete and lookup, so those buttons skip them; the DTO
		// stays in session so the redisplayed form keeps its values.
		if (!errors.isEmpty())
		{
			// Store JSP error messages into Struts errors object
			saveErrors(request, errors);

			return mapping.getInputForward();
		}

		// Handle save button
		if (view.isSavePressed())
		{
			if (log.isDebugEnabled())
			{
				log.debug("DeviceCtrl.execute save dto=" + dto);
			}

			// Without a save button and without errors, the session DTO is still removed and
			// Success returned, with nothing persisted.
			DeviceTypeServiceHome.create().save(dto);
		}

		// Clean up session
		SessionObject.remove("DEVICE_TYPE_DTO", request);
		
		return findForward(mapping, "Success");
	}
}
