/*
 * Business object for user-role links that adds no queries of its own; it only tells the
 * DataBusinessObject base which DAO to use, a new one from UserRoleLinkDAOHome on each call.
 */
package com.cytelin.v21.star.domain.role;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDAOHome;

import java.rmi.RemoteException;

public class UserRoleLink extends DataBusinessObject implements IUserRoleLink {
    protected UserRoleLink() throws BOException, RemoteException {
    }

    protected IDbDAO getDAO() throws PersistenceConfigException {
        return UserRoleLinkDAOHome.create();
    }
}
