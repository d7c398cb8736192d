/*
 * Applies form edits to a payment media type held in the session store under PAYMENT_MEDIA_TYPE,
 * then saves it through the payment media service. ViewPaymentMediaTypeAction stores the loaded
 * type under the same key and scope, so it must run before this action. On each save, name and
 * description are overwritten only when the submitted value is non-empty and differs ignoring
 * case, while all seven flags are copied every time. Without a save press the session is untouched
 * and SUCCESS is returned.
 */
package com.cytelin.v21.star2.application.maintenance.action.paymentmedia;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaType;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

public class SavePaymentMediaTypeAction extends SessionAwareBaseAction {
	private String primaryKey;
	private String name;
	private String description;
	private String declarationTypeDescription;
	private String declarationTypeSelected;
	/**
	 * Holds the type's open-drawer setting. It is read from isOpenDrawer in the view action and
	 * written back through setOpenDrawer here.
	 */
	private boolean openBrowser;
	private boolean allowExchangeIn;
	private boolean allowExchangeOut;
	private boolean refundable;
	private boolean showExchangeRate;
	private boolean allowPayIn;
	private boolean allowPayOut;
	/**
	 * Its value must match ViewPaymentMediaTypeAction.PAYMENT_MEDIA_TYPE so that save finds the
	 * object the view stored.
	 */
	public static final String PAYMENT_MEDIA_TYPE = "PAYMENT_MEDIA_TYPE";
	private IPaymentMediaService paymentMediaService;

	public SavePaymentMediaTypeAction(IPaymentMediaService paymentMediaService) {
		this.paymentMediaService = paymentMediaService;
	}

	public String execute() {
		if (isSaveButtonPressed()) {
			IPaymentMediaType paymentMediaType = (IPaymentMediaType) getSessionStore().retrieve(PAYMENT_MEDIA_TYPE,getScope());
			// The declaration type is dereferenced before any edit. A type without one therefore
			// fails here, and nothing is saved.
			log.info("Decl Code: " + paymentMediaType.getDeclarationType().getCode());
			log.info("Decl desc: " + paymentMediaType.getDeclarationType().getDescription());
			// Suppose the stored name is "Cash". Submitting "CASH" makes equalsIgnoreCase true, so
			// a case-only rename is not applied. Submitting "" makes isInvalid true, so the stored
			// name is kept.
			if (!isInvalid(getName())&& !getName().equalsIgnoreCase(paymentMediaType.getName())) {
				paymentMediaType.setName(getName());
			}
			if (!isInvalid(getDescription()) && !getDescription().equalsIgnoreCase(paymentMediaType.getDescription())) {
				paymentMediaType.setDescription(getDescription());
			}

			// These booleans are copied without any check. A flag never set on this action stays
			// at Java's default false and clears the stored value.
			paymentMediaType.setAllowExchangeIn(allowExchangeIn);
			paymentMediaType.setAllowExchangeOut(allowExchangeOut);
			paymentMediaType.setAllowPayIn(allowPayIn);
			paymentMediaType.setAllowPayOut(allowPayOut);
			paymentMediaType.setOpenDrawer(openBrowser);
			paymentMediaType.setShowExchangeRate(showExchangeRate);
			paymentMediaType.setRefundable(refundable);

			// The object was changed in place while in the session, so the stored copy reflects
			// the edits even if saving fails.
			paymentMediaService.save(paymentMediaType);
		}

		return SUCCESS;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDeclarationTypeDescription() {
		return declarationTypeDescription;
	}

	public void setDeclarationTypeDescription(String declarationTypeDescription) {
		this.declarationTypeDescription = declarationTypeDescription;
	}

	public boolean isOpenBrowser() {
		return openBrowser;
	}

	public void setOpenBrowser(boolean openBrowser) {
		this.openBrowser = openBrowser;
	}

	public boolean isAllowExchangeIn() {
		return allowExchangeIn;
	}

	public void setAllowExchangeIn(boolean allowExchangeIn) {
		this.allowExchangeIn = allowExchangeIn;
	}

	public boolean isAllowExchangeOut() {
		return allowExchangeOut;
	}

	public void setAllowExchangeOut(boolean allowExchangeOut) {
		this.allowExchangeOut = allowExchangeOut;
	}

	public boolean isRefundable() {
		return refundable;
	}

	public void setRefundable(boolean refundable) {
		this.refundable = refundable;
	}

	public boolean isShowExchangeRate() {
		return showExchangeRate;
	}

	public void setShowExchangeRate(boolean showExchangeRate) {
		this.showExchangeRate = showExchangeRate;
	}

	public boolean isAllowPayIn() {
		return allowPayIn;
	}

	public void setAllowPayIn(boolean allowPayIn) {
		this.allowPayIn = allowPayIn;
	}

	public boolean isAllowPayOut() {
		return allowPayOut;
	}

	public void setAllowPayOut(boolean allowPayOut) {
		this.allowPayOut = allowPayOut;
	}

	public String getDeclarationTypeSelected() {
		return declarationTypeSelected;
	}

	public void setDeclarationTypeSelected(String declarationTypeSelected) {
		this.declarationTypeSelected = declarationTypeSelected;
	}

	/**
	 * Returns true only for null or a zero-length string. A whitespace-only value such as " "
	 * counts as valid and would replace the stored text.
	 */
	public boolean isInvalid(String value) {
		return value == null || value.length() < 1;
	}

}
