package com.cytelin.v21.star.maintenance.application.currencyrate;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.CurrencyRateHelper;

import java.text.ParseException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * This is a Java Class file.
 *
 * CurrencyRateSaveCtrl
 */

public class CurrencyRateSaveCtrl extends BaseCtrl
{
	    /**
	     * @param mapping ActionMapping
	     * @param form ActionForm
	     * @param request HttpServletRequest 
	     * @param response HttpServletResponse 
	     * @throws Throwable 
	     * @return ActionForward
	     */
	protected ActionForward process(ActionMapping mapping,
                    ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
			{
					CurrencyRateView view = (CurrencyRateView) form;
					// Stays null when the text cannot be parsed. The ParseException is only logged
					// and is then reported as an invalid date.
					DateOnly effectiveDate = null;		

					//need errors at this level as contain a reference to resource
					ActionErrors errors = new ActionErrors();		
					MessageResources messageResources = getResources(request);

					/*--- Validate user effective date entered on view ---*/
	    			
	    			try { effectiveDate = Dates.parseDateOnly(request, view.getDateEffective());  }
	    			catch(ParseException pe)
	    			{ log.error("Error parsing date", pe); }

					/*-- process errors --*/ 
	    			if(effectiveDate == null)
	    				errors.add("dateEffective",new ActionError("errors.invalidDateOnly", messageResources.getMessage("currencyRate.newEffectiveDate")));
						else if (!effectiveDate.after(view.getDate()))
	    					errors.add("dateEffective",new ActionError("errors.invalidDateBeforeToday", messageResources.getMessage("currencyRate.newEffectiveDate")));

					/*-- if errors get them out of here --*/ 
	    			if(!errors.isEmpty())
	    			{
	     				// Returns to the input page before anything is prepared or saved. An
	     				// effective date equal to view.getDate() is rejected too, since after() is
	     				// strict.
	     				saveErrors(request, errors);
	     				return mapping.getInputForward();
	    			}

				//prepare list for saving by iterating through populated lineDisplayer list
				CurrencyRateHelper.prepareForSave(view, request);

				//save rates
				CurrencyRateHelper.saveCurrencyRateDTOs(request, view);
				// Set only after the save returns, so an exception from saving leaves exit unset.
				view.setExit("true");
				view.setPopup("test"); // close the popup window
				return findForward(mapping, "Success"); 
			}
}
