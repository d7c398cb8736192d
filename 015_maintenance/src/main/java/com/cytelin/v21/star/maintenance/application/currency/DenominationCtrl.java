/*
 * Handles the Save or Delete submit from the denomination edit screen. It takes the denomination
 * being edited from the session under DENOMINATION_DTO, or creates a new one linked to the
 * currency stored under CURRENCY_DTO. On Save it copies the form's strings into typed DTO fields
 * and saves them. On Delete it deletes that DTO. Any other submit changes nothing and still
 * forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.service.currency.DenominationServiceHome;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.currency.DenominationDTO;
import com.cytelin.v21.star.persistence.currency.DenominationDTOHome;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DenominationCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws Throwable {
		DenominationView self = (DenominationView) actionForm;

		DenominationDTO dto = (DenominationDTO) SessionObject.retrieve(
				"DENOMINATION_DTO", httpServletRequest);
        if (log.isDebugEnabled()) {
            log.debug("In Denomination Controller dto=" + dto);
        }

		// A null here means DenominationAddCtrl cleared the session. A currency must already be
		// stored under CURRENCY_DTO, because currencyDto is dereferenced without a check and a
		// missing one throws NullPointerException.
		if (dto == null) {
			// Denomination object not found, so create a new one
			dto = DenominationDTOHome.create();
            // Get & set CurrencyKey
            CurrencyDTO currencyDto = (CurrencyDTO) SessionObject.retrieve("CURRENCY_DTO", httpServletRequest);
            dto.setCurrencyKey(currencyDto.getPrimaryKey());
		}

		if (self.isSavePressed()) {
			// User has clicked the Save button on the Create/Edit screen, so
			// copy the entered
			// fields onto the dto, and save it.
			dto.setName(self.getName());
			// new BigDecimal(String) throws NumberFormatException for null, empty or non-numeric
			// input. For example, "0.50" becomes a value of 0.50 with scale 2.
			dto.setValue(new BigDecimal(self.getValue()));
            // Only the exact string "on", which a browser sends for a checked box with no value
            // attribute, gives true. Null, "off" and "true" all give false. The isCoin check below
            // follows the same rule.
            if ("on".equals(self.getAcceptable())) {
                dto.setAcceptable(true);
            } else {
                dto.setAcceptable(false);
            }
			dto.setUrl(self.getUrl());
			dto.setFromDate(Dates.parseDateOnly(httpServletRequest, self
					.getFromDate()));
			dto.setToDate(Dates.parseDateOnly(httpServletRequest, self
					.getToDate()));
            if ("on".equals(self.getIsCoin())) {
                dto.setCoin(true);
            } else {
                dto.setCoin(false);
            }
            if(log.isDebugEnabled())
                log.debug("DenominationCtrl.execute save dto=" + dto);                
            DenominationServiceHome.create().save(dto);
		} else if (self.isDeletePressed()) {
            if(log.isDebugEnabled())
                log.debug("DenominationCtrl.execute delete dto=" + dto); 
            DenominationServiceHome.create().delete(dto);
		}

		return findForward(actionMapping, "Success");
	}

}
