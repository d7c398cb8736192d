package com.cytelin.v21.star2.service.viewtransaction;

import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchResultVO;

/**
 * Interface for a transaction element visitor.
 * This knows how to deal with all the various type of data
 * that may be held on a transaction
 * 
 *
 */
public interface TransactionElementVisitor {

	/**
	 * Visit the header of a transaction
	 *
	 * @param transaction to visit
	 */
	void visit(TransactionHeaderVO transaction);

	/**
	 * Visit a transaction line
	 * 
	 *
	 * @param line to visit
	 */
	void visit(TransactionLineVO line);

	/**
	 * Visit the media found on the transaction
	 * 
	 *
	 * @param media to visit
	 */
	void visit(TransactionMediaVO media);

	/**
	 * Visit a transaction line tax
	 * 
	 *
	 * @param tax to visit
	 */
	void visit(TransactionLineTaxVO tax);

	/**
	 * Visit any discount on a transaction
	 * 
	 *
	 * @param discount to visit
	 */
	void visit(TransactionLineDiscountVO discount);

	/**
	 * Visit any related transactions
	 * @param related transactions
	 */
	void visit(TransactionSearchResultVO related);
	
}
