/*
 * Picks an address sub type by the primary key on the form, caches its DTO in the session under
 * the key the save controller reads, and forwards to a name taken from popReturn. It throws Error
 * when the key is null, no record matches, or no return forward name is available.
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

public class AddressSubTypeSelectCtrl extends BaseCtrl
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

		String pk = view.getPrimaryKey();
		if (pk == null)
		{
			throw new Error("primary key should not be null");
		}

		PrimaryKey primaryKey = new SimplePrimaryKey(pk);

		AddressSubTypeDTO dto =
			(AddressSubTypeDTO) AddressSubTypeServiceHome.create().findByPrimaryKey(
					primaryKey);
		if (dto == null)
		{
			throw new Error("dto should no be null");
		}

		SessionObject.store("ADDRESS_SUB_TYPE_DTO", dto, request);

		// The target is not fixed: the name popReturn yields for this request picks the forward,
		// and the DTO is already stored before this step can fail.
		String forward = (String) popReturn(request, null);
		if (forward == null)
		{
			throw new Error("return should not be null");
		}

		return findForward(mapping, forward);
	}
}
