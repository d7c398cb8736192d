/*
 * Prepares the card holder page. It picks the card DTO from the session or loads it by the primary
 * key from the view, then loads the holder customer. It sets add or edit mode from whether the
 * card is new, copies both DTOs into the view through CustomerAccountRoutines, and stores them
 * back in the "CUST_ACC_STORE" session store.
 */
package com.cytelin.v21.star.maintenance.application.customeraccount;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.cards.CardServiceHome;
import com.cytelin.v21.star.maintenance.service.customer.CustomerServiceHome;
import com.cytelin.v21.star.persistence.cards.CardDTO;
import com.cytelin.v21.star.persistence.customer.CustomerDTO;

import java.math.BigDecimal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerAccountCardHolderDisplayCtrl extends BaseCtrl {
	/**
	 * This is the main action called from the Struts framework
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable{
		PrimaryKey primaryKey = null;
		CustomerAccountCardHolderView view = (CustomerAccountCardHolderView) form;

		// retrieve needed DTOs from session
		CardDTO cardDTO = (CardDTO) SessionObject.retrieve("CARD_DTO", "CUST_ACC_STORE", request);
		CustomerDTO customerDTO = (CustomerDTO) SessionObject.retrieve("CARD_CUSTOMER_DTO", "CUST_ACC_STORE", request);

		// A card already in the session wins over the key in the request: the key triggers a
		// service lookup only when no card is stored. With no key in the view, the key is taken
		// from the session card and is used here only for the debug log.
		if (view.getPrimaryKey() != null ) {
			// The view key is a numeric string turned into a BigDecimal. A non-numeric value
			// throws NumberFormatException.
			primaryKey = new SimplePrimaryKey(new BigDecimal(view.getPrimaryKey()));
			if (cardDTO == null) {
				// obtain the initial DTO
				cardDTO = CardServiceHome.create().findByPrimaryKey(primaryKey);
			}
		} else if (cardDTO != null) {
			primaryKey = cardDTO.getPrimaryKey();
		}
		
		if (cardDTO != null && cardDTO.getCustomerId() != null) {
			// When a card with a customer id is present, the holder is loaded again from the
			// customer service by the card's owner id. This replaces any customer held in the
			// session.
			customerDTO = CustomerServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(cardDTO.getCardOwnerId()));
		}

		// A new card puts the view into add mode with enabled set to "false". An existing card
		// gives edit mode with enabled set to "true".
		if (cardDTO.isNew()) {
			view.setEnabled("false");
			view.setAddMode(true);
		} else {
			view.setEnabled("true");
 			view.setAddMode(false);
		}

		if (log.isDebugEnabled()) {
			log.debug("data = " + cardDTO);
		}
		if (log.isDebugEnabled()) {
			log.debug("primaryKey = " + primaryKey);
		}

   		// copy DTO data to view field
   		CustomerAccountRoutines.storeCardDTOInView(cardDTO, view);
   		CustomerAccountRoutines.storeCustomerDTOInView(customerDTO, view, request);

   		// push DTO in session
   		SessionObject.store("CARD_DTO", "CUST_ACC_STORE", cardDTO, request);
   		SessionObject.store("CARD_CUSTOMER_DTO", "CUST_ACC_STORE", customerDTO, request);

		return findForward(mapping,"Success");
	}
}
