package com.cytelin.v21.star2.persistence.organisationalunit;

/**
 * Store DTO with the group-level send flags, six receipt footer lines and a table name. Every flag
 * starts false and every String starts null until its setter is called.
 */
public class StoreGroupFieldsDTO extends StoreDTO implements IStorePI {
	private boolean sendReceiptFooter = false;
	private boolean sendMarquee = false;
	private boolean sendTransactionInProgress = false;
	private boolean sendBetweenTransactionMessage = false;
	private boolean sendSecureModeMessage = false;
	private boolean sendPasswordExpiryDays = false;
	private boolean sendAutoSecureTime = false;
	private String tableName = null;
	
	
	/**
	 * Each footer line is stored exactly as given, with no trimming, length check or null check.
	 * getReceiptFooter reads the lines through their getters, so a subclass that overrides a line
	 * getter also changes the joined footer.
	 */
	private String receiptFooterLine1 = null;
	private String receiptFooterLine2 = null;
	private String receiptFooterLine3 = null;
	private String receiptFooterLine4 = null;
	private String receiptFooterLine5 = null;
	private String receiptFooterLine6 = null;
	
	/**
	 * @return the sendAutoSecureTime
	 */
	public boolean isSendAutoSecureTime() {
		return sendAutoSecureTime;
	}
	/**
	 * @param sendAutoSecureTime the sendAutoSecureTime to set
	 */
	public void setSendAutoSecureTime(boolean sendAutoSecureTime) {
		this.sendAutoSecureTime = sendAutoSecureTime;
	}
	/**
	 * @return the sendBetweenTransactionMessage
	 */
	public boolean isSendBetweenTransactionMessage() {
		return sendBetweenTransactionMessage;
	}
	/**
	 * @param sendBetweenTransactionMessage the sendBetweenTransactionMessage to set
	 */
	public void setSendBetweenTransactionMessage(
			boolean sendBetweenTransactionMessage) {
		this.sendBetweenTransactionMessage = sendBetweenTransactionMessage;
	}
	/**
	 * @return the sendMarquee
	 */
	public boolean isSendMarquee() {
		return sendMarquee;
	}
	/**
	 * @param sendMarquee the sendMarquee to set
	 */
	public void setSendMarquee(boolean sendMarquee) {
		this.sendMarquee = sendMarquee;
	}
	/**
	 * @return the sendPasswordExpiryDays
	 */
	public boolean isSendPasswordExpiryDays() {
		return sendPasswordExpiryDays;
	}
	/**
	 * @param sendPasswordExpiryDays the sendPasswordExpiryDays to set
	 */
	public void setSendPasswordExpiryDays(boolean sendPasswordExpiryDays) {
		this.sendPasswordExpiryDays = sendPasswordExpiryDays;
	}
	/**
	 * @return the sendReceiptFooter
	 */
	public boolean isSendReceiptFooter() {
		return sendReceiptFooter;
	}
	/**
	 * @param sendReceiptFooter the sendReceiptFooter to set
	 */
	public void setSendReceiptFooter(boolean sendReceiptFooter) {
		this.sendReceiptFooter = sendReceiptFooter;
	}
	/**
	 * @return the sendSecureModeMessage
	 */
	public boolean isSendSecureModeMessage() {
		return sendSecureModeMessage;
	}
	/**
	 * @param sendSecureModeMessage the sendSecureModeMessage to set
	 */
	public void setSendSecureModeMessage(boolean sendSecureModeMessage) {
		this.sendSecureModeMessage = sendSecureModeMessage;
	}
	/**
	 * @return the sendTransactionInProgress
	 */
	public boolean isSendTransactionInProgress() {
		return sendTransactionInProgress;
	}
	/**
	 * @param sendTransactionInProgress the sendTransactionInProgress to set
	 */
	public void setSendTransactionInProgress(boolean sendTransactionInProgress) {
		this.sendTransactionInProgress = sendTransactionInProgress;
	}
	/**
	 * @return the receiptFooterLine1
	 */
	@Override
	public String getReceiptFooterLine1() {
		return receiptFooterLine1;
	}
	/**
	 * @param receiptFooterLine1 the receiptFooterLine1 to set
	 */
	@Override
	public void setReceiptFooterLine1(String receiptFooterLine1) {
		this.receiptFooterLine1 = receiptFooterLine1;
	}
	/**
	 * @return the receiptFooterLine2
	 */
	@Override
	public String getReceiptFooterLine2() {
		return receiptFooterLine2;
	}
	/**
	 * @param receiptFooterLine2 the receiptFooterLine2 to set
	 */
	@Override
	public void setReceiptFooterLine2(String receiptFooterLine2) {
		this.receiptFooterLine2 = receiptFooterLine2;
	}
	/**
	 * @return the receiptFooterLine3
	 */
	@Override
	public String getReceiptFooterLine3() {
		return receiptFooterLine3;
	}
	/**
	 * @param receiptFooterLine3 the receiptFooterLine3 to set
	 */
	@Override
	public void setReceiptFooterLine3(String receiptFooterLine3) {
		this.receiptFooterLine3 = receiptFooterLine3;
	}
	/**
	 * @return the receiptFooterLine4
	 */
	@Override
	public String getReceiptFooterLine4() {
		return receiptFooterLine4;
	}
	/**
	 * @param receiptFooterLine4 the receiptFooterLine4 to set
	 */
	@Override
	public void setReceiptFooterLine4(String receiptFooterLine4) {
		this.receiptFooterLine4 = receiptFooterLine4;
	}
	/**
	 * @return the receiptFooterLine5
	 */
	@Override
	public String getReceiptFooterLine5() {
		return receiptFooterLine5;
	}
	/**
	 * @param receiptFooterLine5 the receiptFooterLine5 to set
	 */
	@Override
	public void setReceiptFooterLine5(String receiptFooterLine5) {
		this.receiptFooterLine5 = receiptFooterLine5;
	}
	/**
	 * @return the receiptFooterLine6
	 */
	@Override
	public String getReceiptFooterLine6() {
		return receiptFooterLine6;
	}
	/**
	 * @param receiptFooterLine6 the receiptFooterLine6 to set
	 */
	@Override
	public void setReceiptFooterLine6(String receiptFooterLine6) {
		this.receiptFooterLine6 = receiptFooterLine6;
	}
	/**
	 * Joins the six receipt footer lines into one String,
	 * separated by newlines.
	 * @return the combined receipt footer
	 */
	@Override
	public String getReceiptFooter() {
		// Plain String concatenation turns a null line into the text "null". Lines "A" and "B"
		// with the other four unset give "A\nB\nnull\nnull\nnull\nnull". The result always holds
		// exactly five newlines, even when every line is empty.
		String receiptFooter = getReceiptFooterLine1() + "\n";
		receiptFooter = receiptFooter + getReceiptFooterLine2() + "\n";
		receiptFooter = receiptFooter + getReceiptFooterLine3() + "\n";
		receiptFooter = receiptFooter + getReceiptFooterLine4() + "\n";
		receiptFooter = receiptFooter + getReceiptFooterLine5() + "\n";
		// No newline follows the sixth line, so the footer never ends with a trailing newline.
		receiptFooter = receiptFooter + getReceiptFooterLine6();
		return receiptFooter;
	}
	/**
	 * @return the tableName
	 */
	@Override
	public String getTableName() {
		// Returned as stored. It is null until setTableName is called.
		return tableName;
	}
	/**
	 * @param tableName the tableName to set
	 */
	@Override
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	
}
