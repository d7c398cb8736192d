package com.cytelin.v21.star2.application.common.displayer;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

/**
 * Entry Bar Quick Entry Displayer class
 * 
 *
 */
public class EntryBarQuickEntryDisplayer {
	private String entryValue;
	private boolean valid = true;
	private IPersistenceEntity result;
	private String errorMsg;
	
	
	/**
	 * @return The entry value
	 */
	public String getEntryValue() {
		return entryValue;
	}
	
	/**
	 * Sets the entry value
	 * @param entryValue The entry value to set
	 */
	public void setEntryValue(String entryValue) {
		this.entryValue = entryValue;
	}
	
	
	/** 
	 * Is the original entry value valid?
	 * @return true if the entry value is valid, false otherwise
	 */
	public boolean isValid() {
		return valid;
	}
	
	
	/**
	 * Indicates whether the original entry value is valid or not.
	 * @param valid
	 */
	public void setValid(boolean valid) {
		this.valid = valid;
	}
	
	
	/**
	 * Gets the result of any search that may have been executed on the original 
	 * entry value.
	 * @return
	 */
	public IPersistenceEntity getResult() {
		return result;
	}
	
	/**
	 * Sets the search result
	 * @param result
	 */
	public void setResult(IPersistenceEntity result) {
		this.result = result;
	}
	
	/**
	 * Gets the entry value error message key
	 * @return The entry value error message
	 */
	public String getErrorMsg() {
		return errorMsg;
	}
	
	/**
	 * Sets the entry value error message key
	 * @param errorMsg
	 */
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
