package com.cytelin.v21.star.domain.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * To fetch the Main Menu Items
 */
public interface IMenuFunction extends IDataBusinessObject {

   /**
     * Fetches all MenuFunctions joined to MenuGroups and grouped by Program Name
     * 
     */
    public RecordBlock fetchAllGroupByProgram(
       int start,
       int blockSize) 
        throws BOException, RemoteException;

   /**
	 * Search for functions by name.
	 */
	public RecordBlock searchByName(
		String name,
		int nameSearchType,
		int start,
		int blockSize) 
		throws BOException, RemoteException;

   /**
	* Search for menufunctions by name and state file.
	*/
   public RecordBlock searchByNameAndStateFile(
	  String name,
	  int nameSearchType,
	  String stateFile,
	  int stateFileSearchType,
	  int start,
	  int blockSize) 
	  throws BOException, RemoteException;

}
