package com.cytelin.v21.star.maintenance.service.mediatype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.mediatype.MediaTypeDTO;

import java.rmi.RemoteException;

/**
 * Maintenance operations on media types. Every method declares RemoteException as well as
 * BOException, so callers must handle both. MediaTypeService passes searchType and the paging
 * arguments of search straight through to the domain layer. The meaning of each searchType value
 * is therefore not fixed here.
 */
public interface IMediaTypeService {

    /**
     * Saves the given media type.
     * 
     * @param dto
     * @throws BOException,RemoteException
     */
    void save(MediaTypeDTO dto) throws BOException,RemoteException;

    /**
     * Deletes the given media type.
     * 
     * @param dto
     * @throws BOException,RemoteException
     */
    void delete(MediaTypeDTO dto) throws BOException,RemoteException;

    /**
     * Searches media types by name, matched according to searchType,
     * returning a block of records.
     * 
     * @param name
     * @param searchType
     * @param startRecord
     * @param blockSize
     * @throws BOException,RemoteException
     */
    RecordBlock search(String name, int searchType, int startRecord, int blockSize) throws BOException,RemoteException;

    /**
     * Finds a media type by its primary key.
     * 
     * @param primaryKey
     * @throws BOException,RemoteException
     */
    MediaTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException,RemoteException;

    /**
     * Finds a media type by its media constant.
     * 
     * @param mediaTypeConst
     * @throws BOException,RemoteException
     */
    MediaTypeDTO findByMediaConst(int mediaTypeConst) throws BOException,RemoteException;
   

}
