package com.cytelin.v21.star.maintenance.application.hotcard;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.cards.details.CreditCardDetails;
import com.cytelin.v21.star.framework.common.exception.BOValidationException;
import com.cytelin.v21.star.framework.common.messages.ValidationMessage;
import com.cytelin.v21.star.maintenance.service.cards.CardServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Registers the card as a hot card and then takes the base "Success" forward. A validation error
 * returns the user to the input page instead; any other business error is passed on.
 */
public class CreditCardLocalStopCtrl extends LocalCardStopCtrl
{
	
	protected ActionForward process(ActionMapping mapping,
									ActionForm form, 
									HttpServletRequest request,
									HttpServletResponse response) 
		throws Throwable
	{
		final CreditCardStopView view = (CreditCardStopView) form;
		
		String cardNumber = view.getCardNumber();
		
		CreditCardDetails details = new CreditCardDetails();
		details.setCardNumber(cardNumber);
		
		try
		{
			CardServiceHome.create().addHotCard(details);
		}
		catch(BOException boe)
		{
			if(boe instanceof BOValidationException)
			{
				ActionErrors errors = new ActionErrors();
				BOValidationException bove = (BOValidationException)boe;
				ValidationMessage[] messages = bove.getMessages();
				if(messages != null)
				{
					for(int i = 0; i < messages.length; i++)
					{
						// Each validation message becomes an error on cardNumber, with its key
						// prefixed by "localCardStop." and its arguments passed through.
						error(errors, "cardNumber", "localCardStop."+messages[i].getMessage(), messages[i].getArgs());
					}
				}
				// The exception's own message is added after the per-item messages, under the same
				// prefix.
				if(bove.getMessage() != null)
				{
					error(errors, "cardNumber", "localCardStop."+bove.getMessage());
				}
				this.saveErrors(request, errors);
			}
			else
			{
				// Other business errors are logged and passed on to the caller.
				log.error("boe = " + boe);
				throw boe;
			}
			return mapping.getInputForward();
		}
		
		return super.process(mapping, form, request, response);
	}
	
}
