/*
 * Applies an approval currency picked in a currency lookup to the application user held in the
 * session, then refreshes the form from the updated user. It reads APPLICATION_USER_DATA and
 * CURRENCY_DTO, copies the currency's id, code and name onto the user, and clears the lookup
 * result.
 */
package com.cytelin.v21.star.maintenance.application.person;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.currency.CurrencyDTO;
import com.cytelin.v21.star.persistence.person.UserData;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PersonUserPopCurrencyCtrl extends BaseCtrl
{
    public ActionForward process
            ( ActionMapping mapping, ActionForm form, 
              HttpServletRequest request, HttpServletResponse response )
        throws Throwable
    {
        PersonView view = (PersonView) form;
        UserData userData = (UserData) SessionObject.retrieve("APPLICATION_USER_DATA", request);
        ApplicationUserDTO user = userData.getUser();

        CurrencyDTO currency = (CurrencyDTO) SessionObject.retrieve("CURRENCY_DTO", request);      

		// Id, code and name are set together, so the view shows the name that matches the stored
		// id.
		user.setApprovalCurrencyId(currency.getPrimaryKey());
		user.setApprovalCurrencyCode(currency.getCode());
		user.setApprovalCurrencyName(currency.getName());	        

        PersonUtils.updateViewFromUser(view, user, request);	        
               
        // The currency result is used only once, and a later request will not see it under
        // CURRENCY_DTO.
        SessionObject.remove("CURRENCY_DTO", request);
        return findForward(mapping, "Success");
    }
}
