/*
 * Declares the money-movement operations on safe and till sessions: applying a movement request to
 * both balances, summing payment-media values, stamping banking references on a safe session's new
 * events, and the banking-collection and head-office banking steps.
 */
package com.cytelin.v21.star2.domain.monetary;

import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.ISafeMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.movementrequest.IMonetaryMovementRequest;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

public interface IMonetaryManager {

	public void moveMoney(IOrganisationalUnit orgUnit, IMonetaryMovementRequest monetaryMovement, ISafeMonetarySession safe, IMonetarySession tillSession);

	/**
	 * The raw list's elements are cast to IPaymentMedia by the implementation in this document.
	 */
	public BigDecimal sumAllPM(List paymentMedias);

    public void prepareForBanking(ISafeMonetarySession monetarySession, String bagReference, String payinReference, String reasonCode);
    
    public ISessionEvent performBankingCollection(ISafeMonetarySession safeSession,
            ISessionEvent event);
    
    public List<ISessionEvent> performHOBanking(ISafeMonetarySession safeSession, Collection sessionList, String reference);
}
