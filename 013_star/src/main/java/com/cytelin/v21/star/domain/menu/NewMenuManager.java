/*
 * Loads a user's menu inside a transaction run by TransactionPattern. The body calls the
 * NewMenuDAO for the user and returns the record it holds, which is cast to INewMenu, so that
 * record must be an INewMenu or a ClassCastException follows.
 */
package com.cytelin.v21.star.domain.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.menu.NewMenuDAOHome;

import java.rmi.RemoteException;

public class NewMenuManager implements INewMenuManager {

    /**
     * Fetch the menu for the given user
     *
     * @return the user's menu
     * @exception BOException, RemoteException
     */
    public INewMenu getMenu(final ApplicationUserDTO user) throws
            BOException, RemoteException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext) throws
                    PersistenceException {
                // The transactionContext argument is not passed on; the DAO receives only the
                // user.
                return NewMenuDAOHome.create().getMenu(user).getRecord();
            }
        };

        return (INewMenu)TransactionPattern.invokeTransactionPattern(txnBody);
    }

}
