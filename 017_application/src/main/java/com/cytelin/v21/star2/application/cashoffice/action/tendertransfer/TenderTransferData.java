package com.cytelin.v21.star2.application.cashoffice.action.tendertransfer;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Represents the currently selected media and value to transfer.
 * 
 */
public class TenderTransferData implements Serializable {

	private String paymentMediaID;
	private String paymentMediaName;
	private IPaymentMedia paymentMediaObj;
	private BigDecimal value;
	private String comments;
	private String reason;
	private IReason reasonObj;
	private String safeFrom;
	private String safeTo;
	private ISafeMonetaryRepository safeReposFrom;
	private ISafeMonetaryRepository safeReposTo;
	/**
	 * Starts true on construction. ValidateTenderTransferAction later sets it from whether the
	 * chosen reason has reason actions.
	 */
	private boolean disabled;

	/**
	 * Constructor.
	 */
	TenderTransferData(String safeFrom, String safeTo, String paymentMediaID, String paymentMediaName) {
		this.paymentMediaID = paymentMediaID;
		this.paymentMediaName = paymentMediaName;
		this.safeTo = safeTo;
		this.safeFrom = safeFrom;
		disabled = true;
	}

	/**
	 * Checks is tender transfer from is valid.
	 *
	 * @return true if valid, otherwise false.
	 */
	public boolean isTenderFromValid() {
		// Only the "Not_Valid" marker, compared ignoring case, makes the source invalid. Null and
		// "default_val" count as valid.
		return safeFrom == null || !safeFrom.equalsIgnoreCase("Not_Valid");
	}

	/**
	 * Checks is tender transfer to is valid.
	 *
	 * @return true if valid, otherwise false.
	 */
	public boolean isTenderToValid() {
		return safeTo == null || !safeTo.equalsIgnoreCase("Not_Valid");
	}

	/**
	 * @return Returns the value.
	 */
	public BigDecimal getValue() {
		return value;
	}

	/**
	 * @return Returns the comments.
	 */
	public String getComments() {
		return comments;
	}

	/**
	 * @return Returns the reason.
	 */
	public String getReason() {
		return reason;
	}

	/**
	 * @param value The value to set.
	 */
	public void setValue(BigDecimal value) {
		this.value = value;
	}

	/**
	 * @param comments The comments to set.
	 */
	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * @param reason The reason to set.
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Updates all of the values that may have changed.
	 * @param safeFrom Safe that the tender is transfered from
	 * @param safeTo Safe that the tender is transfered to
	 * @param paymentMedia The payment media being transferred
	 * @param value The value of payment medias being transferred
	 * @param comments The comments to set
	 * @param reason The reason to set.
	 */
	public void update(ISafeMonetaryRepository safeFrom, ISafeMonetaryRepository safeTo, IPaymentMedia paymentMedia, String comments, BigDecimal value, IReason reason) {
		// paymentMedia and reason must be non-null, since their ids are read. A null safe
		// repository keeps the existing safe id string, so a "Not_Valid" or "default_val" marker
		// survives. paymentMediaName is left as it was.
		this.paymentMediaObj = paymentMedia;
		this.safeReposFrom = safeFrom;
		this.safeReposTo = safeTo;
		this.reasonObj = reason;
		if(safeFrom != null)
			this.safeFrom = safeFrom.getId();
		if(safeTo != null)
			this.safeTo = safeTo.getId();
		this.comments = comments;
		this.paymentMediaID = paymentMediaObj.getId();
		this.value = value;
		this.reason = reason.getId();
	}

	public IReason getReasonObj() {
        return reasonObj;
    }

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean isDisabled() {
		return disabled;
	}

	/**
	 * @return Returns Payment Media ID.
	 */
	public String getPaymentMedia() {
		// Returns the media ID string; the media object comes from getPaymentMediaObj.
		return paymentMediaID;
	}

	/**
	 * @return Returns Payment Media Name.
	 */
	public String getPaymentMediaName() {
		return paymentMediaName;
	}

	/**
	 * @param paymentMediaID
	 *            The ID of Payment Media being transferred to set.
	 */
	public void setPaymentMedia(String paymentMediaID) {
		this.paymentMediaID = paymentMediaID;
	}

	/**
	 * @return Returns transferred payment media object.
	 */
	public IPaymentMedia getPaymentMediaObj() {
		return paymentMediaObj;
	}

	/**
	 * @param paymentMediaObj
	 *            The Payment Media being transferred to set.
	 */
	public void setPaymentMediaObj(IPaymentMedia paymentMediaObj) {
		this.paymentMediaObj = paymentMediaObj;
	}

	/**
	 * @return Returns SafeFrom.
	 */
	public String getSafeFrom() {
		return safeFrom;
	}

	/**
	 * @param safeFrom
	 *            The SafeFrom to set.
	 */
	public void setSafeFrom(String safeFrom) {
		this.safeFrom = safeFrom;
	}

	/**
	 * @return Returns SafeTo.
	 */
	public String getSafeTo() {
		return safeTo;
	}

	/**
	 * @param safeTo
	 *            The SafeTo to set.
	 */
	public void setSafeTo(String safeTo) {
		this.safeTo = safeTo;
	}

	/**
	 * @return Returns Safe Repository Object From.
	 */
	public ISafeMonetaryRepository getSafeReposFrom() {
		return safeReposFrom;
	}

	/**
	 * @param safeReposFrom
	 *            The Safe Repository From to set.
	 */
	public void setSafeReposFrom(ISafeMonetaryRepository safeReposFrom) {
		this.safeReposFrom = safeReposFrom;
	}

	/**
	 * @return Returns Safe Repository Object To.
	 */
	public ISafeMonetaryRepository getSafeReposTo() {
		return safeReposTo;
	}

	/**
	 * @param safeReposTo
	 *            The Safe Repository To to set.
	 */
	public void setSafeReposTo(ISafeMonetaryRepository safeReposTo) {
		this.safeReposTo = safeReposTo;
	}

	/**
	 * @param reasonObj the reasonObj to set
	 */
	public void setReasonObj(IReason reasonObj) {
		this.reasonObj = reasonObj;
	}
}
