/*
 * Extends the card device control with PIN pad operations: merchant and terminal ids, transaction
 * type, key updates, beginning and ending an EFT transaction, enabling PIN entry, and prompts.
 * Each of these can throw a JposException.
 */
package com.cytelin.v21.beanstore.cardpayment.device;

import jpos.JposException;

/**
 * The PIN entry device of the till.
 */
public interface IPEDControl extends IDeviceControl {

	void setMerchantID(String merchantID) throws JposException;

	void setTerminalID(String terminalID) throws JposException;

	void setTransactionType(int transactionType) throws JposException;

	void updateKey(int keyNum, String key) throws JposException;

	void beginEFTTransaction(String PINPadSystem, int transactionHost) throws JposException;

	void enablePINEntry() throws JposException;

	void endEFTTransaction(int completionCode) throws JposException;

	void setPromptLanguage(String promptLanguage) throws JposException;

	void setPrompt(int prompt) throws JposException;
}
