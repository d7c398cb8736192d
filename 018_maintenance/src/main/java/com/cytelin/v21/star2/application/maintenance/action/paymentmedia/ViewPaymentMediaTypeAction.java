/*
 * Loads a payment media type by primary key and copies its name, description, declaration type
 * description and flags into fields for display. It stores the loaded object in the session under
 * PAYMENT_MEDIA_TYPE so that SavePaymentMediaTypeAction can edit and save it. Without a key,
 * execute returns "save" or "previous" for the matching button, or SUCCESS otherwise. Unlike the
 * payment media view, it has no delete route, and the lookup passes the raw key string with no
 * organisation.
 */
package com.cytelin.v21.star2.application.maintenance.action.paymentmedia;

import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaType;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

public class ViewPaymentMediaTypeAction extends SessionAwareBaseAction {
	private String primaryKey;
	private String name;
	private String description;
	private String declarationTypeDescription;
	private String declarationTypeSelected;
	private boolean openBrowser;
	private boolean allowExchangeIn;
	private boolean allowExchangeOut;
	private boolean refundable;
	private boolean showExchangeRate;
	private boolean allowPayIn;
	private boolean allowPayOut;
	public static final String PAYMENT_MEDIA_TYPE = "PAYMENT_MEDIA_TYPE";
	private IPaymentMediaService paymentMediaService;

	public ViewPaymentMediaTypeAction(IPaymentMediaService paymentMediaService) {
		this.paymentMediaService = paymentMediaService;
	}

	public String execute() {
		// A present primaryKey wins over any button pressed in the same request.
		if (primaryKey != null) {
			IPaymentMediaType paymentMediaType = paymentMediaService.getPaymentMediaTypeById(primaryKey);

			name = paymentMediaType.getName();
			description = paymentMediaType.getDescription();
			// The type must have a declaration type, or this line fails before anything is stored
			// in the session.
			declarationTypeDescription = paymentMediaType.getDeclarationType().getDescription();
			allowExchangeIn = paymentMediaType.isAllowExchangeIn();
			allowExchangeOut = paymentMediaType.isAllowExchangeOut();
			allowPayOut = paymentMediaType.isAllowPayOut();
			allowPayIn = paymentMediaType.isAllowPayIn();
			// openBrowser carries the type's open-drawer flag under a different name.
			openBrowser = paymentMediaType.isOpenDrawer();
			showExchangeRate = paymentMediaType.isShowExchangeRate();
			refundable = paymentMediaType.isRefundable();

			// The key's value must match SavePaymentMediaTypeAction.PAYMENT_MEDIA_TYPE.
			getSessionStore().store(PAYMENT_MEDIA_TYPE, getScope(),paymentMediaType);
		} else if (isSaveButtonPressed()) {
			return "save";
		} else if (isPrevButtonPressed()) {
			return "previous";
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
	 * Returns true only for null or a zero-length string. A whitespace-only value counts as valid.
	 */
	public boolean isInvalid(String value) {
		return (value == null || value.length() < 1);
	}

}
