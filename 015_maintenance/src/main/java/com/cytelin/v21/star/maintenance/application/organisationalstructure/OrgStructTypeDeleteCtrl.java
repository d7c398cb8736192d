/*
 * Deletes the organisational structure type whose key comes from the form. The record is looked up
 * with that key and then passed to the service's delete, and Success is the only normal outcome. A
 * missing key, or a key with no matching record, ends in an exception, so nothing is deleted.
 */
package com.cytelin.v21.star.maintenance.application.organisationalstructure;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.organisation.OrgStructTypeServiceHome;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OrgStructTypeDeleteCtrl extends BaseCtrl {
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Throwable
	{

		OrgStructTypeView view = (OrgStructTypeView) form;
		String primaryKey = view.getPrimaryKey();
		if (log.isDebugEnabled())
		{
			log.debug("primaryKey: " + primaryKey);
		}

		// Find the object.
		if (primaryKey != null)
		{
			OrgStructTypeDTO dto;
			// Re-read through the service so delete receives a full DTO rather than just the key.
			dto = OrgStructTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			if (dto == null)
			{
				throw new Exception("Cannot find OrgStructType for key=" + primaryKey);
			}

			if (log.isDebugEnabled())
			{
				log.debug("deleting dto=" + dto);
			}
			OrgStructTypeServiceHome.create().delete(dto);

			return findForward(mapping, "Success");
		}
		else
		{
			throw new Exception("Cannot find OrgStructType key");
		}
	}
}
