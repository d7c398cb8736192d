/*
 * Saves edits to a payment media that an earlier step placed in the session store under
 * PAYMENT_MEDIA. When save is pressed, execute retrieves that object, copies the inherited form
 * values onto it in updatePaymentMedias, and passes it with the current user to the service's
 * saveAll. ViewPaymentMediaAction stores the object under the same key, so it must run first in
 * the same scope. Without a save press nothing is read or written, and SUCCESS is still returned.
 */
package com.cytelin.v21.star2.application.maintenance.action.paymentmedia;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

public class SavePaymentMediaAction extends BasePaymentMediaAction {

	private IPaymentMedia paymentMedia;
	/**
	 * Must equal the literal "PAYMENT_MEDIA" that ViewPaymentMediaAction uses when storing.
	 */
	public static final String PAYMENT_MEDIA = "PAYMENT_MEDIA";

	public SavePaymentMediaAction(IPaymentMediaService paymentMediaService) {
		super(paymentMediaService);
	}

	public String execute() {
		if (isSaveButtonPressed()) {
			// This is the object the view step loaded, so any field that updatePaymentMedias does
			// not copy keeps its loaded value.
			IPaymentMedia paymentMedia = (IPaymentMedia) getSessionStore()
					.retrieve(PAYMENT_MEDIA,getScope());
			updatePaymentMedias(paymentMedia);
			getPaymentMediaService().saveAll(paymentMedia,getUser());
		}

		return SUCCESS;
	}

	/**
	 * Every scalar and flag is overwritten from the form. The three related references below are
	 * only ever cleared here, never set.
	 */
	private void updatePaymentMedias(IPaymentMedia newPaymentMedia) {
		newPaymentMedia.setMaxChange(getMaxChange());
		newPaymentMedia.setMaxTender(getMaxTender());
		newPaymentMedia.setAuthMaxTender(getAuthMaxTender());
		newPaymentMedia.setMinTender(getMinTender());
		newPaymentMedia.setAccountPaymentAllowed(isAccountPaymentAllowed());
		newPaymentMedia.setAllowChange(isAllowChange());
		newPaymentMedia.setAllowStaffAccount(isAllowStaffAccount());
		newPaymentMedia.setAuthFrequency(getAuthFrequency());
		newPaymentMedia.setCanBeUsed(isCanBeUsed());
		newPaymentMedia.setCaptureAddress(isCaptureAddress());
		newPaymentMedia.setCashBackFloorLimitOffline(getCashBackFloorLimitOffline());
		newPaymentMedia.setCashBackFloorLimitOnline(getCashBackFloorLimitOnline());
		newPaymentMedia.setChangePriority(getChangePriority());
		newPaymentMedia.setEndorse(isEndorse());
		newPaymentMedia.setFloorLimitOffline(getFloorLimitOffline());
		newPaymentMedia.setFloorLimitOnline(getFloorLimitOnline());
		newPaymentMedia.setMaxChange(getMaxChange());
		newPaymentMedia.setMaxOfflineCashback(getMaxOfflineCashback());
		newPaymentMedia.setMaxOnlineCashback(getMaxOnlineCashback());
		newPaymentMedia.setRefundPriority(getRefundPriority());
		newPaymentMedia.setReversable(isReversable());
		newPaymentMedia.setStaffWasteAllowed(isStaffWasteAllowed());
		newPaymentMedia.setShowReconcileDifference(isShowReconcileDifference());
		newPaymentMedia.setStaffDiscountAllowed(isStaffDiscountAllowed());
		// A null or empty name clears the reference, and any other name leaves the loaded
		// reference unchanged. For example, a refund media of "" sets refund media to null, while
		// "Cash" keeps whatever was loaded.
		if(getPaymentGroupName() == null || getPaymentGroupName().equals(""))
		{
			newPaymentMedia.setPaymentGroup(null);
		}
		if(getChangeMedia() == null || getChangeMedia().equals(""))
		{
			newPaymentMedia.setChangeMedia(null);
		}
		if(getRefundMedia() == null || getRefundMedia().equals("") )
		{
			newPaymentMedia.setRefundMedia(null);
		}
	}

	public IPaymentMedia getPaymentMedia() {
		return paymentMedia;
	}

	public void setPaymentMedia(IPaymentMedia paymentMedia) {
		this.paymentMedia = paymentMedia;
	}
}
