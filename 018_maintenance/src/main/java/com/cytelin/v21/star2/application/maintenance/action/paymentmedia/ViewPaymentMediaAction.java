/*
 * Loads one payment media by primary key for the logged-on organisation and copies its values into
 * the inherited form fields and display names. It then keeps the loaded object in the session
 * store under "PAYMENT_MEDIA". When no key is given, execute routes on the pressed button instead:
 * save, previous or delete. Delete removes the session-held object through the service's
 * deleteAll. SavePaymentMediaAction reads the same session key, so a view with a key must precede
 * save or delete in the same scope.
 */
package com.cytelin.v21.star2.application.maintenance.action.paymentmedia;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

/**
 * This action displays all of the details for a payment media that was selected from the find page.
 */

public class ViewPaymentMediaAction extends BasePaymentMediaAction {
	private String primaryKey;
	private String storeCode;
	private String storeName;
	private IPaymentMedia paymentMedia;
	/**
	 * Computed only when a key is loaded. Otherwise it stays false.
	 */
	private boolean displayDeleteOption;

	public ViewPaymentMediaAction(IPaymentMediaService paymentMediaService) {
		super(paymentMediaService);
	}

	public String execute() {
		// A present primaryKey takes priority over every button, so any button pressed in the same
		// request is ignored and the page is shown again.
		if (primaryKey != null) {
				// The result is dereferenced at once, so the service must return a media for this
				// key and organisation.
				this.paymentMedia = getPaymentMediaService()
						.getDetailedById(
								new SimplePrimaryKey(primaryKey),getUser().getLoggedOnOrganisation());
				setStoreCode(this.paymentMedia.getStoreCode());
				setStoreName(this.paymentMedia.getStoreName());
				setMaxChange(this.paymentMedia.getMaxChange());
				setMaxTender(this.paymentMedia.getMaxTender());
				setAuthMaxTender(this.paymentMedia.getAuthMaxTender());
				setMinTender(this.paymentMedia.getMinTender());
				setAccountPaymentAllowed(this.paymentMedia.isAccountPaymentAllowed());
				setAllowChange(this.paymentMedia.isAllowChange());
				setAllowStaffAccount(this.paymentMedia.isAllowStaffAccount());
				setAuthFrequency(this.paymentMedia.getAuthFrequency());
				setCanBeUsed(this.paymentMedia.isCanBeUsed());
				setCaptureAddress(this.paymentMedia.isCaptureAddress());
				setCashBackFloorLimitOffline(this.paymentMedia.getCashBackFloorLimitOffline());
				setCashBackFloorLimitOnline(this.paymentMedia.getCashBackFloorLimitOnline());
				setChangePriority(this.paymentMedia.getChangePriority());
				setEndorse(this.paymentMedia.isEndorse());
				setFloorLimitOffline(this.paymentMedia.getFloorLimitOffline());
				setFloorLimitOnline(this.paymentMedia.getFloorLimitOnline());
				setMaxChange(this.paymentMedia.getMaxChange());
				setMaxOfflineCashback(this.paymentMedia.getMaxOfflineCashback());
				setMaxOnlineCashback(this.paymentMedia.getMaxOnlineCashback());
				setRefundPriority(this.paymentMedia.getRefundPriority());
				setReversable(this.paymentMedia.isReversable());
				setStaffWasteAllowed(this.paymentMedia.isStaffWasteAllowed());
				setShowReconcileDifference(this.paymentMedia.isShowReconcileDifference());
				setStaffDiscountAllowed(this.paymentMedia.isStaffDiscountAllowed());
				// Each no-argument helper below reads the paymentMedia field, so they only work
				// after it is assigned above. Each leaves its display value unchanged when the
				// related reference is null.
				setMinCurrency();
				setPaymentGroupName();
				setAutoReconcileName();
				setAcquirerName();
				setBankingMethod();
				setRefundMedia();
				setChangeMedia();
				// Delete is hidden only when the level is "Company", ignoring case, and the user's
				// organisation has a company. For example, level "Store" shows delete, and so does
				// level "company" when getCompany() is null. getLevel() must not be null.
				if(this.paymentMedia.getLevel().equalsIgnoreCase("Company") && getUser().getLoggedOnOrganisation().getCompany() != null) {
					setDisplayDeleteOption(false);
				} else {
					setDisplayDeleteOption(true);
				}
				// The literal must stay identical to SavePaymentMediaAction.PAYMENT_MEDIA.
				getSessionStore().store("PAYMENT_MEDIA",getScope(),this.paymentMedia);
		} else if (isSaveButtonPressed()) {
			return "save";
		} else if (isPrevButtonPressed()) {
			return "previous";
		} else if(isDeleteButtonPressed()){
			// The object deleted is the one stored by the earlier view, not anything this request
			// identifies by key.
			IPaymentMedia paymentMedia = (IPaymentMedia) getSessionStore()
 				.retrieve("PAYMENT_MEDIA",getScope());
 			getPaymentMediaService().deleteAll(paymentMedia);
 			return "delete";
		}
		return SUCCESS;
	}

	/**
	 * Overloads the inherited one-argument setter, filling the display value from the group's
	 * description.
	 */
	public void setPaymentGroupName(){
		if(paymentMedia.getPaymentGroup() != null){
			setPaymentGroupName(paymentMedia.getPaymentGroup().getDescription());
		}
	}
	
	public void setAutoReconcileName(){
		if(paymentMedia.getAutoReconcile() != null){
			setAutoReconcileName(paymentMedia.getAutoReconcile().getDescription());
		}
	}
	
	public void setAcquirerName(){
		if(paymentMedia.getAcquirer() != null){
			setAcquirerName(paymentMedia.getAcquirer().getName());
		}
	}
	
	public void setBankingMethod(){
		if(paymentMedia.getBankingMethod() != null){
			setBankingMethod(paymentMedia.getBankingMethod().getDescription());
		}
	}
	
	public void setRefundMedia(){
		if(paymentMedia.getRefundMedia() != null){
			setRefundMedia(paymentMedia.getRefundMedia().getDisplayText());
		}
	}
	
	public void setChangeMedia(){
		if(paymentMedia.getChangeMedia() != null){
			setChangeMedia(paymentMedia.getChangeMedia().getDisplayText());
		}
	}

	/**
	 * The minimum currency shown is the name of the acceptable currency unit.
	 */
	public void setMinCurrency(){
		if(paymentMedia.getAcceptableCurrencyUnit() != null){
			setMinCurrency(paymentMedia.getAcceptableCurrencyUnit().getName());
		}
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public boolean isDisplayDeleteOption() {
		return displayDeleteOption;
	}

	public void setDisplayDeleteOption(boolean displayDeleteOption) {
		this.displayDeleteOption = displayDeleteOption;
	}


}
