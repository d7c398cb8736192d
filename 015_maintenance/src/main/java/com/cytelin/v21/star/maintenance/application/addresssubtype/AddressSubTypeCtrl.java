/*
 * Saves or deletes an address sub type. The DTO comes from the session, put there by the edit or
 * select controller, or is created new when none is cached; save copies only the name from the
 * form before calling the service. After either action the cached DTO is dropped and control
 * forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.addresssubtype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.service.addresssubtype.AddressSubTypeServiceHome;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Controller to save or delete an address sub type
 * </p>
 *
 */
public class AddressSubTypeCtrl extends BaseCtrl
{
 
	
	// ***********************************************************************
	// process
	// ***********************************************************************
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable
	{

		AddressSubTypeView view =
			(AddressSubTypeView) form;

		AddressSubTypeDTO dto = (AddressSubTypeDTO) SessionObject.retrieve("ADDRESS_SUB_TYPE_DTO", request);
		if (dto == null)
		{
			// A new DTO here means the save creates a sub type, as happens after
			// AddressSubTypeAddCtrl clears the cache.
			dto = (AddressSubTypeDTO) AddressSubTypeDTOHome.create();
		}

		if (view.isSavePressed())
		{
			// populate data objects to be saved
			dto.setName(view.getName());

			// save objects
			if (log.isDebugEnabled())
			{
				log.debug("saving dto=" + dto);
			}

			AddressSubTypeServiceHome.create().save(dto);
		}
		else if (view.isDeletePressed())
		{
			if (log.isDebugEnabled())
			{
				log.debug("deleting dto=" + dto);
			}

			// Delete from database
			AddressSubTypeServiceHome.create().delete(dto);
		}
		else
		{
			// When neither button was pressed this throws before the session entry is removed, so
			// the cached DTO stays in place.
			throw new Exception("Unrecognised button pressed");
		}
		// remove cached objects
		SessionObject.remove("ADDRESS_SUB_TYPE_DTO", request);
		return findForward(mapping, "Success");
	}
}
