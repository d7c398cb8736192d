package com.cytelin.v21.star.framework.persistence.util;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

/**
 * begin, commit and rollback have no effect. This class is not an ITransactionContextComposite, so
 * it cannot be a child of the composite, which casts every child to that type.
 */
public class TransactionContextMessaging extends BaseTransactionContext {

	private TransactionContextMessaging() {
		super("");
	}

	/**
	 * Constructor takes the string containing the parmeter passed by the
	 * config. This is not used for this kind of manager, but must be present
	 * for all TransactionContext implementations
	 * 
	 * @param parameter
	 */
	public TransactionContextMessaging(String parameter) {
		super(parameter);
	}

	public void begin(String application) throws PersistenceException {

	}

	public void commit() throws PersistenceException {

	}

	public void rollback() throws PersistenceException {

	}

	public ITransactionContext create() {
		return new TransactionContextMessaging();
	}

	public String getXMLChanges() {
		return "";
	}

	public void addChangeXML(String xmlFragment) {
		// do nothing
	}
}
