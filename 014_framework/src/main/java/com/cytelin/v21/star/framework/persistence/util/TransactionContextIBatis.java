package com.cytelin.v21.star.framework.persistence.util;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

/**
 * Only tracks commit and rollback state and holds no connection of its own.
 */
public class TransactionContextIBatis extends BaseTransactionContext implements
		ITransactionContextComposite {

	private TransactionContextIBatis() {
		this("");
	}

	/**
	 * Constructor takes the string containing the parmeter passed by the
	 * config. This is not used for this kind of manager, but must be present
	 * for all TransactionContext implementations
	 * 
	 * @param parameter
	 */
	public TransactionContextIBatis(String parameter) {
		super(parameter);
	}

	public ITransactionContext create() throws PersistenceException {
		TransactionContextIBatis txn = new TransactionContextIBatis();

		return txn;
	}

	public void begin(String application) throws PersistenceException {
		setApplication(application);

		if (log.isDebugEnabled())
			log.debug(this.getThreadName() + " Beginning iBatis transaction: " + application);
	}

	public void commit() throws PersistenceException {
		if (log.isDebugEnabled())
			log.debug(this.getThreadName() + " Commit invoked: "
					+ this.getApplication());

		// Skips preCommit if the composite already called it.
		if (!isPreCommitInvoked())
			preCommit();

		setCommitted();
	}

	public void rollback() throws PersistenceException {
		if (log.isDebugEnabled()) {
			log.debug(this.getThreadName() + " Rollback invoked: "
							+ this.getApplication() + " isCommitted: "
							+ this.isCommitted());
		}

		// After commit, rollback does nothing. preRollback runs at most once.
		if (!isCommitted()) {
			if (log.isDebugEnabled())
				log.debug(this.getThreadName()
						+ " Rollback invoked: " + this.getApplication());

			if (!isPreRollbackInvoked()) {
				preRollback();
			}
		}
	}
}
