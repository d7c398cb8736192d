/*
 * Prepares one additional-float session, set through setCashSessionDisplayer, for payment media
 * entry. execute copies the till name, session id and start date for display and takes the payment
 * media displayers held on the session displayer. It then reattaches any denomination or cheque
 * displayers that the payment media pages left in the session store. When the session has no media
 * yet, it builds one from media number 1 and stores it back on the displayer. Finally it stores
 * the displayer under AF_SELECTED_SESSION.
 */
package com.cytelin.v21.star2.application.cashoffice.action.additionalfloat;

import com.cytelin.v21.star2.application.common.action.ICashSessionAware;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.action.paymentmedias.RetrievePaymentMediaForSessionAction;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.sessionmedia.ISessionMediaService;

import java.util.ArrayList;
import java.util.Collection;

public class RetrievePaymentMediaForAFAction  extends RetrievePaymentMediaForSessionAction 
								implements ICashSessionAware {
	
	/**
	 * Selected MonetarySessionDisplayer submitted by the user. In this case
	 * it can be either an operator or a till.
	 */
	private MonetarySessionDisplayer sessionDisplayer;

	/**
     * Constructor
     */
	public RetrievePaymentMediaForAFAction(IPaymentMediaService paymentmediaService,
			IMonetarySessionService monetarySessionService,
			ISessionMediaService sessionMediaService) {
		
		// All three services go to the parent action, whose inherited getPaymentMediaService and
		// convertToDisplayers are used below.
		super( paymentmediaService, monetarySessionService, sessionMediaService );

	}
	
	/**
     * Actual code to be executed
	 */
	@Override
	@SuppressWarnings( "unchecked" )
	public String execute() {
		
		MonetarySessionDisplayer sessionDisplayer = getSessionDisplayer();
		
		if (sessionDisplayer != null) {
			
			if (sessionDisplayer.getMonetaryRepository() != null) {
				
				setTillName(sessionDisplayer.getMonetaryRepository()
					.getRepositoryName());
				
			}
			
			// toPlainString avoids exponent notation, so a session id of 1E+3 shows as 1000.
			setSessionID(sessionDisplayer.getSessionId().toPlainString());
			setStartDate( Dates.displayDateTime( sessionDisplayer.getSessionStartDate() ));
		}

		// Treats the submitted displayer as an AFMonetarySessionDisplayer, the type that holds
		// payment media displayers here.
		setPaymentMediaDisplayers(((AFMonetarySessionDisplayer) sessionDisplayer)
				.getPaymentMediaDisplayers());
		
		Collection<DenominationsDisplayer> denominationDisplayers = (Collection<DenominationsDisplayer>) 
                        getSessionStore().retrieve( "PM_DENOMINATIONS_DISPLAYERS", getScope() );
		PaymentMediaDisplayer displayer = 
			(PaymentMediaDisplayer) getSessionStore().retrieve( "PM_SELECTED_PAYMENT_DISPLAYERS", getScope() );
		if (getPaymentMediaDisplayers() != null ){
			
				// Each media's id is stored in turn. After the loop, paymentID holds the id of the
				// media where a break fired, or else of the last media in the list.
				for (PaymentMediaDisplayer paymentDisplayer : 
					getPaymentMediaDisplayers()) {
					
					//set value of paymentid
					autoStorePaymentID(paymentDisplayer.getPaymentMedia().getId());
					
					// Denominations are matched by the payment id of the first stored denomination
					// displayer. On a match, the whole collection goes to this media and the loop
					// stops. Otherwise, a media equal to the selected payment displayer takes its
					// cheque displayers.
					if( denominationDisplayers != null && denominationDisplayers.iterator().next().getPaymentID().equals(paymentDisplayer.getPaymentMedia().getId()))
					{
						paymentDisplayer.setDenominationsDisplayer(denominationDisplayers);
						break;
					}
					else if(displayer != null && displayer.equals(paymentDisplayer) ) {
						paymentDisplayer.setChequeDisplayers(displayer.getChequeDisplayers());
						break;
					}
		
				}
			
		} 

        // initialise a local payment type
		if (getPaymentMediaDisplayers() == null ){
		
			// With no media yet, media number 1 for the organisation is the default. Writing the
			// converted displayers back onto the session displayer lets a later call find them and
			// skip this step.
			Collection<IPaymentMedia> paymentMedias = new ArrayList<IPaymentMedia>();
			IPaymentMedia paymentMedia = getPaymentMediaService()
					.getPaymentMediaByMediaNumber(getUser().getLoggedOnOrganisation(), 1);
			
			paymentMedias.add(paymentMedia);
			//set the paymentmediaid
			autoStorePaymentID(paymentMedia.getId());
			
			setPaymentMediaDisplayers(convertToDisplayers(paymentMedias, sessionDisplayer, false));
			
			((AFMonetarySessionDisplayer) sessionDisplayer)
					.setPaymentMediaDisplayers(getPaymentMediaDisplayers());
	
		}

		// Makes the prepared displayer available to later actions under AF_SELECTED_SESSION before
		// the inherited cleanUp runs.
		getSessionStore().store( "AF_SELECTED_SESSION", getScope(), sessionDisplayer );
		
		cleanUp();
		
		return SUCCESS;
	}
	
	
	/**
     * Stores the paymentid as paymentID in the session
     * @param paymentID.
     */
	private void autoStorePaymentID(String paymentID ) {
		
		// One key is shared by all media, so each call overwrites the previously stored id.
		getSessionStore().store( "paymentID", getScope(), paymentID );
		
		
	}
	
	/**
	 * Returns the till displayers stored under AF_TILL_SESSION_DISPLAYERS_KEY, or null when
	 * nothing is stored there.
	 */
	@SuppressWarnings( "unchecked" )
	protected Collection<MonetarySessionDisplayer> getSessionStorageKey() {
		
		return (Collection<MonetarySessionDisplayer>) 
            getSessionStore().retrieve( "AF_TILL_SESSION_DISPLAYERS_KEY", getScope() );
		
	}
	
	/**
	 * @see com.cytelin.v21.star2.application.common.action.ICashSessionAware#setCashSessionDisplayer(com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer)
	 * {@inheritDoc}
	 */
	@Override
	public void setCashSessionDisplayer(
			MonetarySessionDisplayer sessionDisplayer) {

		// execute reads this value through getSessionDisplayer; it stays null until this setter
		// runs.
		this.sessionDisplayer = sessionDisplayer;
	}
	
	/**
	 * @return MonetarySessionDisplayer
	 */
	@Override
	public MonetarySessionDisplayer getSessionDisplayer() {
		return sessionDisplayer;
	}
}
