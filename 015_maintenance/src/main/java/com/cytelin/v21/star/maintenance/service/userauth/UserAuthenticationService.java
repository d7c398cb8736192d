/*
 * Authenticates a user by handing the login and password to a new IUserAuthentication domain
 * object from UserAuthenticationHome and returning its result as a PersistenceEntity; no state is
 * kept between calls.
 */
package com.cytelin.v21.star.maintenance.service.userauth;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.userauth.IUserAuthentication;
import com.cytelin.v21.star.domain.userauth.UserAuthenticationHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;

import java.rmi.RemoteException;

public class UserAuthenticationService extends BusinessObject implements IUserAuthenticationService
{
   /**
    * Creates a new instance of UserAuthenticationService
    */
   protected UserAuthenticationService() throws BOException, RemoteException
   {
      super();
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.cytelin.v21.star.maintenance.service.userauth.IUserAuthenticationService#authenticateUser(java.lang.String, java.lang.String)
    */
   public PersistenceEntity authenticateUser(String login, String password) throws BOException, RemoteException
   {
      PersistenceEntity authData = null;

      try
      {
         IUserAuthentication authDomain = UserAuthenticationHome.create();
         // A result of another type raises ClassCastException, which the general catch below turns
         // into a BOException.
         authData = (PersistenceEntity) authDomain.authenticateUser(login, password);
      }
      catch (RemoteException re)
      {
         log.error("Error authentication user", re);
         throw re;
      }
      catch (Exception boe)
      {
         // Reached for every failure except RemoteException, including BOException and runtime
         // exceptions; each is wrapped in a new BOException with the original as its cause.
         log.error("Error authentication user", boe);
         throw new BOException("Error authentication user", boe);
      }

      return authData;
   }
}
