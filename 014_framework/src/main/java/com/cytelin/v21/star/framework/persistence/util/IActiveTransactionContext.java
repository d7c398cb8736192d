/*
 * Contract for tracking a transaction's current application and whether it is the parent
 * transaction.
 */
package com.cytelin.v21.star.framework.persistence.util;

public interface IActiveTransactionContext
{
    public void addApplication(String application);

    public boolean isParentTransaction();

    public void removeApplication();

    public String getCurrentApplication();
}
