/*
 * Business-object contract for link records keyed by an org-unit key and a product-group key. One
 * finder fetches a single link DTO using both keys. Two others page through all links for one key,
 * with startRow and rowCount choosing the slice returned in a RecordBlock. Each throws the Jack
 * BOException or RemoteException.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.product.OrguPrgpLinkDTO;

import java.rmi.RemoteException;

public interface IOrguPrgpLink extends IDataBusinessObject
{

    //---------------------------- Finder Methods ----------------------------//

    public OrguPrgpLinkDTO fetchByPrimaryKeyFields( PrimaryKey opkOrgu, PrimaryKey opkPrgp )
    	throws BOException, RemoteException;

    public RecordBlock searchByOrguKey( PrimaryKey opkOrgu, int startRow, int rowCount )
    	throws BOException, RemoteException;
    
    public RecordBlock searchByPrgpKey( PrimaryKey opkPrgp, int startRow, int rowCount )
    	throws BOException, RemoteException;
}
