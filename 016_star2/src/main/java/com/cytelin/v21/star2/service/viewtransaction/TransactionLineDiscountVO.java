/*
 * Holds one discount applied to a transaction line, bound through its constructor to that line so
 * its line number is read from the line's sequence number; a visitor reaches it through accept.
 */
package com.cytelin.v21.star2.service.viewtransaction;

import java.math.BigDecimal;

public class TransactionLineDiscountVO {
	private String reason;
	private BigDecimal amount;
	/**
	 * Set once in the constructor; getLineNumber delegates to this line on each call, so a later
	 * change to the line's sequence number shows up here too.
	 */
	private final TransactionLineVO transactionLineVO;
	private String promotionDescription;
	private Boolean voided;

	public TransactionLineDiscountVO(TransactionLineVO transactionLineVO) {
		this.transactionLineVO = transactionLineVO;
	}

	public String getReason() {
		return reason;
	}

	/**
	 * Get the reason for this discount or the promotion description if no reason
	 * exists.
	 * 
	 * @return reason if it exists, else, promotion description.
	 */
	public String getReasonOrPromotionDescription() {
		return hasReason() ? reason : promotionDescription;
	}

	/**
	 * A reason made only of whitespace counts as absent, so a reason of "  " with promotion
	 * description "Buy two" makes getReasonOrPromotionDescription return "Buy two".
	 */
	private boolean hasReason() {
		return ((reason != null) && (reason.trim().length() > 0));
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public BigDecimal getAmount() {
		// Scales to two decimals with no rounding mode: 5 becomes 5.00 and 1.5 becomes 1.50, but
		// 1.234 throws ArithmeticException because dropping a digit would need rounding.
		return (amount == null) ? null : amount.setScale(2);
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setPromotionDescription(String promotionDescription) {
		this.promotionDescription = promotionDescription;
	}

	public String getPromotionDescription() {
		return promotionDescription;
	}

	public void accept(TransactionElementVisitor visitor) {
		visitor.visit(this);
	}

	public BigDecimal getLineNumber() {
		return transactionLineVO.getSequenceNumber();
	}

	public Boolean getVoided() {
		return voided;
	}

	public void setVoided(Boolean voided) {
		this.voided = voided;
	}
}
