package com.cytelin.v21.star.maintenance.service.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.menu.MenuFunctionDTO;

import java.rmi.RemoteException;

/**
 * Service contract for menu functions. Every method declares RemoteException as well as
 * BOException, so callers must handle both. The row limits and the search-type ints are passed
 * unchanged to IMenuFunction by MenuFunctionService, so their meaning and valid ranges are set in
 * the domain layer, not here.
 */
public interface IMenuFunctionService {


  /**
   * save.
   * 
   * @param menuFunction MenuFunctionDTO
   * @throws BOException
   * @throws RemoteException
   */
  void save(MenuFunctionDTO menuFunction) throws BOException, RemoteException;


  /**
   * delete.
   * 
   * @param menuFunction MenuFunctionDTO
   * @throws BOException
   * @throws RemoteException
   */
  void delete(MenuFunctionDTO menuFunction) throws BOException, RemoteException;


  /**
   * findByPrimaryKey.
   * 
   * @param primaryKey PrimaryKey
   * @return MenuFunctionDTO
   * @throws BOException
   * @throws RemoteException
   */
  MenuFunctionDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;


  /**
   * fetch all menu functions grouped by program.
   * 
   * @return RecordBlock
   * @throws BOException
   * @throws RemoteException
   */
  RecordBlock fetchAllGroupByProgram(int maxRowsToFetch, int maxRowsToReturn) throws BOException, RemoteException;


  /**
   * search by name.
   * 
   * @param functionName String
   * @param functionNameSearchType int
   * @param maxRowsToFetch int
   * @param maxRowsToReturn int
   * @return RecordBlock
   * @throws BOException
   * @throws RemoteException
   */
  RecordBlock searchByName(String functionName, int functionNameSearchType, int maxRowsToFetch, int maxRowsToReturn)
      throws BOException, RemoteException;


  /**
   * searchByNameAndStateFile.
   * 
   * @param functionName String
   * @param functionNameSearchType int
   * @param stateFile String
   * @param stateFileSearchType int
   * @param maxRowsToFetch int
   * @param maxRowsToReturn int
   * @return recordBlock RecordBlock
   * @throws BOException
   * @throws RemoteException
   */
  RecordBlock searchByNameAndStateFile(String functionName, int functionNameSearchType, String stateFile,
      int stateFileSearchType, int maxRowsToFetch, int maxRowsToReturn) throws BOException, RemoteException;

}
