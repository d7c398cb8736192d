/*
 * Abstract base for transaction contexts. It holds the state flags that subclasses read and set,
 * an application name and a list of XML change fragments. addChangeXML appends fragments,
 * preCommit passes them with the application to PostDatabaseChangeHome.databaseChanged, and
 * getXMLChanges joins them into one string. create, begin(String), commit and rollback from the
 * interfaces are left to subclasses.
 */
package com.cytelin.v21.star.framework.persistence.util;

import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PostDatabaseChangeHome;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseTransactionContext implements ITransactionContextFactory
{
    protected final ILog log = LogFactory.getLog(this.getClass());

    private boolean committed = false;
    private boolean newTransaction = false;
    private boolean preCommitInvoked = false;
    private boolean preRollbackInvoked = false;
    private String application = null;
    private List xmlChanges = null;


    /**
     * The parameter is ignored; the constructor only creates the empty list, so xmlChanges is
     * non-null from construction on.
     */
    public BaseTransactionContext(String parameter)
    {
        this.xmlChanges=new ArrayList();
    }

    public void begin() throws PersistenceException
    {
        // The no-argument form throws an unchecked exception instead of the declared
        // PersistenceException, so callers have to use begin(String).
        throw new UnsupportedOperationException("You must use begin(String)");
    }

    public ITransactionContext getTransactionContext(Class type) throws com.cytelin.v21.star.framework.persistence.PersistenceException
    {
        // Only an exact runtime-class match returns this; a superclass or interface passed as type
        // throws.
        if(type.equals(getClass()))
            return this;
        throw new com.cytelin.v21.star.framework.persistence.PersistenceException("Cannot find transaction context of type: " + type);
    }

    protected boolean isCommitted()
    {
        return committed;
    }

    protected void setCommitted()
    {
        this.committed = true;
    }

    public String getApplication()
    {
        return application;
    }

    public void setApplication(String application)
    {
        this.application = application;
    }

    public void addChangeXML(String xmlFragment)
    {
        xmlChanges.add(xmlFragment);
    }

    protected List getChangeXML()
    {
        return xmlChanges;
    }

    public String getXMLChanges()
    {
        // 1000 is only the starting capacity, and the buffer grows past it as needed.
        StringBuffer sb = new StringBuffer(1000);

        // No fragments gives an empty string; fragments "a" and "b" give "a\nb\n", with a newline
        // after each one, the last included.
        if ( getChangeXML() == null ||
             getChangeXML().size() == 0 )
            return "";

        Iterator i = getChangeXML().iterator();

        while (i.hasNext())
        {
            sb.append((String)i.next());
            sb.append("\n");
        }

        return sb.toString();
    }

    protected boolean isNewTransaction()
    {
        return newTransaction;
    }
    protected void setNewTransaction(boolean newTransaction)
    {
        this.newTransaction = newTransaction;
    }
    protected boolean isPreCommitInvoked()
    {
        return preCommitInvoked;
    }
    protected void setPreCommitInvoked(boolean preCommitInvoked)
    {
        this.preCommitInvoked = preCommitInvoked;
    }

    protected boolean isPreRollbackInvoked()
    {
        return preRollbackInvoked;
    }
    protected void setPreRollbackInvoked(boolean preRollbackInvoked)
    {
        this.preRollbackInvoked = preRollbackInvoked;
    }
    protected String getThreadName()
    {
        // Prefixes the current thread's name, e.g. a thread named main gives "Thread:main".
        return "Thread:" + Thread.currentThread().getName();
    }

    public void preCommit() throws com.cytelin.v21.star.framework.persistence.PersistenceException
    {
        // The flag is set before databaseChanged runs, so it stays true even if that call throws.
        this.preCommitInvoked = true;

        // The array is sized to the list so toArray fills it in place; addChangeXML only accepts
        // Strings, so the cast holds.
        String[] changes = new String[this.getChangeXML().size()];
        changes = (String[])this.getChangeXML().toArray(changes);
        PostDatabaseChangeHome.getInstance().databaseChanged(this.getApplication(),changes);

    }

    public void preRollback() throws com.cytelin.v21.star.framework.persistence.PersistenceException
    {
        this.preRollbackInvoked = true;
    }

}
