/*
 * Loads one denomination into the form for viewing or editing. It first keeps the name and key
 * from the submitted form, then fully resets the form. If a key was given, it fills each field
 * from the stored record, turning typed values back into display strings, and puts the record in
 * the session under DENOMINATION_DTO. A later DenominationCtrl Save or Delete then acts on that
 * record.
 */
package com.cytelin.v21.star.maintenance.application.currency;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.currency.DenominationServiceHome;
import com.cytelin.v21.star.persistence.currency.DenominationDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DenominationDisplayCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping actionMapping,
			ActionForm actionForm, HttpServletRequest httpServletRequest,
			HttpServletResponse httpServletResponse) throws Throwable {
		DenominationView self = (DenominationView) actionForm;

		// Both values must be read before fullReset, because fullReset sets them to null. The name
		// is only logged.
		String name = self.getName(); 
		String primaryKey = self.getPrimaryKey(); 

	    self.fullReset(actionMapping, httpServletRequest);

        if(log.isDebugEnabled())
            log.debug("primaryKey: " + primaryKey);

        if(log.isDebugEnabled())
            log.debug("name: " + name);

		// With no key, the form stays blank and the session entry is left as it was.
		if (primaryKey != null) {
			DenominationDTO dto = DenominationServiceHome.create()
					.findByPrimaryKey(new SimplePrimaryKey(primaryKey));

            // The result of findByPrimaryKey is used without a null check, so an unknown key ends
            // in NullPointerException.
            self.setCurrencyKey(dto.getCurrencyKey());
			self.setName(dto.getName());
			// Concatenating with "" uses BigDecimal.toString, so a value of 0.50 is shown as
			// "0.50".
			self.setValue("" + dto.getValue());
            // The form shows the flag as "true" or "false", whereas DenominationCtrl treats only
            // "on" as checked. The isCoin flag below works the same way.
            if (dto.getAcceptable()) {
	            self.setAcceptable("true");
            } else {
                self.setAcceptable("false");
            }
			self.setUrl(dto.getUrl());
			self.setFromDate(Dates.displayDateOnly(httpServletRequest, dto
					.getFromDate()));
			self.setToDate(Dates.displayDateOnly(httpServletRequest, dto
					.getToDate()));
            if (dto.getCoin()) {
                self.setIsCoin("true");
            } else {
                self.setIsCoin("false");
            }
			// The stored DTO keeps its primary key and currency key. A later Save in
			// DenominationCtrl therefore updates this record rather than creating a new one.
			SessionObject.store("DENOMINATION_DTO", dto, httpServletRequest);
		} 

		// We'll find the page to forward to from Struts-config.xml
		return findForward(actionMapping, "Success");
	}

}
