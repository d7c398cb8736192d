/*
 * Searches payment media for the organisation the current user is logged on to, filtered by a name
 * and a numeric search type. Callers set the name and search type through the setters, then call
 * execute, which runs performSearch and always returns SUCCESS. The service's result is kept in
 * paymentMedias and read back through getPaymentMedias. Filters left unset reach the service as a
 * null name and search type 0.
 */
package com.cytelin.v21.star2.application.maintenance.action.paymentmedia;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.util.Collection;

public class FindPaymentMediaAction extends BasePaymentMediaFindAction {

	private Collection<IPaymentMedia> paymentMedias;
	private String paymentMediaName;
	private int paymentMediaNameSearchType;	
	

	public FindPaymentMediaAction(IPaymentMediaService paymentMediaService){
		super(paymentMediaService);
	}

	public String execute() {

		performSearch();

		return SUCCESS;
	}

	/**
	 * The organisational unit comes from the logged-on user, not from any value the caller sets.
	 * The collection the service returns replaces any earlier result.
	 */
	protected void performSearch() {		
		IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
		Collection<IPaymentMedia> paymentMediaByNameAndStore = 
			getPaymentMediaService().getPaymentMediaByNameAndStore(orgUnit,this.paymentMediaName,this.paymentMediaNameSearchType);
		setPaymentMedias(paymentMediaByNameAndStore);
	}

	public Collection<IPaymentMedia> getPaymentMedias() {
		return paymentMedias;
	}

	public void setPaymentMedias(Collection<IPaymentMedia> paymentMedias) {
		this.paymentMedias = paymentMedias;
	}

	public String getPaymentMediaName() {
		return paymentMediaName;
	}

	public void setPaymentMediaName(String paymentMediaName) {
		this.paymentMediaName = paymentMediaName;
	}

	public int getPaymentMediaNameSearchType() {
		return paymentMediaNameSearchType;
	}

	public void setPaymentMediaNameSearchType(int paymentMediaNameSearchType) {
		this.paymentMediaNameSearchType = paymentMediaNameSearchType;
	}
}
