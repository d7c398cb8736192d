/*
 * Deletes the company chosen in the find list, using the primary key carried on the form. The
 * record is fetched by key through the company service and then deleted through the same service.
 * A missing key or an unknown record throws an exception instead of forwarding to "Success".
 */
package com.cytelin.v21.star.maintenance.application.company;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.company.CompanyServiceHome;
import com.cytelin.v21.star.persistence.company.CompanyDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CompanyDeleteCtrl extends BaseCtrl
{

	/**
	 * getting the record selected by the user from the find and deleting it
	 */
	public ActionForward
	process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable
	{
		CompanyView view = (CompanyView)form;
		String primaryKey = view.getPrimaryKey();

		if (log.isDebugEnabled())
		{
			log.debug("primaryKey: " + primaryKey);
		} // end if

		if (primaryKey != null)
		{
			CompanyDTO companyDTO =
				CompanyServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			// A null result for the key stops the delete with an exception that names the key.
			if (companyDTO == null)
			{
				throw new Exception("Cannot find company for key=" + primaryKey);
			} // end if
			if (log.isDebugEnabled())
			{
				log.debug("deleting companyDTO=" + companyDTO);
			}
			CompanyServiceHome.create().delete(companyDTO);
		} else
		{
			throw new Exception("Cannot find company key");
		} // end if (primaryKey != null)
		return findForward(mapping, "Success");
	}
}
