/*
 * Groups several transaction contexts, named by a comma-separated alias list, and passes begin,
 * commit and rollback to each child in list order. The public constructor resolves every alias
 * through TransactionContextHome.getManagerByAlias. It stores the children both in an array, which
 * fixes their order, and in a Hashtable keyed by class, which getTransactionContext searches.
 * create builds a new composite whose children are the results of each stored child's own create.
 * The composite keeps no change XML of its own.
 */
package com.cytelin.v21.star.framework.persistence.util;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

public class TransactionContextComposite extends BaseTransactionContext
{
    /**
     * This hides the inherited log field, and code in this class writes to this one.
     */
    protected final ILog log = LogFactory.getLog(this.getClass());

    /**
     * Keys are each child's runtime class, so two children of the same class keep only the later
     * one in the map, while the array keeps both.
     */
    private Hashtable childContexts = null;
    private ITransactionContextFactory[] childContextsArray = null;

    /**
     * Only create uses this constructor; it leaves both child fields null until create fills them.
     */
    private TransactionContextComposite()
    {
        super("");
    }
    public TransactionContextComposite(String subContexts)
    {
        super(subContexts);

        ITransactionContextFactory[] contexts = null;
        // Consecutive commas give no empty token, so "a,,b" yields two aliases, but "a, ,b" yields
        // a blank token that is trimmed to "" and then looked up.
        StringTokenizer st = new StringTokenizer(subContexts, ",");

        List list = new ArrayList();
        while (st.hasMoreTokens())
        {
            String token = st.nextToken().trim();

            // Each alias has to resolve to an ITransactionContextFactory: toArray below stores
            // into that array type and throws ArrayStoreException otherwise, and a null result
            // fails in setContexts on getClass.
            ITransactionContext nextContext = TransactionContextHome.getManagerByAlias(token);

            list.add(nextContext);
        }

        contexts = new ITransactionContextFactory[list.size()];
        contexts = (ITransactionContextFactory[])list.toArray(contexts);


        if (log.isDebugEnabled()) {
            log.debug("contexts: " + StringUtils.toCommaDelimitedString(contexts));
        }

        setContexts(contexts);
     }

    private void setContexts(ITransactionContextFactory[] contexts)
    {
        childContexts = new Hashtable();
        for (int i = 0; i < contexts.length; i++)
        {
            childContexts.put(contexts[i].getClass(), contexts[i]);
        }
        childContextsArray = contexts;
    }

    private ITransactionContextFactory[] getContexts()
    {
        return childContextsArray;
    }

    public void begin(String application) throws PersistenceException
    {
        ITransactionContext[] contexts = getContexts();
        // Children begin in alias order, and an exception from one child leaves the later children
        // not begun.
        for (int i = 0; i < contexts.length; i++)
        {
            contexts[i].begin(application);
        }
    }

    public void commit() throws PersistenceException
    {
        ITransactionContext[] contexts = getContexts();
        // commit and rollback walk the array, in alias order. An
        // exception from one child ends the commit loop, and the remaining children are skipped.
        for (int i = 0; i < contexts.length; i++)
        {
            contexts[i].commit();
        }
    }

    public void rollback() throws PersistenceException
    {
        ITransactionContext[] contexts = getContexts();
        // Only the first failure is kept, and the loop still rolls back every child. With children
        // A, B and C where A and C fail, all three are tried and A's exception is thrown.
        PersistenceException failure = null;
        for (int i = 0; i < contexts.length; i++)
        {
            try
            {
                contexts[i].rollback();
            }
            catch (PersistenceException ex)
            {
                if (failure == null)
                    failure = ex;
            }
        }
        if (failure != null)
            throw failure;
    }


    public ITransactionContext getTransactionContext(Class type) throws PersistenceException
    {
        // The lookup matches the exact runtime class only; passing a superclass or interface
        // misses and throws.
        if(childContexts.containsKey(type))
            return (ITransactionContext)childContexts.get(type);
        else
        {
            if (log.isDebugEnabled())
            {
                log.debug("Current transactions: ");
                Enumeration e = childContexts.keys();
                while (e.hasMoreElements())
                {
                    log.debug("  " + e.nextElement());
                }
            }

            throw new PersistenceException("Cannot find transaction context of type: " + type);
        }
    }

    /**
     * Fragments passed to the composite are dropped; they are not forwarded to the children.
     */
    public void addChangeXML(String xmlFragment)
    {
    }

    public ITransactionContext create() throws PersistenceException
    {
        TransactionContextComposite txn = new TransactionContextComposite();

        // The new arrays keep the prototype order, so the copy begins, commits and rolls back its
        // children in the same sequence.
        txn.childContextsArray = new ITransactionContextFactory[childContextsArray.length];

        txn.childContexts = new Hashtable();
        for (int i = 0; i < childContextsArray.length; i++)
        {
            // A child's create must return an ITransactionContextFactory, or this cast throws
            // ClassCastException.
            ITransactionContextFactory child = (ITransactionContextFactory)childContextsArray[i].create();
            txn.childContextsArray[i] =  child;
            txn.childContexts.put(child.getClass(),  child);

        }

        return txn;


    }

    public String getXMLChanges()
    {
        // This returns an empty string whatever the children have recorded.
        return "";
    }


}
