/*
 * Provides a database transaction context whose connection is fetched lazily from
 * ConnectionFactory and shared by every context on the same thread through a static ThreadLocal.
 * begin only records the application name. commit and rollback call the base class's preCommit and
 * preRollback hooks, each at most once per context, and rollback does nothing once committed.
 * create hands out a fresh context with no connection of its own.
 */
package com.cytelin.v21.star.framework.persistence.util;

import com.cytelin.v21.star.framework.persistence.ConnectionFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.sql.Connection;

public class TransactionContextDb extends BaseTransactionContext implements
		ITransactionContextComposite {

	private Connection connection;

	/**
	 * Static, so all instances on one thread reuse whatever connection the first of them obtained.
	 */
	private static ThreadLocal connections = new ThreadLocal();

	private TransactionContextDb() {
		this("");
	}

	/**
	 * Constructor takes the string containing the parmeter passed by the
	 * config. This is not used for this kind of manager, but must be present
	 * for all TransactionContext implementations
	 * 
	 * @param parameter
	 */
	public TransactionContextDb(String parameter) {
		super(parameter);
	}

	private Connection createConnection() throws PersistenceException {
		// A second context on the same thread gets the same Connection object rather than a new
		// one.
		if (connections.get() != null)
			return (Connection) connections.get();

		try {
			ConnectionFactory factory = ConnectionFactory.getInstance();

			// Any failure from the factory, checked or unchecked, is wrapped in
			// PersistenceException.
			connections.set(factory.getConnection());

			return (Connection) connections.get();
		} catch (Exception e) {
			throw new PersistenceException("Exception occurred getting connection", e);
		}
	}

	public void begin(String application) throws PersistenceException {
		if (log.isDebugEnabled())
			log.debug("Beginning DB transaction: " + application);

		setApplication(application);
	}

	/**
	 * The connection is fetched on first use, so a transaction whose DAOs never ask for it opens
	 * none.
	 */
	public Connection getConnection() throws PersistenceException {
		if (this.connection == null)
			this.connection = createConnection();
		return this.connection;
	}

	public void commit() throws PersistenceException {
		if (log.isDebugEnabled())
			log.debug(this.getThreadName() + " Commit invoked: "
					+ this.getApplication());

		try {
			// The composite calls preCommit on each child before commit, so this check keeps the
			// hook to a single run either way.
			if (!isPreCommitInvoked())
				preCommit();

			setCommitted();
		} catch (Exception sqle) {
			throw new PersistenceException("Error committing transaction", sqle);
		}
	}

	public void rollback() throws PersistenceException {
		if (log.isDebugEnabled()) {
			log.debug(this.getThreadName() + " Rollback invoked: "
					+ this.getApplication() + " isCommitted: "
					+ this.isCommitted());
		}

		// A rolled-back context is not marked, so only the preRollback flag stops a repeated call
		// from running the hook again.
		if (!isCommitted()) {
			if (log.isDebugEnabled())
				log.debug(this.getThreadName() + " Rollback invoked: "
						+ this.getApplication());

			try {
				if (!isPreRollbackInvoked()) {
					if (log.isDebugEnabled())
						log.debug("Rolling back DB transaction: "
								+ this.getApplication());
					preRollback();
				}
			} catch (Exception sqle) {
				throw new PersistenceException(
						"Exception trying to rollback connection", sqle);
			}
		}
	}

	private void releaseResources(Connection connection)
			throws PersistenceException {
		if (log.isDebugEnabled())
			log.debug(this.getThreadName() + " Releasing resources");

		try {
			if (connection != null) {
				if (log.isDebugEnabled())
					log.debug(this.getThreadName()
							+ " Actually closing connection");
				connection.close();
				connection = null;
				// Clearing the ThreadLocal makes the next createConnection on this thread fetch a
				// new connection instead of returning the closed one.
				connections.set(null);
			}
		} catch (Exception e) {
			log.error("Failed to release resources", e);
			throw new PersistenceException("Exception trying to release resources", e);
		}
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString());

		buffer.append(",connection=").append(this.connection);
		buffer.append(",committed=").append(isCommitted());
		buffer.append(",application=").append(getApplication());
		buffer.append("]");

		return buffer.toString();
	}

	public ITransactionContext create() {
		// The new context starts with no connection; its first getConnection call picks up the
		// thread's shared one.
		TransactionContextDb txn = new TransactionContextDb();

		return txn;
	}
}
