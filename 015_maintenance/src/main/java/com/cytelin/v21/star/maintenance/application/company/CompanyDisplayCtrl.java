/*
 * Loads the company chosen in the find list and fills the form with its fields converted to
 * display text: dates and the trade cutoff through Dates using the request, numbers by string
 * concatenation, and booleans as "true" or "false". The loaded DTO is then stored in the session
 * under "COMPANY_DTO" so that a later save in CompanyCtrl writes the form changes onto this same
 * record.
 */
package com.cytelin.v21.star.maintenance.application.company;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.company.CompanyServiceHome;
import com.cytelin.v21.star.persistence.company.CompanyDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CompanyDisplayCtrl extends BaseCtrl
{
	/**
	 * getting the record selected by the user from the find display and displaying it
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

		// With no key the form is left as it is and nothing is stored in the session, but the
		// forward is still "Success".
		if (primaryKey != null)
		{
			CompanyDTO companyDTO =
				CompanyServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(primaryKey));
			view.setChequePayee(companyDTO.getChequePayee());
			view.setCloseDate(Dates.displayDateOnly(request, companyDTO.getCloseDate()));

			if (companyDTO.getForceCardSwipe())
			{
				view.setForceCardSwipe("true");
			} else
			{
				view.setForceCardSwipe("false");
			}

			view.setLogoffPeriod("" + companyDTO.getLogoffPeriod());
			view.setOpenDate(Dates.displayDateOnly(request, companyDTO.getOpenDate()));
			view.setPasswordValidity("" + companyDTO.getPasswordValidity());

			if (companyDTO.getSecureLogoff())
			{
				view.setSecureLogoff("true");
			} else
			{
				view.setSecureLogoff("false");
			}

			view.setStockAuthorityValue("" + companyDTO.getStockAuthorityValue());
			view.setTradeCutoff(Dates.displayTime(request, companyDTO.getTradeCutoff()));

			if (companyDTO.getTrading())
			{
				view.setTrading("true");
			} else
			{
				view.setTrading("false");
			}

			// Stores the very DTO that filled the form; CompanyCtrl retrieves it and copies edited
			// form values back onto it before saving.
			SessionObject.store("COMPANY_DTO", companyDTO, request);

		} // end if (primaryKey != null)
		return findForward(mapping, "Success");
	}
}
