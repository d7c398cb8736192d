package com.cytelin.v21.star.domain.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.menu.MenuNodeDTO;

import java.rmi.RemoteException;

/**
 * Menu Node Business Object
 */

public interface IMenuNode extends IDataBusinessObject {

    /**
     * Fetches Menu Nodes that have no parent (top level) in a record block
     * 
     * @return the result of the fetch
     */
    public RecordBlock fetchTopLevelNodes() throws BOException, RemoteException;
    
    /**
     * Finds a menu node by its display name.
     * 
     * @return the result of the fetch
     */
	public MenuNodeDTO findByNodeName(String nodeName) throws BOException, RemoteException;
	   
}
