/*
 * Implements IOrgStructTypeService by delegating each call to an IOrgStructType domain object,
 * created new through OrgStructTypeHome.create() each time; the class declares no fields.
 * Arguments go through unchanged, and results come back as OrgStructTypeDTO or RecordBlock. Errors
 * are logged at error level. save and delete rethrow the original BOException, while searchByName,
 * findByName and findByPrimaryKey wrap it in a new BOException carrying their own message.
 * RemoteException is always rethrown as is.
 */
package com.cytelin.v21.star.maintenance.service.organisation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisation.IOrgStructType;
import com.cytelin.v21.star.domain.organisation.OrgStructTypeHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class OrgStructTypeService extends BusinessObject implements IOrgStructTypeService
{
    /**
     * Protected; OrgStructTypeServiceHome obtains the service through DomainFactory instead of
     * calling this constructor.
     */
    protected OrgStructTypeService() throws BOException, java.rmi.RemoteException
    {
    }

    public void save(OrgStructTypeDTO anOrgStructTypeDTO)
        throws com.itellium.jack.bo.BOException, java.rmi.RemoteException
    {
        try
        {
            // A new domain object is created per call; nothing is cached here.
            IOrgStructType OrgStructType = OrgStructTypeHome.create();
            OrgStructType.save(anOrgStructTypeDTO);
        }
        catch(BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error saving OrgStructType", boe);
            }
            // Rethrown unchanged, so callers keep the domain layer's message.
            throw boe;
        }
        catch(RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error saving OrgStructType", re);
            }
            throw re;
        }
    }

    public void delete(OrgStructTypeDTO anOrgStructTypeDTO)
        throws BOException, RemoteException
    {
        // The guard avoids building the DTO string unless debug output is on.
        if (log.isDebugEnabled())
        {
            log.debug("OrgStructTypeService.delete dto=" + anOrgStructTypeDTO);
        }

        try
        {
            IOrgStructType OrgStructType = OrgStructTypeHome.create();
            OrgStructType.delete(anOrgStructTypeDTO);
        }
        catch(BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error deleting OrgStructType", boe);
            }
            throw boe;
        }
        catch(RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error deleting OrgStructType", re);
            }
            throw re;
        }
    }

    public RecordBlock searchByName(String orgStructTypeName, int searchType,
                                                       int recordPosition, int recordBlockSize)
        throws com.itellium.jack.bo.BOException, java.rmi.RemoteException
    {
        RecordBlock collection = null;
        IOrgStructType orgStructType;
        try
        {
            orgStructType = OrgStructTypeHome.create();
            // searchType, position and size go to the domain object unchanged; this method checks
            // none of them.
            collection = orgStructType.searchByName(orgStructTypeName, searchType,
                                                                        recordPosition, recordBlockSize);

            // With debug on, collection must be non-null and hold only OrgStructTypeDTO records,
            // or this block throws. For example, a returned block of 10 types logs one summary
            // line and 10 dto lines.
            if (log.isDebugEnabled())
            {
                log.debug("name=" + orgStructTypeName + " nameSearchType=" + searchType + " collection=" + collection.getSize());
                Iterator i = collection.getRecords().iterator();
                while (i.hasNext())
                {
                    OrgStructTypeDTO dto = (OrgStructTypeDTO) i.next();
                    log.debug("dto=" + dto);
                }
            }

            return collection;
        }
        catch(BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error searching OrgStructType", boe);
            }
            // Wrapped, so callers get a search-specific message with the domain error as its
            // cause.
            throw new BOException("Error searching OrgStructType", boe);
        }
        catch(RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error searching OrgStructType", re);
            }
            throw re;
        }
    }

    public OrgStructTypeDTO findByName(String name) throws BOException, RemoteException
    {
        IOrgStructType orgStructType;
        try
        {
            orgStructType = OrgStructTypeHome.create();
            // The domain findByName already returns OrgStructTypeDTO, so no cast is needed here,
            // unlike in findByPrimaryKey.
            OrgStructTypeDTO orgStructTypeDTO = orgStructType.findByName(name);
            return orgStructTypeDTO;
        }
        catch(BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding OrgStructType", boe);
            }
            // This message is the same as in findByPrimaryKey, so the log alone does not tell the
            // two lookups apart.
            throw new BOException("Error finding OrgStructType", boe);
        }
        catch(RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding OrgStructType", re);
            }
            throw re;
        }
    }

    public OrgStructTypeDTO findByPrimaryKey(PrimaryKey primaryKey)
        throws com.itellium.jack.bo.BOException, java.rmi.RemoteException
    {
        try
        {
            IOrgStructType OrgStructType = OrgStructTypeHome.create();
            // The result of findByPrimaryKey is cast to OrgStructTypeDTO; a result of another type
            // would raise a ClassCastException that is not caught here.
            OrgStructTypeDTO OrgStructTypeDTO = (OrgStructTypeDTO) OrgStructType.findByPrimaryKey(primaryKey);
            return OrgStructTypeDTO;

        }
        catch(BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding OrgStructType", boe);
            }
            throw new BOException("Error finding OrgStructType", boe);
        }
        catch(RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding OrgStructType", re);
            }
            throw re;
        }
    }
}
