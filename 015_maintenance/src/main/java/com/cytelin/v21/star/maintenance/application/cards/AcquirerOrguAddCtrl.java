/*
 * Prepares the acquirer form for adding a new org unit link. It blanks the org unit fields
 * together with the manual auth number and the merchant number, while the acquirer's own fields
 * stay as they are. It then removes the org unit acquirer link DTO from session, so the next link
 * starts empty.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

// subclassed to ensure dto forgotten
public class AcquirerOrguAddCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		AcquirerView view = (AcquirerView)actionForm;

		// clear the org unit link fields only
        view.setOrgUnit(null);
        
        view.setOrgUnitId(null);
        
        view.setOrgUnitKey(null);
        
        view.setOrgUnitName(null);
        
        view.setManualAuthNumber(null);

        view.setMerchantNumber(null);
        
		// After this, any step reading this key finds no link left over from an earlier display.
		SessionObject.remove("ORG_UNIT_ACQUIRER_LINK_DTO", request);

		return findForward(mapping, "Success");
	}
}
