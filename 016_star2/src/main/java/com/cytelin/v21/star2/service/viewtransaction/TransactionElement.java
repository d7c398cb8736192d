package com.cytelin.v21.star2.service.viewtransaction;

/**
 * Interface for elements of a transaction.
 * 
 *
 */
public interface TransactionElement {

	/**
	 * Accepts the visitor on to the transaction element
	 * 
	 *
	 * @param visitor to accept
	 */
	void accept(TransactionElementVisitor visitor);
	
}
