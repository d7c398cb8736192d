/*
 * Form bean for the transaction line screen, holding the transaction header and media list that
 * TransactionLineSearchFindCtrl fills, plus till and transaction number strings and a search
 * button flag.
 */
package com.cytelin.v21.star.maintenance.application.transactionsearch;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;

import java.util.Collection;

public class TransactionLineSearchFindView extends BaseFindView {

	/**
	 * Holds the records of the transaction's media fetch, set again on each call of the line
	 * controller.
	 */
	private Collection mediaList;
	private TransactionDTO transactionDTO = null;

	private String tillShortDescription = null;
	private String transactionNumber = null;

	public static final int SEARCH_BUTTON = 101;

	/**
	 * The submitted value is ignored; any call marks button 101 as selected, which isSearchPressed
	 * then reports.
	 */
	public void setSearchButton(String button) {
		selectButton(SEARCH_BUTTON, true);
	}

	public boolean isSearchPressed() {
		return selectedButton == SEARCH_BUTTON;
	}

	public TransactionDTO getTransactionDTO() {
		return transactionDTO;
	}

	public void setTransactionDTO(TransactionDTO transactionDTO) {
		this.transactionDTO = transactionDTO;
	}

	public String getTillShortDescription() {
		return tillShortDescription;
	}

	public void setTillShortDescription(String tillShortDescription) {
		this.tillShortDescription = tillShortDescription;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(String transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public Collection getMediaList() {
		return mediaList;
	}

	public void setMediaList(Collection collection) {
		mediaList = collection;
	}

}
