package com.cytelin.v21.star2.application.cashoffice.action.tendertransfer;

import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonAction;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Validates the Tender transfer form.
 *
 */
public class ValidateTenderTransferAction extends MultiSafeAction {

     private Collection<IPaymentMedia> paymentMedias;
     private List<IReason> reasonList;

     private BigDecimal value;
     private String comments;
     private String tender;
     private String reason;
     private boolean disabled;
     private TenderTransferData data;
     private String selectedSafeTo;
     private IPaymentMediaService paymentMediaService;

    /**
     * Constructor
     *
     * @param paymentMediaService the service managing Payment Medias
     *
     */
    public ValidateTenderTransferAction (IPaymentMediaService paymentMediaService) {
        this.paymentMediaService = paymentMediaService;
    }


    /**
	 * Validates and stores the transfer values.
	 * @return {@link #INPUT} if validation fails, otherwise {@link #SUCCESS}.
	 */
	public String execute() {

        // Both lists were cached by TenderTransferFormAction.execute under these keys.
        reasonList = (List<IReason>) getSessionStore().retrieve("REASONS_STORE_KEY_TRANSFER", getScope());

        paymentMedias = (Collection<IPaymentMedia>) getSessionStore().retrieve("PAYMENT_MEDIA_STORE_KEY_TRANSFER", getScope());
        // Retrieve the transfer values from the session
		data =(TenderTransferData) getSessionStore().retrieve(TenderTransferFormAction.TRANSFER_VALUES, getScope());

		// Validate all fields and notify errors when necessary
		validateInputData(data);

		if (data != null) {
			disabled = data.isDisabled();
		}

        if (getActionErrors().size() > 0 || data == null)
            return INPUT;

        // Get selected payment media
        IPaymentMedia paymentMedia = getSelectedExchangeMedia(paymentMedias, data.getPaymentMedia());
        // Get selected Reason
        IReason reason = getSelectedReason(reasonList, getReason());
        if (reason == null) {
            addActionError("errors.isRequired", new String[]{"Reason"}, true);
            return INPUT;
        }

        // Get selected Safes From and To
        setSelectedSafeRepository(data.getSafeFrom());
        ISafeMonetaryRepository safeFrom = getSelectedSafe();

        setSelectedSafeRepository(data.getSafeTo());
        ISafeMonetaryRepository safeTo = getSelectedSafe();

        // Restore the selected safes
        setSelectedSafeRepository(data.getSafeFrom());
        setSelectedSafeTo(data.getSafeTo());

        //set the values in the object stored in the session
        data.update(safeFrom, safeTo, paymentMedia, comments, value, reason);

        List<IReasonAction> reasonActions = reason.getReasonActions(getUser().getLoggedOnOrganisation());
        // When the reason has actions, its first action decides the safes and tender in
        // dynamicUpdateRowValue, so the fields are disabled.
        data.setDisabled(reasonActions != null && reasonActions.size() > 0);

        return SUCCESS;

	}
	/**
     * Retrieve payment media object based on user selection
     *
     * @param medias list of payment medias
     * @param mediaID user selected media ID
     *
     * @return the selected payment media
     */
    private IPaymentMedia getSelectedExchangeMedia(Collection<IPaymentMedia> medias, String mediaID) {
    	Iterator<IPaymentMedia> it = medias.iterator();
    	IPaymentMedia selectedMedia = null;
    	while(it.hasNext()) {
    		IPaymentMedia media = it.next();
    		if(media.getId().equals(mediaID)) {
    			selectedMedia = media;
    			break;
    		}
    	}

    	if(selectedMedia == null) {
    		selectedMedia = this.paymentMediaService.getById(new SimplePrimaryKey(mediaID), getUser().getLoggedOnOrganisation());
    	}
    	return selectedMedia;
    }

    /**
     * Returns null when no reason in the list has that id.
     */
    private IReason getSelectedReason(Collection<IReason> reasonList, String reasonID) {
    	Iterator<IReason> it = reasonList.iterator();
    	IReason selectedReason = null;
    	while(it.hasNext()) {
    		IReason reason = it.next();
    		if(reason.getId().equals(reasonID)) {
    			selectedReason = reason;
    			break;
    		}
    	}
    	return selectedReason;
    }

	/**
	 * Validates that all the values returned from the tender transfer form are correct, otherwise raises error messages.
	 *
	 * @param exhangeValues exchangeValues
	 *
	 */
	private void validateInputData(
			TenderTransferData exhangeValues) {

	    // Get the selected tender
		if (tender != null && !tender.equals("-1")) {
			if (exhangeValues != null)
				exhangeValues.setPaymentMedia(tender);
		} else {
			if (exhangeValues != null)
				tender = exhangeValues.getPaymentMedia();
		}
		if (getSelectedSafeRepository() == null || getSelectedSafeRepository().equals("-1")) {
			if (exhangeValues != null)
				setSelectedSafeRepository(exhangeValues.getSafeFrom());
		} else {
			// A "Not_Valid" safe id is kept so the form choice cannot replace it, and
			// isTenderFromValid still reports it.
			if (exhangeValues != null && !exhangeValues.getSafeFrom().equalsIgnoreCase("Not_Valid"))
				exhangeValues.setSafeFrom(getSelectedSafeRepository());
		}

		if (getSelectedSafeTo() == null) {
			if (exhangeValues != null)
				setSelectedSafeTo(exhangeValues.getSafeTo());
		} else {
			if (exhangeValues != null && !exhangeValues.getSafeTo().equalsIgnoreCase("Not_Valid"))
				exhangeValues.setSafeTo(getSelectedSafeTo());
		}

		// Value have to be entered
		if (value == null) {
			addActionError("errors.isRequired", new String[]{"value"}, true);
		} else if (value.compareTo(BigDecimal.ZERO) == 0) {
			addActionError("errors.valueEqualTO0", true);
		}

        if (tender == null || tender.equals("-1")) {
            addActionError("errors.isRequired", new String[]{"Tender"}, true);
        }
        if (reason == null || reason.equals("-1")) {
            addActionError("errors.isRequired", new String[]{"Reason"}, true);
            // With no reason chosen, the fields are enabled again.
            if (exhangeValues != null)
                exhangeValues.setDisabled(false);
        }
	}

	/**
	 * @return Returns the comments.
	 */
	public String getComments() {
		return comments;
	}

	/**
	 * @param comments The comments to set.
	 */
	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * @return Returns the value.
	 */
	public BigDecimal getValue() {
		return value;
	}

	/**
	 * @param value The value to set.
	 */
	public void setValue(BigDecimal value) {
		this.value = value;
	}

	/**
	 * @return Returns the reason.
	 */
	public String getReason() {
		return reason;
	}

	/**
	 * @param reason
     *            The reason to set.
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}


	/**
	 * @return Returns the data.
	 */
	public TenderTransferData getData() {
		return data;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public List<IReason> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<IReason> reasonList) {
        this.reasonList = reasonList;
    }

    /**
	 * Returns the session event code of this action.
	 *
	 * @return the session event code
	 */
	@Override
	public String getSessionEvent() {
		return "I";
	}


	public Collection<IPaymentMedia> getPaymentMedias() {
		return paymentMedias;
	}


	public void setPaymentMedias(Collection<IPaymentMedia> paymentMedias) {
		this.paymentMedias = paymentMedias;
	}


	public String getTender() {
		return tender;
	}


	public void setTender(String tender) {
		this.tender = tender;
	}


	public String getSelectedSafeTo() {
		return selectedSafeTo;
	}


	public void setSelectedSafeTo(String selectedSafeTo) {
		this.selectedSafeTo = selectedSafeTo;
	}
}
