/*
 * Maintenance-side media type service that hands save, delete, name search and the two finders to
 * the domain object returned by MediaTypeHome.create(), fetched afresh in each method. Save has no
 * handling of its own, delete logs and rethrows failures unchanged, and the search and finders log
 * and then wrap a BOException in a new one while rethrowing a RemoteException as is. The search
 * also logs its result size and every record when debug logging is on.
 */
package com.cytelin.v21.star.maintenance.service.mediatype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.mediatype.IMediaType;
import com.cytelin.v21.star.domain.mediatype.MediaTypeHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.mediatype.MediaTypeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class MediaTypeService extends BusinessObject implements IMediaTypeService {

    /**
     * Protected constructor; superclass setup runs first and its exceptions propagate.
     */
    protected MediaTypeService() throws BOException,RemoteException {
        super();
    }

    /**
     * Chains lookup and save in one expression, so any exception from either reaches the caller
     * without logging.
     */
    public void save(MediaTypeDTO dto) throws BOException,RemoteException {
        MediaTypeHome.create().save(dto);
    }
    
    /**
     * Logs the DTO at debug level before deleting; both exception types are logged and the
     * original instance rethrown.
     */
    public void delete (MediaTypeDTO dto) throws BOException,RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("MediaTypeService.delete dto="+ dto);
        }
        try {
            IMediaType mediaType = MediaTypeHome.create();
            mediaType.delete(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving MediaType",boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving MediaType",re);
            }
            throw re;
        }
    }    

    /**
     * Delegates to the domain's searchByName with the paging arguments unchanged; a BOException
     * becomes a new BOException with the original as cause.
     */
    public RecordBlock search(String name, int searchType, int startRecord, int blockSize) throws BOException,RemoteException {
        RecordBlock collection = null;

        try {
            IMediaType mediaType = MediaTypeHome.create();

            collection = mediaType.searchByName(name, searchType, startRecord, blockSize);

            // Only with debug enabled are the size and each record logged; every record is cast to
            // MediaTypeDTO.
            if (log.isDebugEnabled()) {
                log .debug("name=" + name + " searchType=" + searchType + " collection=" + collection.getSize());
                Iterator i = collection.getRecords().iterator();
                while (i.hasNext()) {
                    MediaTypeDTO dto = (MediaTypeDTO) i.next();
                    log.debug("dto="+dto);
                }
            }
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching MediaType", boe);
            }
            throw new BOException("Error searching MediaType", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching MediaType",re);
            }
            throw re;
        }
        return collection;
    }

    public MediaTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException,RemoteException {
        try {
            IMediaType mediaType = MediaTypeHome.create();
            // A result of another type raises ClassCastException, which neither catch clause
            // intercepts.
            MediaTypeDTO mediaTypeDTO = (MediaTypeDTO) mediaType.findByPrimaryKey(primaryKey);
            return mediaTypeDTO;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Payment media type", boe);
            }
            throw new BOException("Error finding Payment media type", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Payment media type", re);
            }
            throw re;
        }
    }
    
    /**
     * Looks up by the integer media constant, with the same log-and-wrap handling as
     * findByPrimaryKey.
     */
    public MediaTypeDTO findByMediaConst(int mediaTypeConst) throws BOException,RemoteException {
        try {
            IMediaType mediaType = MediaTypeHome.create();
            MediaTypeDTO mediaTypeDTO = mediaType.findByMediaConst(mediaTypeConst);
            return mediaTypeDTO;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Payment media type", boe);
            }
            throw new BOException("Error finding Payment media type", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Payment media type", re);
            }
            throw re;
        }
    }
}
