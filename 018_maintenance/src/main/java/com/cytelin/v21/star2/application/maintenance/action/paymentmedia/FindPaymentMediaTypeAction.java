/*
 * Searches payment media types by name through the payment media service and keeps the result for
 * getPaymentMediaTypes. execute runs the search and always returns SUCCESS.
 */
package com.cytelin.v21.star2.application.maintenance.action.paymentmedia;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMediaType;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.util.Collection;

public class FindPaymentMediaTypeAction extends BasePaymentMediaFindAction {

	private Collection<IPaymentMediaType> paymentMediaTypes;

	public FindPaymentMediaTypeAction(IPaymentMediaService paymentMediaService) {
		super(paymentMediaService);
	}

	public String execute() {
		performSearch();

		return SUCCESS;
	}

	/**
	 * Unlike FindPaymentMediaAction, the search text and type come from the inherited getSearch
	 * and getSearchType. No organisational unit is passed.
	 */
	protected void performSearch() {
		setPaymentMediaTypes(getPaymentMediaService()
				.getPaymentMediaTypeByName(getSearch(), getSearchType()));
	}

	public Collection<IPaymentMediaType> getPaymentMediaTypes() {
		return paymentMediaTypes;
	}

	public void setPaymentMediaTypes(
			Collection<IPaymentMediaType> paymentMediaTypes) {
		this.paymentMediaTypes = paymentMediaTypes;
	}
}
