/*
 * Interface for DebugManager's two list queries, each returning a record collection and declaring
 * BOException and RemoteException.
 */
package com.cytelin.v21.star.domain.debug;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;
import java.util.Collection;

public interface IDebugManager {
    
    Collection fetchProductSkuList() throws BOException, RemoteException; 
    
    Collection fetchUnomSuspectList() throws BOException, RemoteException; 

}
