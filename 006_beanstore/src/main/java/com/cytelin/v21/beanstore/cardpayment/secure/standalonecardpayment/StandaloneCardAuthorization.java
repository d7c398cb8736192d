/*
 * Implements the card authorization contract for standalone card processing without doing any card
 * work. Each transaction, PIN, logging and device-query method either does nothing or returns a
 * fixed value: 0, false or null. The exceptions are the initialization queries, the standalone
 * query and setTrainingMode, which return true. The only state is the training flag. It is changed
 * only by setTraining, not by setTrainingMode, and initDevices reads it to decide whether the
 * inherited device initialization runs.
 */
package com.cytelin.v21.beanstore.cardpayment.secure.standalonecardpayment;

import com.cytelin.v21.beanstore.cardpayment.secure.BaseCardAuthorization;

import java.util.Vector;

import uk.co.calvanex.beanstore.cardProcessing.IPayCardDetails;
import uk.co.calvanex.beanstore.cardProcessing.ITenderPayCard;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ICurrency;

/**
 * Card authorization for standalone card processing. The authorization operations do nothing;
 * devices are only initialized when not in training mode.
 */
public class StandaloneCardAuthorization extends BaseCardAuthorization {
	
	/**
	 * Package-private and false by default, so inherited device initialization runs unless
	 * setTraining(true) is called before initDevices is invoked.
	 */
	boolean training;

	@Override
	public int startTransaction(IPayCardDetails card, boolean cashBackAllowed, boolean signatureRequired) {
		// Returns 0 whatever the card or flags, so callers that read this as a status code always
		// see the same result.
		return 0;
	}

	@Override
	public void setAmount(ICurrency paymentAmount) {		
	}

	@Override
	public void setCashBackAmount(ICurrency cashBackAmount) {
	}

	@Override
	public void setSignatureStatus(boolean signatureVerified) {
	}

	@Override
	public void setManualAuthorization(String manualAuthorizationCode) {
	}

	@Override
	public boolean cancelTransaction() {
		// Always false: no transaction state is kept here, so there is never anything to cancel.
		return false;
	}

	@Override
	public boolean suspendTransaction() {
		// Always false for the same reason: nothing is held that could be suspended.
		return false;
	}

	@Override
	protected int authInit() {
		return 0;
	}

	@Override
	protected void processAmount() {
	}

	@Override
	protected void processCashBackAmount() {
	}

	@Override
	protected void processManualAuthorization() {
	}

	@Override
	protected void processSignatureStatus() {
	}

	@Override
	protected void processPINFailureAction() {
	}

	@Override
	protected int processCancelPINEntry() {
		return 0;
	}

	public int validateAmount(ITenderPayCard cardPayment, ICurrency amount) throws PosException {
		// Returns 0 for any payment and amount, including null, and never throws despite the
		// declared PosException.
		return 0;
	}

	public IPayCardDetails getCardDetails() {
		// Always null, so any caller that reads card details from this class must handle a null
		// result.
		return null;
	}

	@Override
	public boolean getCardAuthSystemInitialized() {
		// Reports the system as initialized whether or not initDevices ran, so initialization
		// checks pass even in training.
		return true;
	}

	@Override
	public boolean getCardAuthSystemEverInitialized() {
		return true;
	}

	@Override
	public void deleteTransactionLog() {
	}

	@Override
	public Vector readTransactionLog() {
		// Returns null rather than an empty Vector; code iterating the log must check for null
		// first.
		return null;
	}

	@Override
	public String stripTrack2Data(String track2Data) {
		// Both track 2 conversions return null for every input, including null.
		return null;
	}

	@Override
	public String getRawTrack2Data(String strippedTrack2Data) {
		return null;
	}

	@Override
	public int reinitialize() {
		return 0;
	}

	@Override
	public boolean ICCCardInserted() {
		return false;
	}

	@Override
	public void enableCardReaderStatusEvent(boolean enable) {
	}

	@Override
	public void setPINFailureAction(int action) {
	}

	@Override
	public int cancelPINEntry() {
		return 0;
	}

	@Override
	public int getPinEntryStatus() {
		return 0;
	}

	@Override
	public int getMsrCount() {
		return 0;
	}

	@Override
	public int getInsertCount() {
		return 0;
	}

	@Override
	public void setInsertCount(int count) {
	}

	@Override
	public void reset() {
	}

	@Override
	public void setApplicationState(int state) {
	}

	@Override
	public boolean getMsrFallback() {
		return false;
	}

	@Override
	public boolean getCvmFallback() {
		return false;
	}

	@Override
	public int getInsertRetryCount() {
		return 0;
	}

	@Override
	public int getCardDeviceType() {
		return 0;
	}

	@Override
	public boolean getUseLocalSequenceNumber() {
		return false;
	}

	@Override
	public boolean getDisableChipCards() {
		return false;
	}

	@Override
	public boolean getIgnoreAcquirerValues() {
		return false;
	}

	@Override
	public String getUniqueTransactionReference() {
		return null;
	}

	@Override
	public boolean setTrainingMode(boolean on) {
		// Reports success but leaves the training field unchanged; only setTraining affects
		// whether initDevices touches devices.
		return true;
	}

	@Override
	public int getInitializationTimeout() {
		return 0;
	}

	@Override
	public boolean getCardReaderStatus() {
		return false;
	}

	@Override
	public int reinitialize(boolean cancel) {
		return 0;
	}

	@Override
	public boolean allowCashback() {
		return false;
	}

	@Override
	public void displayStatusMessage(int lineNumber, int resourceID) {
	}

	@Override
	public int getOfflineAuthorizations() {
		return 0;
	}

	@Override
	public int getOnlineAuthorizations() {
		return 0;
	}

	@Override
	public boolean isStandAloneCardProcessing() {
		// Always true, so callers that branch on standalone processing take the standalone path
		// for this class.
		return true;
	}

	@Override
	protected void processAuthority(boolean authorityDetailsPresent) {
	}

	@Override
	protected void processCvv(String cvv) {
	}

	@Override
	protected int processEndCardPayments(Vector cardPayments) {
		return 0;
	}

	@Override
	protected void processExpiryDate(String expiryDate) {
	}

	@Override
	protected void processHouseNumber(String houseNumber) {
	}

	@Override
	protected void processIssueNumber(String issueNumber) {
	}

	@Override
	protected void processPostCode(String postCode) {
	}

	@Override
	protected void processStartDate(String startDate) {
	}

	@Override
	protected void processValidCard(boolean validCard) {
	}

	@Override
	protected void processCVMStatus() {
	}

	@Override
	protected void processedKeyedCardPreamble(boolean manualAuthorization) {
	}

	@Override
	protected void processedKeyedCardPostamble(boolean manualAuthorization) {
	}

	@Override
	protected void processCancelCardRead() {
	}
	
	@Override
	protected void initDevices() {
		// The flag is checked each time initDevices is invoked; setting it after the inherited
		// initialization has run does not undo that setup.
		if (!training) {
			super.initDevices();
		} 
	}

	public boolean isTraining() {
		return training;
	}

	public void setTraining(boolean training) {
		this.training = training;
	}
}
