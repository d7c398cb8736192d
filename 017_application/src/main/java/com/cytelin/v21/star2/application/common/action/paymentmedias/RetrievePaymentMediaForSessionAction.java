package com.cytelin.v21.star2.application.common.action.paymentmedias;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.ICashSessionAware;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PickupSessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.ReconciliationDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.application.common.util.SimpleBeanUtil;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.details.ISessionDetail;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.sessionmedia.ISessionMediaService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Action class used to retrieve and display a list of payment medias valid for
 * a given session and organisation. It extends the MultiSafeAction.
 */
public class RetrievePaymentMediaForSessionAction extends
		MultiSafeAction implements
		IUpdateRowValueAction, ICashSessionAware {

	/** Injected Service Property - Payment Media Service */
	private IPaymentMediaService paymentMediaService;

	/** Injected Service Property - Monetary Session Service */
	private IMonetarySessionService monetarySessionService;

	/** Injected Service Property - Session Media Service */
	private ISessionMediaService sessionMediaService;

	/** Collection of local cash payment medias */
	protected Collection<PaymentMediaDisplayer> paymentMediaDisplayers;
	
	/** Collection of foreign cash payment medias */
	protected Collection<PaymentMediaDisplayer> foreignMediaDisplayers;

	/**
	 * Unique identification of the current monetary session
	 */
	private String sessionID;

	/**
	 * Will store the name of the current tills
	 */
	private String tillName;

	/**
	 * Will hold the current date
	 */
	private String startDate;

	/**
	 * Simply holds the excluded float total, if there is one
	 */
	private String excludedFloat;

	/**
	 * Will be used to update totals when rows change
	 */
	private String total = "" + BigDecimal.ZERO;

	/**
	 * Will be used to update totals when rows change and holds the total of the
	 * expected values
	 */
	private String expectedTotal = "" + BigDecimal.ZERO;

	/**
	 * Will be used to update totals when rows change and holds the total of the
	 * expected difference values
	 */
	private String expectedDifferenceTotal = "" + BigDecimal.ZERO;

	/**
	 * Will hold the total of the previous values
	 */

	private BigDecimal previousTotal = BigDecimal.ZERO.setScale(2);

	//***************************************************************************************************************
	// Foreign tender totals
	//***************************************************************************************************************
	
	/**
	 * Will be used to update totals when rows change
	 */
	private String totalForeign = "" + BigDecimal.ZERO;

	/**
	 * Will be used to update totals when rows change and holds the total of the
	 * expected values
	 */
	private String expectedTotalForeign = "" + BigDecimal.ZERO;

	/**
	 * Will be used to update totals when rows change and holds the total of the
	 * expected difference values
	 */
	private String expectedDifferenceTotalForeign = "" + BigDecimal.ZERO;

	/**
	 * Will hold the total of the previous values
	 */

	private BigDecimal previousTotalForeign = BigDecimal.ZERO.setScale(2);

	
	/**
	 * Will hold a session displayer, complete with a monetary session
	 */
	private MonetarySessionDisplayer sessionDisplayer;

	/**
	 * Will toggle between a blind or open count
	 */
	private boolean openCount;

	/**
	 * @param paymentMediaServiceIn
	 * @param monetarySessionServiceIn
	 * @param sessionMediaServiceIn
	 */
	public RetrievePaymentMediaForSessionAction(
			IPaymentMediaService paymentMediaServiceIn,
			IMonetarySessionService monetarySessionServiceIn,
			ISessionMediaService sessionMediaServiceIn) {
		this.paymentMediaService = paymentMediaServiceIn;
		this.monetarySessionService = monetarySessionServiceIn;
		this.sessionMediaService = sessionMediaServiceIn;
	}

	/**
	 * Retrieves the supported payment medias for the current organisation and
	 * session
	 * 
	 * {@inheritDoc}
	 */
	public String execute() {

		//if the next button was pressed, go to the next screen
		if(isNextButtonPressed()) {
			getSelectedSafe();
			return "next";
		}

		// initialise the end session page with all of the
		// required information
		if (sessionDisplayer != null) {
			if (sessionDisplayer.getMonetaryRepository() != null) {
				this.setTillName(sessionDisplayer.getMonetaryRepository()
						.getRepositoryName());
			}
			this.setSessionID(sessionDisplayer.getSessionId().toPlainString());
			if (sessionDisplayer instanceof PickupSessionDisplayer) {
				this
						.setStartDate(Dates
								.displayDateTime(((PickupSessionDisplayer) sessionDisplayer)
										.getPendingDate()));
			} else {
				this
						.setStartDate(Dates.displayDateTime(sessionDisplayer
								.getSessionStartDate()));
			}
		}
		// An open count is defined as the Cash Session users *not* having a
		// 'blind reconcile privilege'.
		this.openCount = !getUser().getReconcileBlind();
		if (openCount) {
			BigDecimal excludedFloatValue = BigDecimal.ZERO;
			Collection<ISessionEvent> sessionEvents = monetarySessionService
					.getSessionEventsByType(this.isSafeMode() ? sessionDisplayer
							.getSafe()
							: sessionDisplayer.getSessionObj(), "X");
			if ((sessionEvents != null) && (sessionEvents.size() > 0)) {
				for (ISessionEvent sessionEvent : sessionEvents) {
					Collection<ISessionMedia> medias = sessionEvent
							.getEventMedia();
					for (ISessionMedia sessionMedia : medias) {
						excludedFloatValue = excludedFloatValue.add(sessionMedia
								.getMediaValue());
					}
				}
			}
			this.setExcludedFloat(excludedFloatValue.toPlainString());
		}

		//Add the paymentmedia displayers to the session
		paymentMediaDisplayers = (Collection<PaymentMediaDisplayer>) getSessionStore()
						.retrieve("PM_PAYMENT_MEDIA_DISPLAYERS", getScope());
		foreignMediaDisplayers = (Collection<PaymentMediaDisplayer>) getSessionStore()
						.retrieve("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", getScope());
		// the declaration adds the foreign media to the stored list; they are shown once, below the others
		if (paymentMediaDisplayers != null && foreignMediaDisplayers != null) {
			paymentMediaDisplayers.removeAll(foreignMediaDisplayers);
		}
		
		this.setupPaymentMedias(sessionDisplayer);
		//Retrieve denomination and cheque displayer details from session
		Collection<DenominationsDisplayer> denominationDisplayers = (Collection<DenominationsDisplayer>) getSessionStore()
				.retrieve("PM_DENOMINATIONS_DISPLAYERS", getScope());
		PaymentMediaDisplayer displayer = (PaymentMediaDisplayer) getSessionStore()
				.retrieve("PM_SELECTED_PAYMENT_DISPLAYERS", getScope());
		
		//***************************************************************************************************************
		//Sum the expected, current values and differences
		//***************************************************************************************************************
			
		if (paymentMediaDisplayers != null) {
			sumTotals(paymentMediaDisplayers, denominationDisplayers, displayer, false);
		}
		if (foreignMediaDisplayers != null) {
			sumTotals(foreignMediaDisplayers, denominationDisplayers, displayer, true);
		}
				
		return "success";
	}

	/**
	 * Sets up the list of payment medias
	 * 
	 * @param sessionDisplayerIn
	 */
	private void setupPaymentMedias(MonetarySessionDisplayer sessionDisplayerIn) {
		if ((paymentMediaDisplayers == null)) {
			Collection<IPaymentMedia> paymentMedia = null;
			boolean foreignMediaDisplay = false;

			if ((this.getPmType() != null)
					&& this.getPmType().equalsIgnoreCase("Pickup")) {
				paymentMedia = paymentMediaService
						.getPaymentMediaForPickup(this.getUser()
								.getLoggedOnOrganisation());
				foreignMediaDisplay = true;

			} else if ((this.getPmType() != null)
					&& this.getPmType().equalsIgnoreCase("PrepareBanking")) {
				paymentMedia = paymentMediaService
						.getPaymentMediaForBanking(this.getUser()
								.getLoggedOnOrganisation());
			} else if ((this.getPmType() != null)
					&& this.getPmType().equalsIgnoreCase("Reconciliation")) {
				paymentMedia = paymentMediaService
						.getPaymentMediaForReconcilliation(this.getUser()
								.getLoggedOnOrganisation(), null);
				foreignMediaDisplay = true;
			} else if ((this.getPmType() != null)
					&& this.getPmType().equalsIgnoreCase("SafeReconciliation")) {
				paymentMedia = paymentMediaService
						.getPaymentMediaForSafeReconcilliation(this.getUser()
								.getLoggedOnOrganisation(), sessionDisplayerIn
								.getSafe());
				foreignMediaDisplay = true;
			}
			paymentMediaDisplayers = this.convertToDisplayers(paymentMedia,
					sessionDisplayerIn, foreignMediaDisplay);

			if ((this.getPmType() != null)
					&& this.getPmType().equalsIgnoreCase("PrepareBanking")
					&& this.getUser().getLoggedOnOrganisation()
							.getCashOfficeParameters()
							.getUseDefaultBankingValues()) {
				this
						.setInitialValue(
								paymentMediaDisplayers,
								29,
								(isSafeMode() ? sessionDisplayerIn.getSafe()
										: sessionDisplayerIn.getSessionObj())
										.getExpectedValue());
			}

			getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS", getScope(),
					paymentMediaDisplayers);
			getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", getScope(),
					foreignMediaDisplayers);
		}
	}
	
	@SuppressWarnings("unchecked")
	protected void sumTotals(Collection<PaymentMediaDisplayer> paymentMediaDisplayers, 
			Collection<DenominationsDisplayer> denominationDisplayers, 
			PaymentMediaDisplayer displayer, boolean foreignTenders) {
		Iterator<PaymentMediaDisplayer> it = paymentMediaDisplayers.iterator();
		boolean breakLoop = false;
		while (it.hasNext()) {
			PaymentMediaDisplayer paymentDisplayer = it.next();
			
			//Update paymentMediaDisplayers that contain denominationDisplayers
			if (paymentDisplayer.getPaymentMedia().getId() != null) {
				if ((denominationDisplayers != null)
						&& !denominationDisplayers.isEmpty()
						&& denominationDisplayers.iterator().next()
								.getPaymentID().equals(
										paymentDisplayer.getPaymentMedia()
												.getId())) {
					paymentDisplayer.setDenominationsDisplayer(
							denominationDisplayers);
	
				} else if (!breakLoop && (displayer != null)
						&& displayer.equals(paymentDisplayer)) {
					paymentDisplayer
							.setChequeDisplayers(displayer.getChequeDisplayers());
					breakLoop = true;
				}
			}
			if (paymentDisplayer instanceof ReconciliationDisplayer) {
				ReconciliationDisplayer reconDisplayer = (ReconciliationDisplayer) paymentDisplayer;
				reconDisplayer.setQuantityDifference(this.toBigDecimal(
						reconDisplayer.getQuantity())
						.subtract(this.toBigDecimal(reconDisplayer.getExpectedQuantity())).toPlainString());
				reconDisplayer.setValueDifference(this.toBigDecimal(
						reconDisplayer.getValue())
						.subtract(this.toBigDecimal(reconDisplayer.getExpectedValue())).toPlainString());
				
				if(foreignTenders) {
					this.setExpectedTotalForeign(format(reconDisplayer.getExpectedValue(), getExpectedTotalForeign()));
					this.setExpectedDifferenceTotalForeign(format(reconDisplayer.getValueDifference(), getExpectedDifferenceTotalForeign()));
				} else {
					this.setExpectedTotal(format(reconDisplayer.getExpectedValue(), getExpectedTotal()));
					this.setExpectedDifferenceTotal(format(reconDisplayer.getValueDifference(), getExpectedDifferenceTotal()));
				}
			}
			if(foreignTenders) {
				this.addTotalForeign(new BigDecimal(paymentDisplayer.getValue()));
				this.addPreviousTotalForeign(new BigDecimal(paymentDisplayer.getPreviousValue()));
			} else {
				this.addTotal(new BigDecimal(paymentDisplayer.getValue()));
				this.addPreviousTotal(new BigDecimal(paymentDisplayer.getPreviousValue()));
			}
		}
	}

	/**
	 * Sets up the list of payment medias
	 * 
	 * @param paymentMedias
	 * @param msd
	 */
	protected Collection<PaymentMediaDisplayer> convertToDisplayers(
			Collection<IPaymentMedia> paymentMedias, MonetarySessionDisplayer msd, boolean foreignMediaDisplay) {

		paymentMediaDisplayers = new ArrayList<PaymentMediaDisplayer>();
		Collection<PaymentMediaDisplayer> foreignMediaDis = new ArrayList<PaymentMediaDisplayer>();
		
		IOrganisationalUnit store = this.getUser().getLoggedOnOrganisation();
		ICurrency baseCurrency = store.getDefaultTender();
		
		if (paymentMedias != null) {
			for (IPaymentMedia paymentMedia : paymentMedias) {

				ISessionMedia pendingMedia = null;
				ISessionMedia media = null;
				boolean pendingPickupFound = false;
				if ((this.getPmType() != null)
						&& this.getPmType().equalsIgnoreCase("Pickup")) {
					if ((msd instanceof PickupSessionDisplayer)
							&& (((PickupSessionDisplayer) msd)
									.isPendingPickup())) {
						// Show pending pickup details instead
						pendingMedia = this
								.getSessionMedia(
										paymentMedia,
										((PickupSessionDisplayer) msd)
												.getPendingEvent());
						pendingPickupFound = true;
					}
					media = sessionMediaService.getPreviousPickupSessionMedia(msd.getSessionObj().getCompanyCode(), msd.getSessionObj().getOrguCode(), msd.getSessionObj().getSessionNumber().toPlainString(), ""+paymentMedia.getMediaTypeConst(), paymentMedia.getId());
				} else if ((this.getPmType() != null)
						&& this.getPmType().equalsIgnoreCase("Reconciliation")) {
					Collection sessionEvents = monetarySessionService
							.getSessionEventsByType(msd.getSessionObj(), "Y");
					ISessionEvent[] declarationEvents = new ISessionEvent[sessionEvents.size()];
					sessionEvents.toArray(declarationEvents);
					if (declarationEvents.length>0) {
						ISessionEvent lastDeclarationEvent = declarationEvents[declarationEvents.length-1];
						media = sessionMediaService.getPreviousDeclaration(lastDeclarationEvent, String.valueOf(paymentMedia.getMediaTypeConst()) , paymentMedia.getId());
					}
				} else if ((this.getPmType() != null)
						&& this.getPmType().equalsIgnoreCase("SafeReconciliation")) {
					Collection sessionEvents = monetarySessionService
							.getSessionEventsByType(msd.getSafe(), "Y");
					ISessionEvent[] declarationEvents = new ISessionEvent[sessionEvents.size()];
					sessionEvents.toArray(declarationEvents);
					if (declarationEvents.length>0) {
						ISessionEvent lastDeclarationEvent = declarationEvents[declarationEvents.length-1];
						media = sessionMediaService.getPreviousDeclaration(lastDeclarationEvent, String.valueOf(paymentMedia.getMediaTypeConst()) , paymentMedia.getId());
					}
				}

				// Only create denomination and cheque displayers if session media exists
				// could be empty collections
				PaymentMediaDisplayer displayer = null;
				List<DenominationsDisplayer> denominationsCol = null;
				Collection<ChequeDisplayer> chequesCol = null;
				if (media != null) {
					BigDecimal valueSign = BigDecimal.ONE.setScale(0);
					// get recons to contain type of coins and notes and cheques etc, when by denom
					if (getPmType().equalsIgnoreCase("Reconciliation") || getPmType().equalsIgnoreCase("SafeReconciliation")) {
						denominationsCol = new ArrayList<DenominationsDisplayer>();
						chequesCol = new ArrayList<ChequeDisplayer>();
						valueSign = valueSign.negate();
						createDenominationAndChequeDisplayers(media, paymentMedia, denominationsCol, chequesCol, valueSign);
					}
					displayer = createDisplayer(
										isSafeMode()? msd.getSafe():msd.getSessionObj(),
										paymentMedia, 
										media.getMediaCount(),
										media.getMediaValue(), getMode(),
										denominationsCol, chequesCol,
										(isSafeMode()? msd.getSafe():msd.getSessionObj()).isSafeMonetarySession(), baseCurrency);
				} else {
					displayer = createDisplayer(
										isSafeMode()? msd.getSafe():msd.getSessionObj(),
										paymentMedia, 
										BigDecimal.ZERO, 
										BigDecimal.ZERO, getMode(), null, null,
										(isSafeMode()? msd.getSafe():msd.getSessionObj()).isSafeMonetarySession(), baseCurrency);
				}
				if (pendingPickupFound && pendingMedia != null) {
					if ((denominationsCol != null) && (denominationsCol.size() > 0)) {
						displayer.setDenominationsDisplayer(denominationsCol);
					}
					if ((chequesCol != null) && (chequesCol.size() > 0)) {
						displayer.setChequeDisplayers(chequesCol);
					}
					displayer.setValue(pendingMedia.getMediaValue()
							.negate().toPlainString());
					displayer.setQuantity(pendingMedia.getMediaCount()
							.toPlainString());
				}

				if (displayer.getDenominationsDisplayer() != null) {
					denominationsCol = new ArrayList<DenominationsDisplayer>(
							displayer.getDenominationsDisplayer());
				}
				if (denominationsCol != null) {
					Collections.sort(denominationsCol);
				}
				getSessionStore().store("PM_DENOMINATIONS_DISPLAYERS", getScope(),
						denominationsCol);

				displayer.setSessionID(this.getSessionID());
				displayer.setTillName(this.getTillName());
				displayer.setStartDate(this.getStartDate());

				if (foreignMediaDisplay && paymentMedia.isForeignMedia(baseCurrency)) {
					foreignMediaDis.add(displayer);	
				} else {
					paymentMediaDisplayers.add(displayer);
				}
			}
		}

		foreignMediaDisplayers = foreignMediaDis;
		
		return this.paymentMediaDisplayers;
	}

	/**
	 * @param paymentMedia
	 * @param pendingEvent
	 * @return pendingMedia
	 */
	private ISessionMedia getSessionMedia(IPaymentMedia paymentMedia,
			ISessionEvent pendingEvent) {
		ISessionMedia pendingMedia;
		if ((pendingEvent != null) && (pendingEvent.getEventMedia() != null)) {
			Collection<ISessionMedia> medias = pendingEvent.getEventMedia();
			for (ISessionMedia media : medias) {
				if ((media.getPaymentMedia() != null)
						&& (media.getPaymentMedia().equals(paymentMedia))) {
					pendingMedia = media;
					return pendingMedia;
				}
			}
		}
		return null;
	}

	/**
	 * @param sessionMedia
	 *            Session Media
	 * @param paymentMedia
	 *            Payment Media
	 * @param denominationsCol
	 *            Collection of Denominations
	 * @param chequesCol
	 *            Collection of Cheques
	 * @param valueSign
	 *            Value Sign
	 */
	protected void createDenominationAndChequeDisplayers(ISessionMedia sessionMedia,
			IPaymentMedia paymentMedia,
			Collection<DenominationsDisplayer> denominationsCol,
			Collection<ChequeDisplayer> chequesCol, BigDecimal valueSign) {
		// populate the collections
		Collection details = sessionMedia.getSessionDetails();
		Iterator<ISessionDetail> detailIt = details.iterator();
		while (detailIt.hasNext()) {
			BigDecimal quantity = BigDecimal.ZERO;
			ISessionDetail detail = detailIt.next();
			IDenomination denomination = getDenomination(detail, paymentMedia);
			if (denomination != null) {
				int declarationConstant = denomination.getDenominationType().intValue();
				// if the denominatin is a Coin Type
				if (declarationConstant == 52002) {
					// Work out the Quantity
					quantity = detail.getDetailValue()
							.divide(
									detail.getDenomination().getValue(),
											0, RoundingMode.HALF_UP);
				}
				denominationsCol.add(new DenominationsDisplayer(denomination,
						detail.getPaymentID().getStringRepresentation(), detail
								.getDetailValue().negate(), quantity.abs(),
						this.getMode(), paymentMedia
								.getDeclarationTypeEntryConst()));
			}
			
			// Make sure we add cheque media to list of cheques
			if (paymentMedia.isEntryByDetailsExclCash()) {
				ChequeDisplayer chequeDisplayer = new ChequeDisplayer(paymentMedia.getId(), chequesCol.size() + 1, paymentMedia.getDisplayText(), this
						.getMode());
				chequeDisplayer.setValue(detail.getDetailValue().multiply(valueSign).toPlainString());
				chequesCol.add(chequeDisplayer);
			}
		}
	}

	/**
	 * Returns int to represent the session type
	 * 
	 * @return int to represent the session type
	 */
	protected int getMode() {
		int modeType = -1;
		if ((this.getPmType() != null)
				&& this.getPmType().equalsIgnoreCase("PrepareBanking")) {
			modeType = 1;
		} else if ((this.getPmType() != null)
				&& (this.getPmType().equalsIgnoreCase("Reconciliation") || this
						.getPmType().equalsIgnoreCase("SafeReconciliation"))) {
			modeType = 2;
		}
		return modeType;
	}

	/**
	 * @param monetarySession
	 *            Monetary Session
	 * @param paymentMedia
	 *            Payment Media
	 * @param quantity
	 *            Quantity
	 * @param value
	 *            Value
	 * @param mode
	 *            Mode
	 * @param denominationsCol
	 *            Collection of Denominations
	 * @param chequesCol
	 *            Collection of Cheques
	 * @param safe
	 *            Is safe
	 * @return Payment Media Displayer
	 */
	public PaymentMediaDisplayer createDisplayer(
			IMonetarySession monetarySession, IPaymentMedia paymentMedia,
			BigDecimal quantity, BigDecimal value, int mode,
			Collection<DenominationsDisplayer> denominationsCol,
			Collection<ChequeDisplayer> chequesCol, boolean safe, ICurrency baseCurrency) {
		return new PaymentMediaDisplayer(paymentMedia, quantity, value, mode,
				denominationsCol, chequesCol, safe, baseCurrency);
	}

	/**
	 * Dummy method that always succeeds.
	 * @return success
	 */
	public String smd() {
		return "success";
	}

	/**
	 * Method to update a value in the Payment Media Displayers Collection
	 * whenever the user changes a text field value and blurs.
	 * 
	 * @param key
	 *            The key to be modifed
	 * @param value
	 *            The new value
	 * @param fieldname
	 *            The name of the field to modify
	 */
	@SMDMethod
	@SuppressWarnings("unchecked")
	public void updateRowValueForField(String key, String value, String fieldname) {

		try {
			Collection<PaymentMediaDisplayer> displayerList = (Collection<PaymentMediaDisplayer>) getSessionStore()
					.retrieve("PM_PAYMENT_MEDIA_DISPLAYERS", getScope());
			Iterator<PaymentMediaDisplayer> it = displayerList.iterator();
	
			while (it.hasNext()) {
				PaymentMediaDisplayer displayer = it.next();
				String displayerKey = displayer.getPaymentMedia().getId();
				if (displayerKey.equals(key)) {
					if (log.isDebugEnabled()) {
						log.debug("session id: " + displayerKey);
						log.debug("Key: " + key);
						log.debug("Value: " + value);
						log.debug("Field Name: " + fieldname);
					}
					SimpleBeanUtil.setObject(displayer, fieldname, value);
					break;
				}
			}
			Collection<PaymentMediaDisplayer> displayerList1 = (Collection<PaymentMediaDisplayer>) getSessionStore()
					.retrieve("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", getScope());
			if (displayerList1!=null){
				Iterator<PaymentMediaDisplayer> it1 = displayerList1.iterator();
		
				while (it1.hasNext()) {
					PaymentMediaDisplayer displayer = it1.next();
					String displayerKey = displayer.getPaymentMedia().getId();
					if (displayerKey.equals(key)) {
						if (log.isDebugEnabled()) {
							log.debug("session id: " + displayerKey);
							log.debug("Key: " + key);
							log.debug("Value: " + value);
							log.debug("Field Name: " + fieldname);
						}
						SimpleBeanUtil.setObject(displayer, fieldname, value);
						break;
					}
				}
			}
		} catch (Exception e) {
			log.error(e);
		}
	}

	/**
	 * Clean up method that is called to clean up Denomination and Cheque
	 * Displayers from the session
	 */
	public void cleanUp() {
		getSessionStore().store("PM_CHEQUE_DISPLAYERS", getScope(), null);
		getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS", getScope(), null);
		getSessionStore().remove("PM_DENOMINATIONS_DISPLAYERS_TEMP", getScope());
	}

	/*
	 * @return converted quantity
	 */
	protected BigDecimal toBigDecimal(String value) {
		BigDecimal convertedValue = BigDecimal.ZERO;

		if ((value != null) && (value.length() > 0)) {
			try {
				convertedValue = new BigDecimal(value);
			} catch (NumberFormatException nfe) {
				log.error(nfe);
			}
		}
		return convertedValue;
	}

	/**
	 * Gets the 'Cash Session-Event' that is applicable to this Action. As this
	 * is an Action providing capture of Cash session cash media, it always
	 * returns 'P' to represent this event.
	 * 
	 * @return "The P session event represents a Monetary session Event"
	 */
	@Override
	public String getSessionEvent() {
		return "P";
	}

	/**
	 * Retrieve the denomination associated with this detail if it exists.
	 * 
	 * @param detail
	 *            The detail.
	 * @param paymentMedia
	 *            The payment media.
	 * @return a denomination.
	 */
	private IDenomination getDenomination(ISessionDetail detail,
			IPaymentMedia paymentMedia) {
		if ((paymentMedia.getDenominations() != null)
				&& (paymentMedia.getDenominations().size() > 0)) {
			Iterator<IDenomination> denominations = paymentMedia.getDenominations().iterator();
			while (denominations.hasNext()) {
				IDenomination denomination = denominations.next();
				if (denomination.getId()
						.equals("" + detail.getDetailNumber().intValue())) {
					return denomination;
				}
			}
		}
		return null;
	}

	/*
	 * Sets the value of the correct Payment Media within the collection of
	 * currently displayed Payment Medias.
	 * @param paymentMediaDisplayers
	 * @param paymentMediaType
	 * @param initialValue
	 */
	protected void setInitialValue(
			Collection<PaymentMediaDisplayer> paymentMediaDisplayers,
			int paymentMediaType, BigDecimal initialValue) {
		Iterator<PaymentMediaDisplayer> it = paymentMediaDisplayers.iterator();
		while (it.hasNext()) {
			PaymentMediaDisplayer paymentDisplayer = it.next();
			if (paymentDisplayer.getPaymentMedia().getBsMediaNumber() == paymentMediaType) {
				paymentDisplayer.setValue(initialValue.toPlainString());
			}
		}
	}

	/*
	 * Adds the given value to the previous total
	 */
	protected void addPreviousTotal(BigDecimal previous) {
		if (previous != null) {
			try {
				this.previousTotal = this.previousTotal.add(previous);
			
			} catch (NumberFormatException nfe) {
				this.previousTotal = BigDecimal.ZERO.setScale(2);
			}
		}
	}
	
	private void addPreviousTotalForeign(BigDecimal previous) {
		if (previous != null) {
			try {
				this.previousTotalForeign = this.previousTotalForeign.add(previous);
			
			} catch (NumberFormatException nfe) {
				this.previousTotalForeign = BigDecimal.ZERO.setScale(2);
			}
		}
	}

	/*
	 * Adds the given value to the formatted total
	 */
	protected void addTotal(BigDecimal value) {
		if (value != null) {
			try {
				this.total = new DecimalFormat("0.00").format(new BigDecimal(
						this.total).add(value));
			} catch (NumberFormatException nfe) {
				this.total = "0.00";
			}
		}
	}
	
	private void addTotalForeign(BigDecimal value) {
		if (value != null) {
			try {
				this.totalForeign = new DecimalFormat("0.00").format(new BigDecimal(
						this.totalForeign).add(value));
			} catch (NumberFormatException nfe) {
				this.totalForeign = "0.00";
			}
		}
	}

	private String format(String expectedValue, String expectedTotal) {
		return this.toBigDecimal(expectedValue).add(this.toBigDecimal(expectedTotal)).setScale(2).toPlainString();
	}
	

	// ==================== Properties ==================== //

	/**
	 * @return the paymentMediaService
	 */
	protected IPaymentMediaService getPaymentMediaService() {
		return paymentMediaService;
	}

	/**
	 * @param paymentMediaService
	 *            the paymentMediaService to set
	 */
	public void setPaymentMediaService(
			IPaymentMediaService paymentMediaService) {
		this.paymentMediaService = paymentMediaService;
	}

	/**
	 * @return the monetarySessionService
	 */
	protected IMonetarySessionService getMonetarySessionService() {
		return monetarySessionService;
	}

	/**
	 * @param monetarySessionService
	 *            the monetarySessionService to set
	 */
	public void setMonetarySessionService(
			IMonetarySessionService monetarySessionService) {
		this.monetarySessionService = monetarySessionService;
	}

	/**
	 * @return the sessionMediaService
	 */
	protected ISessionMediaService getSessionMediaService() {
		return sessionMediaService;
	}

	/**
	 * @param sessionMediaService
	 *            the sessionMediaService to set
	 */
	public void setSessionMediaService(
			ISessionMediaService sessionMediaService) {
		this.sessionMediaService = sessionMediaService;
	}

	/**
	 * @param openCount
	 *            the openCount to set
	 */
	public void setOpenCount(boolean openCount) {
		this.openCount = openCount;
	}

	/**
	 * @return boolean
	 */
	public boolean isOpenCount() {
		return openCount;
	}

	/**
	 * @return boolean - should the repository name be displayed?
	 */
	public boolean isSelectedSafeRepositoryNameRender() {
		return false; 
	}

	public String getExcludedFloat() {
		return excludedFloat;
	}

	public void setExcludedFloat(String excludedFloat) {
		this.excludedFloat = excludedFloat;
	}

	public Collection<PaymentMediaDisplayer> getForeignMediaDisplayers() {
		return foreignMediaDisplayers;
	}

	public void setForeignMediaDisplayers(
			Collection<PaymentMediaDisplayer> foreignMediaDisplayers) {
		this.foreignMediaDisplayers = foreignMediaDisplayers;
	}

	public String getExpectedTotal() {
		return expectedTotal;
	}

	public void setExpectedTotal(String expectedTotal) {
		this.expectedTotal = expectedTotal;
	}

	public String getExpectedDifferenceTotal() {
		return expectedDifferenceTotal;
	}

	public void setExpectedDifferenceTotal(String expectedDifferenceTotal) {
		this.expectedDifferenceTotal = expectedDifferenceTotal;
	}

	public String getExpectedTotalForeign() {
		return expectedTotalForeign;
	}

	public void setExpectedTotalForeign(String expectedTotalForeign) {
		this.expectedTotalForeign = expectedTotalForeign;
	}

	public String getExpectedDifferenceTotalForeign() {
		return expectedDifferenceTotalForeign;
	}

	public void setExpectedDifferenceTotalForeign(
			String expectedDifferenceTotalForeign) {
		this.expectedDifferenceTotalForeign = expectedDifferenceTotalForeign;
	}

	public String getTillName() {
		return tillName;
	}

	public void setTillName(String tillName) {
		this.tillName = tillName;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getTotalForeign() {
		return totalForeign;
	}

	public void setTotalForeign(String totalForeign) {
		this.totalForeign = totalForeign;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setPreviousTotal(BigDecimal previousTotal) {
		this.previousTotal = previousTotal;
	}

	public BigDecimal getPreviousTotal() {
		return previousTotal;
	}

	public BigDecimal getPreviousTotalForeign() {
		return previousTotalForeign;
	}

	public void setPreviousTotalForeign(BigDecimal previousTotalForeign) {
		this.previousTotalForeign = previousTotalForeign;
	}

	public Collection<PaymentMediaDisplayer> getPaymentMediaDisplayers() {
		return paymentMediaDisplayers;
	}

	public void setPaymentMediaDisplayers(
			Collection<PaymentMediaDisplayer> paymentMediaDisplayers) {
		this.paymentMediaDisplayers = paymentMediaDisplayers;
	}

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public boolean isSafeMode() {
		return this.getPmType() != null && this.getPmType().equalsIgnoreCase("safeReconciliation");
	}

	public void setCashSessionDisplayer(MonetarySessionDisplayer sessionDisplayer) {
		this.sessionDisplayer = sessionDisplayer;
	}

	public MonetarySessionDisplayer getSessionDisplayer() {
		return sessionDisplayer;
	}
}
