package com.cytelin.v21.star.maintenance.service.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.menu.MenuNodeDTO;

import java.rmi.RemoteException;

/**
 * Service contract for menu nodes. Save and delete come with and without an ITransactionContext,
 * so the caller can choose to supply its own context. All methods declare RemoteException as well
 * as BOException. fetchTopLevelNodes takes no row limits, unlike the item and function fetches.
 */
public interface IMenuNodeService {

  /**
   * save.
   * 
   * @param menuNode MenuNodeDTO
   * @throws BOException
   * @throws RemoteException
   */

  void save(MenuNodeDTO menuNode) throws BOException, RemoteException;


  /**
   * save.
   * 
   * @param transactionContext ITransactionContext
   * @param menuNode MenuNodeDTO
   * @throws BOException
   * @throws RemoteException
   */
  void save(ITransactionContext transactionContext, MenuNodeDTO menuNode) throws BOException, RemoteException;


  /**
   * delete.
   * 
   * @param menuNode MenuNodeDTO
   * @throws BOException
   * @throws RemoteException
   */
  void delete(MenuNodeDTO menuNode) throws BOException, RemoteException;


  /**
   * delete within the given transaction context.
   * 
   * @param transactionContext ITransactionContext
   * @param menuNode MenuNodeDTO
   * @throws BOException
   * @throws RemoteException
   */
  void delete(ITransactionContext transactionContext, MenuNodeDTO menuNode) throws BOException, RemoteException;


  /**
   * findByPrimaryKey.
   * 
   * @param primaryKey PrimaryKey
   * @return MenuNodeDTO
   * @throws BOException
   * @throws RemoteException
   */
  MenuNodeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;


  /**
   * fetch only the top-level nodes
   * 
   * @return RecordBlock
   * @throws BOException
   * @throws RemoteException
   */
  RecordBlock fetchTopLevelNodes() throws BOException, RemoteException;


  /**
   * Find a node by node name.
   * 
   * @param nodeName String
   * @return MenuNodeDTO
   * @throws BOException
   * @throws RemoteException
   */
  MenuNodeDTO findByNodeName(String nodeName) throws BOException, RemoteException;

}
