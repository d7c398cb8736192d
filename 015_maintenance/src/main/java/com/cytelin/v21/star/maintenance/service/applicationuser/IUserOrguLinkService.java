package com.cytelin.v21.star.maintenance.service.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;

import java.rmi.RemoteException;

/**
 * Contract for UserOrguLink records: lookup by key or by a user and orgu pair, save with or
 * without the caller's transaction context, and delete. UserOrguLinkServiceHome.create() supplies
 * the implementation. UserOrguLinkService wraps lookup BOExceptions in new ones but rethrows save
 * and delete BOExceptions unchanged.
 */
public interface IUserOrguLinkService
{
    /*
     * Find the UserOrguLink by PrimaryKey i.e. UserOrguLinkId.
     * 
     * @param primaryKey   UserOrguLinkId
     * @return UserOrguLinkDTO
     * @throws BOException, RemoteException
    */
    public UserOrguLinkDTO findByPrimaryKey( PrimaryKey primaryKey )
    throws BOException, RemoteException;
    
    /**
     * Find UserOrguLinkDTO by UserId and OrguId.
     * 
     * @param userId
     * @param orguId
     * @return UserOrguLinkDTO
     * @throws BOException, RemoteException
     */
    public UserOrguLinkDTO fetchByUserIdOrguId( PrimaryKey userId,PrimaryKey orguId )
    throws BOException, RemoteException;
    
    /**
     * Saves the supplied UserOrguLinkDTO.
     * 
     * @param applicationUserDTO
     * @see UserOrguLinkService#save(UserOrguLinkDTO)
     * @see UserOrguLinkServiceHome#create()
     */
    public void save( UserOrguLinkDTO applicationUserDTO )
    throws BOException,RemoteException;

    /**
     * Saves the supplied UserOrguLinkDTO.
     * 
     * @param transactionContext
     * @param applicationUserDTO
     * @see UserOrguLinkService#save(ITransactionContext, UserOrguLinkDTO)
     * @see UserOrguLinkServiceHome#create()
     */
    public void save( ITransactionContext transactionContext,
            UserOrguLinkDTO applicationUserDTO )
    throws BOException,RemoteException;
    
    /**
     * Deletes the supplied UserOrguLinkDTO.
     * 
     * @param userOrguLinkDTO
     * @see UserOrguLinkService#delete(UserOrguLinkDTO)
     * @see UserOrguLinkServiceHome#create()
     */
    public void delete( UserOrguLinkDTO userOrguLinkDTO ) throws BOException,RemoteException;

}
