package com.cytelin.v21.star.framework.persistence.util;

import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Groups one child transaction context per configured alias. begin reaches every child in the
 * array, while commit and rollback reach every child held in the class-keyed map.
 */
public class TransactionContextCompositeSpring extends BaseTransactionContext {

	private Hashtable childContexts = null;

	private ITransactionContextFactory[] childContextsArray = null;

	private int thread = 0;

	/**
	 * Used only by create(), which fills both child collections itself.
	 */
	private TransactionContextCompositeSpring() {
		super("");
	}

	/**
	 * Constructor takes a comma delimited list of transaction context factory
	 * aliases and looks up these factories
	 * 
	 * @param subContexts
	 *            list of TransactionContextFactory aliases
	 */
	public TransactionContextCompositeSpring(String subContexts) {
		super(subContexts);
		ITransactionContextFactory[] contexts = null;

		StringTokenizer st = new StringTokenizer(subContexts, ",");

		List list = new ArrayList();

		// Aliases are trimmed, so "db , ibatis" gives "db" and "ibatis". Each alias must already
		// be registered in TransactionContextHome when this runs, which means it must come earlier
		// in the configured aliases.
		while (st.hasMoreTokens()) {
			String token = st.nextToken().trim();
			ITransactionContextFactory nextContext = TransactionContextHome
					.getManagerByAlias(token);
			list.add(nextContext);
		}

		contexts = new ITransactionContextFactory[list.size()];

		contexts = (ITransactionContextFactory[]) list.toArray(contexts);

		if (log.isDebugEnabled())
			log.debug("contexts: " + StringUtils.toCommaDelimitedString(contexts));

		setContexts(contexts);
	}

	/**
	 * Method used to set the contexts that this context aggregates
	 * 
	 * @param contexts
	 *            the contexts to aggregate, keyed by their class
	 */
	private void setContexts(ITransactionContextFactory[] contexts) {
		// Keyed by concrete class. If two children share a class, the map keeps only the later
		// one, so commit and rollback reach one of them while begin reaches both.
		this.childContexts = new Hashtable();
		for (int i = 0; i < contexts.length; i++)
			this.childContexts.put(contexts[i].getClass(), contexts[i]);

		this.childContextsArray = contexts;
	}

	/**
	 * Method used to get the array of contexts
	 * 
	 * @return ITransactionContextFactory[] array of contexts aggregated by this class
	 */
	private ITransactionContextFactory[] getContexts() {
		return this.childContextsArray;
	}

	/**
	 * Method used to begin all transactions held by this context
	 */
	public void begin(String application) throws PersistenceException {
		setApplication(application);

		ITransactionContextFactory[] contexts = getContexts();

		for (int i = 0; i < contexts.length; i++)
			contexts[i].begin(application);
	}

	/**
	 * Method used to commit transactions on aggregated contexts
	 */
	public void commit() throws PersistenceException {
		// call precommit first
		Enumeration e = childContexts.elements();
		// Every child is pre-committed before any child commits, so a failing preCommit leaves all
		// children uncommitted. Each child must implement ITransactionContextComposite or the cast
		// fails.
		while (e.hasMoreElements()) {
			ITransactionContextComposite context = (ITransactionContextComposite) e
					.nextElement();
			context.preCommit();
		}

		// call commit second
		e = childContexts.elements();
		while (e.hasMoreElements()) {
			ITransactionContextComposite context = (ITransactionContextComposite) e
					.nextElement();
			context.commit();
		}

		// Reached only if every child commit returns. After an exception the composite stays
		// uncommitted, so rollback still reaches the children.
		setCommitted();
	}

	/**
	 * Method used to rollback transactions on aggregated contexts
	 */
	public void rollback() throws PersistenceException {

		if (log.isDebugEnabled())
			log.debug(this.getThreadName() + " Rollback invoked: "
					+ this.getApplication() + " isCommitted: "
					+ this.isCommitted());

		// Once committed, rollback does nothing.
		if (!isCommitted()) {
			Enumeration e = childContexts.elements();
			while (e.hasMoreElements()) {
				ITransactionContextComposite context = (ITransactionContextComposite) e
						.nextElement();
				context.rollback();
			}
		}
	}

	/**
	 * Method used to get a particular aggregated transaction context given a
	 * particular type
	 */
	public ITransactionContext getTransactionContext(Class type)
			throws PersistenceException {

		// Matches the exact class only. A superclass or interface type is not found.
		if (this.childContexts.containsKey(type))
			return (ITransactionContext) this.childContexts.get(type);
		else {
			if (log.isDebugEnabled()) {
				log.debug("Current transactions: ");
				Enumeration e = this.childContexts.keys();
				while (e.hasMoreElements())
					log.debug("  " + e.nextElement());
			}

			throw new PersistenceException(
					"Cannot find transaction context of type: " + type);
		}
	}

	/**
	 * Each child's create() gives a fresh child. The new composite keeps the same child order as
	 * this one.
	 */
	public ITransactionContext create() throws PersistenceException {
		TransactionContextCompositeSpring txn = new TransactionContextCompositeSpring();

		txn.childContextsArray = new ITransactionContextFactory[this.childContextsArray.length];
		txn.childContexts = new Hashtable();

		for (int i = 0; i < this.childContextsArray.length; i++) {
			ITransactionContextFactory child = (ITransactionContextFactory)this.childContextsArray[i]
					.create();
			txn.childContextsArray[i] = child;
			txn.childContexts.put(child.getClass(), child);
		}

		return txn;
	}

	public String getXMLChanges() {
		return "";
	}

	public void addChangeXML(String xmlFragment) {
		// do nothing
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString());

		buffer.append(",thread: ").append(this.thread);
		buffer.append(",new transaction: ").append(isNewTransaction());
		buffer.append(",committed=").append(isCommitted());
		buffer.append(",application=").append(getApplication());

		buffer.append("]");

		return buffer.toString();
	}
}
