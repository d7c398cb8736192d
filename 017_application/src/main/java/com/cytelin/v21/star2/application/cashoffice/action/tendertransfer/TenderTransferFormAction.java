package com.cytelin.v21.star2.application.cashoffice.action.tendertransfer;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IDynamicUpdateValueAction;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonAction;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaPI;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.reason.IReasonService;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

/**
 * Action for Tender Transfer Form and SMD data retrieval.
 *
 */
public class TenderTransferFormAction extends MultiSafeAction implements IDynamicUpdateValueAction {

	/** Session key of the transfer values.*/
	public static final String TRANSFER_VALUES = "TRANSFER_VALUES";

	private Collection<IPaymentMedia> paymentMedias;
    private List<IReason> reasonList;
    private IPaymentMediaService paymentMediaService;
    private IReasonService reasonService;

    private BigDecimal value;
    private String comments;
    private String tender;
    private String tenderName;
    private String reason;
    private boolean disabled;
    private String selectedSafeTo;

    /**
     * Constructor.
     * @param paymentMediaService the service managing Payment Medias
     * @param reasonService the service managing Reasons
     */
    public TenderTransferFormAction (IPaymentMediaService paymentMediaService, IReasonService reasonService) {
        this.paymentMediaService = paymentMediaService;
        this.reasonService = reasonService;
        // Starts at zero so the form shows 0 when no earlier values are stored.
        value = BigDecimal.ZERO;
    }

    /**
	 * Retrieves the transfer reasons and list of payment Medias.
	 *
	 * @return SUCCESS
	 */
	public String execute() {

        // 62: reason type for tender transfers
        reasonList = this.reasonService.getReasonsForType(
                62,
                getUser().getLoggedOnOrganisation().getCompany(),
                false);

        // Cached for dynamicUpdateRowValue and ValidateTenderTransferAction, which both read this
        // same literal key.
        getSessionStore().store("REASONS_STORE_KEY_TRANSFER", getScope(), reasonList);

		paymentMedias = this.paymentMediaService.getPaymentMediaForTenderTransfer(getUser().getLoggedOnOrganisation());

		// ValidateTenderTransferAction reads this list back under the same key to resolve the
		// chosen media.
		getSessionStore().store("PAYMENT_MEDIA_STORE_KEY_TRANSFER", getScope(), paymentMedias);

		// Absent on the first visit. Once present, the form is refilled with the earlier choices.
		TenderTransferData data =
			(TenderTransferData) getSessionStore().retrieve(TRANSFER_VALUES, getScope());

		if (data != null) {
			// value is null when the data was only built by dynamicUpdateRowValue and has not been
			// updated yet; the zero default is kept then.
			if (data.getValue() != null) {
				value = data.getValue();
			}
			comments = data.getComments();
			tender = data.getPaymentMedia();
			tenderName = data.getPaymentMediaName();
			selectedSafeTo = data.getSafeTo();
			setSelectedSafeRepository(data.getSafeFrom());
			reason = data.getReason();
			disabled = data.isDisabled();
		}

		return SUCCESS;
	}

	public List<IReason> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<IReason> reasonList) {
        this.reasonList = reasonList;
    }

    public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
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

    /**
     * {@inheritDoc}
     */
    @SMDMethod
	public String[] dynamicUpdateRowValue(String key, String value) {
		String response[] = new String[4];
		String inputtedValues[] = value.split(",");

    	// If user selects a newly selected reason
		if (inputtedValues.length > 0 && !inputtedValues[0].equalsIgnoreCase("-1")) {
			// Requires execute to have cached the reasons in this scope.
			List<IReason> reasonList =
				(List<IReason>) getSessionStore().retrieve("REASONS_STORE_KEY_TRANSFER", getScope());

			for (IReason reason : reasonList) {
				if (reason.getId().equalsIgnoreCase(inputtedValues[0])) {
					List<IReasonAction> reasonActions = reason.getReasonActions(getUser().getLoggedOnOrganisation());
					if (reasonActions == null || reasonActions.size() == 0) {
                        //if cannot find the reason action set the safe to/from as a default value
                        response[0] = "default_val";
                        response[1] = "default_val";
                    } else {
                        IReasonAction reasonAction = reasonActions.get(0);
                        //mark the safe from/to as not valid if not found
                        if (reasonAction.getDeviceFrom() != null) {
                            response[0] = reasonAction.getDeviceFrom().getId();
                        } else {
                            response[0] = "Not_Valid";
                        }
                        if (reasonAction.getDeviceTo() != null) {
                            response[1] = reasonAction.getDeviceTo().getId();
                        } else {
                            response[1] = "Not_Valid";
                        }
                        //set the tender for the reason action
                        if (reasonAction.getPaymentMediaFrom() != null && reasonAction.getPaymentMediaFrom().size() > 0) {
                        	response[2] = ((IPaymentMediaPI) reasonAction.getPaymentMediaFrom().get(0)).getId();
                        	response[3] = ((IPaymentMediaPI) reasonAction.getPaymentMediaFrom().get(0)).getName();
                        } else {
                        	response[2] = null;
                        	response[3] = null;
                        }
                    }
					break;
				}
			}
		}

		if (inputtedValues[0].equalsIgnoreCase("-1")) {
			response[0] = "default_val";
			response[1] = "default_val";
		}

		// Replaces any stored transfer values, so value, comments and reason entered earlier are
		// dropped and disabled is true again.
		TenderTransferData data = new TenderTransferData(response[0], response[1], response[2], response[3]) ;
		getSessionStore().store(TRANSFER_VALUES, getScope(), data);

		return response;
	}

	public boolean isTenderFromValid() {
		// No stored values yet counts as valid, so the form shows no error.
		if (!getSessionStore().hasValue(TRANSFER_VALUES, getScope()))
			return true;
		TenderTransferData data = (TenderTransferData) getSessionStore().retrieve(TRANSFER_VALUES, getScope());
		return data.isTenderFromValid();
	}

	public boolean isTenderToValid() {
		if (!getSessionStore().hasValue(TRANSFER_VALUES, getScope()))
			return true;
		TenderTransferData data = (TenderTransferData) getSessionStore().retrieve(TRANSFER_VALUES, getScope());
		return data.isTenderToValid();
	}

	/**
	 * @return Returns success String
	 */
	public String smd () {
		return "success";
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public boolean isDisabled() {
		return disabled;
	}

	/**
	 * @return Returns the paymentMedias.
	 */
	public Collection<IPaymentMedia> getPaymentMedias() {
		return paymentMedias;
	}

	/**
	 * @param paymentMedias
	 *            The paymentMedias to set.
	 */
	public void setPaymentMedias(Collection<IPaymentMedia> paymentMedias) {
		this.paymentMedias = paymentMedias;
	}

	/**
	 * @return Returns the tenderName.
	 */
	public String getTenderName() {
		return tenderName;
	}

	/**
	 * @return Returns the selected tender.
	 */
	public String getTender() {
		return tender;
	}

	/**
	 * @param tender
	 *            The tender to set.
	 */
	public void setTender(String tender) {
		this.tender = tender;
	}

	/**
	 * @return Returns Selected Safe To.
	 */
	public String getSelectedSafeTo() {
		return selectedSafeTo;
	}

	/**
	 * @param selectedSafeTo
	 *            The selectedSafeTo to set.
	 */
	public void setSelectedSafeTo(String selectedSafeTo) {
		this.selectedSafeTo = selectedSafeTo;
	}
}
