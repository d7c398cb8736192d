/*
 * Holds one pay-out's state between requests. It is first built with the device and tender
 * suggested for a chosen reason, then filled with the resolved safe, tender, reason, value and
 * comments once validation passes. Ids and names are kept alongside the resolved objects so the
 * form can redisplay them before those objects exist.
 */
package com.cytelin.v21.star2.application.cashoffice.action.payout;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayOutData implements Serializable {
	private String paymentMediaID;
	private String paymentMediaName;
	private IPaymentMedia paymentMediaObj;
	private BigDecimal value;
	private String comments;
	private String reason;
	private IReason reasonObj;
	private String safeID;
	private String safeName;
	private boolean safeAutoSelected;
	private boolean paymentMediaInAutoSelected;
	private ISafeMonetaryRepository safeRepos;

	/**
	 * A safe or tender counts as auto-selected only when both its id and its name are non-null and
	 * non-empty; an id without a name gives false.
	 */
	PayOutData(String safeID, String safeName, String paymentMediaID, String paymentMediaName) {
		this.paymentMediaID = paymentMediaID;
		this.paymentMediaName = paymentMediaName;
		this.safeID = safeID;
		this.safeName = safeName;

		if (safeID != null && safeID.length() > 0 && safeName != null && safeName.length() > 0) {
			safeAutoSelected = true;
		} else {
			safeAutoSelected = false;
		}

		if (paymentMediaID != null && paymentMediaID.length() > 0 && paymentMediaName != null
				&& paymentMediaName.length() > 0) {
			paymentMediaInAutoSelected = true;
		} else {
			paymentMediaInAutoSelected = false;
		}
	}

	public boolean isSafeAutoSelected() {
		return safeAutoSelected;
	}

	public boolean isPaymentMediaInAutoSelected() {
		return paymentMediaInAutoSelected;
	}

	public String getSafeName() {
		return safeName;
	}

	/**
	 * Returns the tender id; the resolved tender object is available from getPaymentMediaObj.
	 */
	public String getPaymentMedia() {
		return paymentMediaID;
	}

	public String getPaymentMediaName() {
		return paymentMediaName;
	}

	public BigDecimal getValue() {
		return value;
	}

	public String getComments() {
		return comments;
	}

	public String getReason() {
		return reason;
	}

	public void setPaymentMedia(final String paymentMediaID) {
		this.paymentMediaID = paymentMediaID;
	}

	public void setValue(final BigDecimal value) {
		this.value = value;
	}

	public void setComments(final String comments) {
		this.comments = comments;
	}

	public void setReason(final String reason) {
		this.reason = reason;
	}

	public String getSafeID() {
		return safeID;
	}

	public void setSafeID(String safeID) {
		this.safeID = safeID;
	}

	/**
	 * Dereferences safe, paymentMedia and reason, so all three must be non-null. The stored ids
	 * and the safe name are refreshed from these objects, replacing any earlier values.
	 */
	public void update(ISafeMonetaryRepository safe, IPaymentMedia paymentMedia, String comments, BigDecimal value,
			IReason reason) {
		this.paymentMediaObj = paymentMedia;
		this.safeRepos = safe;
		this.reasonObj = reason;
		this.safeID = safe.getId();
		this.safeName = safe.getRepositoryName();
		this.comments = comments;
		this.paymentMediaID = paymentMedia.getId();
		this.value = value;
		this.reason = reason.getId();
	}

	public IPaymentMedia getPaymentMediaObj() {
		return paymentMediaObj;
	}

	public IReason getReasonObj() {
		return reasonObj;
	}

	public ISafeMonetaryRepository getSafeRepos() {
		return safeRepos;
	}

	/**
	 * Returns false only while the tender object and the safe repository are both unset and reason
	 * is null or non-empty. After update has run, both objects are set, so it returns true.
	 */
	public boolean isDisabled() {
		if (paymentMediaObj == null && (reason == null || reason.length() != 0) && safeRepos == null) {
			return false;
		} else {
			return true;
		}
	}

}
