/*
 * Validates an exchange between two payment media from a safe, using form fields together with the
 * ExchangeData kept in the session store. execute first loads the reason and media lists from the
 * session into fields, so the form can be shown again. It then calls validateInputData, which
 * merges the form values with the stored data and records errors for missing fields. It returns
 * "input" if there are errors or no stored data. Otherwise it resolves the chosen media and
 * reason, writes them into the stored data and returns "success".
 */
package com.cytelin.v21.star2.application.cashoffice.action.exchange;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonAction;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ValidateExchangeAction extends MultiSafeAction {

	/**
	 * These lists are filled from the session on every call, so the form's choice lists are
	 * available even when "input" is returned.
	 */
	private Collection<IPaymentMedia> paymentMediaExchangeIn;
	private Collection<IPaymentMedia> paymentMediaExchangeOut;
	private List<IReason>  reasonList;



	private BigDecimal 		value;
	private String 			comments;
	private String  		exchangeIn;
	private String  		exchangeOut;
	private String  		reason;
	private boolean			disabled;

	private ExchangeData data;

	private IPaymentMediaService 		paymentMediaService;

	public ValidateExchangeAction(IPaymentMediaService paymentMediaService)
	{
		this.paymentMediaService = paymentMediaService;
	}

	public String execute(){

		setReasonList((List<IReason>)getSessionStore().retrieve("PAYMENT_REASONS_FOR_EXCHANGE", getScope()));
		setPaymentMediaExchangeIn((Collection<IPaymentMedia>)getSessionStore().retrieve("PAYMENT_MEDIA_FOR_EXCHANGE_IN", getScope()));
		setPaymentMediaExchangeOut((Collection<IPaymentMedia>)getSessionStore().retrieve("PAYMENT_MEDIA_FOR_EXCHANGE_OUT", getScope()));
		data = (ExchangeData)(getSessionStore().retrieve("EXCHANGE_VALUES", getScope()));
		validateInputData(data);
		// The flag is copied before the error check, so a page shown again keeps the state of the
		// stored data. Without stored data it stays at whatever the form set.
		if (data != null)
			this.disabled = data.isDisabled();

		// Errors from validateInputData end the request here. A missing ExchangeData also ends it,
		// even though no error is added for that case.
		if(getActionErrors().size() > 0 || data == null)
			return "input";


		// These locals hide the fields of the same names and are read from the session again, so
		// the lookups below do not depend on the setters above.
		Collection<IPaymentMedia> paymentMediaExchangeIn = (Collection<IPaymentMedia>)getSessionStore().retrieve("PAYMENT_MEDIA_FOR_EXCHANGE_IN", getScope());
		Collection<IPaymentMedia> paymentMediaExchangeOut = (Collection<IPaymentMedia>)getSessionStore().retrieve("PAYMENT_MEDIA_FOR_EXCHANGE_OUT", getScope());
		Collection<IReason> reasonList =  (Collection<IReason>)getSessionStore().retrieve("PAYMENT_REASONS_FOR_EXCHANGE", getScope());
		IPaymentMedia paymentMediaIn = null;
		IPaymentMedia paymentMediaOut = null;
		IReason reason = null;
		
		paymentMediaIn = getSelectedExchangeMedia(paymentMediaExchangeIn, data.getPaymentMediaInID());
		paymentMediaOut = getSelectedExchangeMedia(paymentMediaExchangeOut, data.getPaymentMediaOutID());
		// The reason is looked up only in the session list, so an id that passed validation but is
		// not in that list still fails here.
		reason = getSelectedReason(reasonList, getReason());
		if (reason == null) {
			addActionError("errors.isRequired", new String[] {"Reason"},true);
			return "input";
		}
		// The safe id held in the data is applied before update, so getSelectedSafe is read after
		// that id has been set.
		setSelectedSafeRepository(data.getSafe());
		data.update(getSelectedSafe(),paymentMediaIn, paymentMediaOut, comments, value,reason);

		List<IReasonAction> reasonActions = reason.getReasonActions(getUser().getLoggedOnOrganisation());
		// For example, a reason with one reason action for the logged-on organisation sets the
		// data to disabled. A null or empty action list leaves it enabled.
		data.setDisabled(reasonActions != null && reasonActions.size() > 0);

		return "success";
	}

	/**
	 * Searches the given collection in order and returns the first media whose id equals mediaID.
	 * If none matches, it loads the media through the service by primary key for the logged-on
	 * organisation. The collection must not be null.
	 */
	private IPaymentMedia getSelectedExchangeMedia(Collection<IPaymentMedia> medias, String mediaID){
		Iterator<IPaymentMedia> it = medias.iterator();
		IPaymentMedia selectedMedia = null;
		while (it.hasNext()){
			IPaymentMedia media = it.next();
			if (media.getId().equals(mediaID)){
				selectedMedia = media;
				break;
			}
		}

		if (selectedMedia == null)
			selectedMedia = paymentMediaService.getById(new SimplePrimaryKey(mediaID), this.getUser().getLoggedOnOrganisation());

		return selectedMedia;
	}

	/**
	 * Works like the media search but has no service fallback, so an unknown id returns null and
	 * execute treats that as a missing reason.
	 */
	private IReason getSelectedReason(Collection<IReason> reasonList, String reasonID){
		Iterator<IReason> it = reasonList.iterator();
		IReason selectedReason = null;
		while (it.hasNext()){
			IReason reason = it.next();
			if (reason.getId().equals(reasonID)) {
				selectedReason = reason;
				break;
			}
		}
		return selectedReason;
	}

	/**
	 * Form values win over stored ones. A real selection (non-null and not "-1") is copied into
	 * the data. Otherwise the form field is filled back from the data, so a field left empty on a
	 * later submit still passes if the data held a choice.
	 */
	private void validateInputData(ExchangeData exhangeValues)
	{
        if(getExchangeIn() != null && !getExchangeIn().equals("-1")){
        	if (exhangeValues != null)
        		exhangeValues.setPaymentMediaInID(getExchangeIn());
        	
        } else {
        	if (exhangeValues != null)
        		setExchangeIn(exhangeValues.getPaymentMediaInID());
        }
        if(getExchangeOut() != null && !getExchangeOut().equals("-1")){
        	if (exhangeValues != null)
        		exhangeValues.setPaymentMediaOutID(getExchangeOut());
        	
        }else {
        	if (exhangeValues != null)
        		setExchangeOut(exhangeValues.getPaymentMediaOutID());
        }

        // The safe is handled with the same rule as the media, but the test is written the other
        // way round: a null or "-1" form value takes the stored safe.
        if(getSelectedSafeRepository() == null || getSelectedSafeRepository().equals("-1")){
        	if (exhangeValues != null)
        	setSelectedSafeRepository(exhangeValues.getSafe());
        	
        } else {
        	if (exhangeValues != null)
        	exhangeValues.setSafe(getSelectedSafeRepository());
        }


        if(getValue() == null)
        {
        	addActionError("errors.isRequired", new String[] {"value"},true);
        }
        else
        {
        	/* check if value equal zero */
        	if(value.compareTo(BigDecimal.ZERO) == 0)
        	{
                addActionError("errors.valueEqualTO0", true);
        	}
        }
        // These checks run after the merge above, so they fail only when neither the form nor the
        // stored data has a choice.
        if(getExchangeIn() == null || getExchangeIn().equals("-1"))
        {
        	addActionError("errors.isRequired", new String[] {"Exchange From"},true);
        }
        if(getExchangeOut() == null || getExchangeOut().equals("-1"))
        {
        	addActionError("errors.isRequired", new String[] {"Exchange To"},true);
        }
        //reason handling
        if(getReason() == null || getReason().equals("-1"))
        {
        	addActionError("errors.isRequired", new String[] {"Reason"},true);//TODO: how to get the reason display name.
        }

	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public BigDecimal getValue() {
		return value;
	}
	public void setValue(BigDecimal value) {
		this.value = value;
	}


	public String getExchangeIn() {
		return exchangeIn;
	}

	public void setExchangeIn(String exchangeIn) {
		this.exchangeIn = exchangeIn;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getExchangeOut() {
		return exchangeOut;
	}

	public void setExchangeOut(String exchangeOut) {
		this.exchangeOut = exchangeOut;
	}

	public ExchangeData getData() {
		return data;
	}

	@Override
	public String getSessionEvent() {
		return "I";
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public Collection<IPaymentMedia> getPaymentMediaExchangeIn() {
		return paymentMediaExchangeIn;
	}

	public void setPaymentMediaExchangeIn(Collection<IPaymentMedia> paymentMediaExchangeIn) {
		this.paymentMediaExchangeIn = paymentMediaExchangeIn;
	}

	public Collection<IPaymentMedia> getPaymentMediaExchangeOut() {
		return paymentMediaExchangeOut;
	}

	public void setPaymentMediaExchangeOut(Collection<IPaymentMedia> paymentMediaExchangeOut) {
		this.paymentMediaExchangeOut = paymentMediaExchangeOut;
	}

	public List<IReason> getReasonList() {
		return reasonList;
	}

	public void setReasonList(List<IReason> reasonList) {
		this.reasonList = reasonList;
	}
}
