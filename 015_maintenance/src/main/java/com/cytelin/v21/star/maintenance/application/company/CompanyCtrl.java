/*
 * Handles the company form's save and delete buttons against the DTO kept in the session under
 * "COMPANY_DTO" (stored by CompanyDisplayCtrl, removed by CompanyAddCtrl), or against a new DTO
 * when none is there. Save copies and converts every form field onto the DTO and passes it to the
 * company service; delete passes the DTO to the service as it is. After either action, and when
 * neither button is pressed, it forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.company;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.service.company.CompanyServiceHome;
import com.cytelin.v21.star.persistence.company.CompanyDTO;
import com.cytelin.v21.star.persistence.company.CompanyDTOHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CompanyCtrl extends BaseCtrl
{
	/**
	 * save/delete button handle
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
		CompanyDTO companyDTO = (CompanyDTO)SessionObject.retrieve("COMPANY_DTO", request);

		if (companyDTO == null)
		{
			companyDTO = CompanyDTOHome.create();
		} // end if

		if (view.isSavePressed())
		{
			companyDTO.setChequePayee(view.getChequePayee());
			companyDTO.setCloseDate(Dates.parseDateOnly(request, view.getCloseDate()));

			// Only the exact string "on", which a checked HTML checkbox submits by default, sets
			// the flag; null or any other value sets it false. The same rule applies to secure
			// logoff and trading below.
			if ("on".equals(view.getForceCardSwipe()))
			{
				companyDTO.setForceCardSwipe(true);
			} else
			{
				companyDTO.setForceCardSwipe(false);
			}

			// Logoff period and password validity must be integer text, and stock authority value
			// decimal text; otherwise a NumberFormatException ends the request before the service
			// save is reached.
			companyDTO.setLogoffPeriod(Integer.parseInt(view.getLogoffPeriod()));
			companyDTO.setOpenDate(Dates.parseDateOnly(request, view.getOpenDate()));
			companyDTO.setPasswordValidity(Integer.parseInt(view.getPasswordValidity()));

			if ("on".equals(view.getSecureLogoff()))
			{
				companyDTO.setSecureLogoff(true);
			} else
			{
				companyDTO.setSecureLogoff(false);
			}

			companyDTO.setStockAuthorityValue(new BigDecimal(view.getStockAuthorityValue()));
			companyDTO.setTradeCutoff(Dates.parseTime(request, view.getTradeCutoff()));

			if ("on".equals(view.getTrading()))
			{
				companyDTO.setTrading(true);
			} else
			{
				companyDTO.setTrading(false);
			}
			if (log.isDebugEnabled())
			{
				log.debug("CompanyCtrl.execute save companyDTO=" + companyDTO);
			}
			CompanyServiceHome.create().save(companyDTO);
		} else if (view.isDeletePressed())
		{
			if (log.isDebugEnabled())
			{
				log.debug("CompanyCtrl.execute delete companyDTO=" + companyDTO);
			}
			CompanyServiceHome.create().delete(companyDTO);
		}
		return findForward(mapping, "Success");
	} // end of process
}
