/*
 * Loads an address sub type for editing by the primary key on the form, caches its DTO in the
 * session for the save controller, copies its constant and name into the form and forwards to
 * "Success". With no key or no matching record it returns null instead of a forward.
 */
package com.cytelin.v21.star.maintenance.application.addresssubtype;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.addresssubtype.AddressSubTypeServiceHome;
import com.cytelin.v21.star.persistence.address.AddressSubTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddressSubTypeEditCtrl extends BaseCtrl 
{

	
	// ***********************************************************************
	// process
	// ***********************************************************************
	public ActionForward process(		ActionMapping mapping,		
		ActionForm form,		
		HttpServletRequest request,		
		HttpServletResponse response)		
		throws Throwable	
	
	{

		AddressSubTypeView view =			
			(AddressSubTypeView) form;

		// get primary key of address sub type to be edited
		String pk = view.getPrimaryKey();
		if (pk != null)
		{
			PrimaryKey primaryKey = new SimplePrimaryKey(pk);

			if (primaryKey != null)
			{
				// find address sub type by PK
				AddressSubTypeDTO dto = (AddressSubTypeDTO) AddressSubTypeServiceHome.create().findByPrimaryKey(primaryKey);
				// The DTO must be cached because AddressSubTypeCtrl reads it back under the same
				// key when saving or deleting.
				if (dto != null)
				{
					// populate view from DTO
					SessionObject.store("ADDRESS_SUB_TYPE_DTO", dto, request);
					// The constant is turned into a string by concatenation, since the form holds
					// it as text.
					view.setConstant("" + dto.getConstant());
					view.setName(dto.getName());

					return findForward(mapping, "Success");
				}
			}
		}

		return null;
	}
}
