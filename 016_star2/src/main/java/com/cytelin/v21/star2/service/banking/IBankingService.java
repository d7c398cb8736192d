/*
 * Declares the banking operations on a safe (preparing, head-office banking, listing and
 * collecting waiting events), along with a sub-system code and sub-system parameter names;
 * BankingService implements it.
 */
package com.cytelin.v21.star2.service.banking;

import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.base.IBaseService;

import java.util.Collection;
import java.util.List;

public interface IBankingService extends IBaseService {

	public static final String SUBSYSTEM_COREDATA = "CD";

	/**
	 * Sub-system parameter prefix for the next cash office bag reference of each POS.
	 */
	public static final String APP_SUBSYS_PARAM_PREPAREBANKING_NEXT_CASH_OFFICE_BAG_REFERENCE = "NEXT_CASH_OFFICE_BAG_REFERENCE_";

	/**
	 * Sub-system parameter telling whether a reason is required for banking differences.
	 */
	public static final String APP_SUBSYS_PARAM_BANKING_DIFFERENCES_REASON_REQUIRED = "BANKING_DIFFERENCES_REASON_REQUIRED";

	public void prepareForBanking(IUser user, IOrganisationalUnit orgUnit, ISafeMonetaryRepository safe,
			List<IPaymentMedia> tenders, String bagReference, String payinReference, String reasonCode);

	/**
	 * Both getBankableMedias overloads return waiting-for-collection session events; this one
	 * limits them to one safe's session, and the other covers the whole organisational unit.
	 */
	public List<ISessionEvent> getBankableMedias (IOrganisationalUnit orgUnit, ISafeMonetaryRepository safe);
	
	public List<ISessionEvent> getBankableMedias (IOrganisationalUnit orgUnit);

	/**
	 * Events are collected one at a time, and the returned list holds the manager's resulting
	 * event for each one, in input order.
	 */
	public List<ISessionEvent> performBankingCollection(IUser user, IOrganisationalUnit orgUnit,
			Collection<ISessionEvent> eventsToBeCollected);
	
		/**
		 * Although it has no modifier, this method is public, as every interface method is.
		 */
		List<ISessionEvent> performHOBanking(IUser user, IOrganisationalUnit orgUnit,
			ISafeMonetaryRepository safe, List<IPaymentMedia> medias,
			String reference);
}
