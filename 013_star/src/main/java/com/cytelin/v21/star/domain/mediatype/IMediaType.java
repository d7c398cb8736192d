package com.cytelin.v21.star.domain.mediatype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.mediatype.MediaTypeDTO;

import java.rmi.RemoteException;

/**
 * Media Type
 */
public interface IMediaType extends IDataBusinessObject {
    /**
     * Search for media types by name.
     * 
     * @param name		Name to search for.
     * @param searchType	How to search
     * @param start		The "page" to start on
     * @param blockSize	How many records per "page"
     * @return			The result of the search
     */
    public RecordBlock searchByName(
    	       String name, 
    	       int searchType,
    	       int start,
    	       int blockSize) 
        	throws BOException, RemoteException;

	/**
	 * Finds a payment media type by its type "const".
	 * 
	 * @param mediaTypeConst	The type to search for.
	 * @return					The media type for that type.
	 * @throws BOException
	 * @throws RemoteException
	 */
	public MediaTypeDTO findByMediaConst(int mediaTypeConst) 
			throws BOException, RemoteException;	
}
