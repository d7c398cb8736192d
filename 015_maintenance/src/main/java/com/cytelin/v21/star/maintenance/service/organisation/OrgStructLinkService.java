/*
 * Implements IOrgStructLinkService as a thin delegating layer over the unit/structure-type link
 * domain object. Each method creates a new IOrgUnitOrgStructTypeLink through
 * OrgUnitOrgStructTypeLinkHome.create(), forwards its arguments unchanged and returns the result;
 * the class declares no fields. Failures are logged at error level through the inherited log. save
 * and delete rethrow the original BOException, while the find and fetch methods wrap it in a new
 * BOException with their own message. Every method rethrows RemoteException as is. With debug
 * logging on, the fetch methods also log the record count and each returned DTO.
 */
package com.cytelin.v21.star.maintenance.service.organisation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisation.IOrgUnitOrgStructTypeLink;
import com.cytelin.v21.star.domain.organisation.OrgUnitOrgStructTypeLinkHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.organisation.OrgUnitOrgStructTypeLinkDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class OrgStructLinkService extends BusinessObject implements IOrgStructLinkService
{
    /**
     * Protected, so outside this package only subclasses can call it; OrgStructLinkServiceHome
     * gets an instance from DomainFactory instead of constructing one.
     */
    protected OrgStructLinkService() throws BOException, java.rmi.RemoteException
    {
    }

    public void save(OrgUnitOrgStructTypeLinkDTO anOrgUnitOrgStructTypeLinkDTO)
            throws com.itellium.jack.bo.BOException, java.rmi.RemoteException
    {
        try
        {
            // A new domain object is created on every call; nothing is cached in this service.
            IOrgUnitOrgStructTypeLink OrgStructTypeLink = OrgUnitOrgStructTypeLinkHome.create();
            OrgStructTypeLink.save(anOrgUnitOrgStructTypeLinkDTO);
        }
        catch(BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error saving OrgUnitOrgStructTypeLink", boe);
            }
            // The original BOException is rethrown, so callers see the domain layer's own type and
            // message.
            throw boe;
        }
        catch(RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error saving OrgUnitOrgStructTypeLink", re);
            }
            throw re;
        }
    }

    public void delete(OrgUnitOrgStructTypeLinkDTO anOrgUnitOrgStructTypeLinkDTO)
        throws BOException, RemoteException
    {
        // The guard means the DTO's string form is built only when debug output is enabled.
        if (log.isDebugEnabled())
        {
            log.debug("OrgStructTypeService.delete dto=" + anOrgUnitOrgStructTypeLinkDTO);
        }

        try
        {
            IOrgUnitOrgStructTypeLink OrgStructTypeLink = OrgUnitOrgStructTypeLinkHome.create();
            OrgStructTypeLink.delete(anOrgUnitOrgStructTypeLinkDTO);
        }
        catch(BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error deleting OrgUnitOrgStructTypeLink", boe);
            }
            // Rethrown unwrapped, matching save.
            throw boe;
        }
        catch(RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error deleting OrgUnitOrgStructTypeLink", re);
            }
            throw re;
        }
    }

    public OrgUnitOrgStructTypeLinkDTO findByPrimaryKey(PrimaryKey primaryKey)
        throws com.itellium.jack.bo.BOException, java.rmi.RemoteException
    {
        try
        {
            IOrgUnitOrgStructTypeLink OrgStructTypeLink = OrgUnitOrgStructTypeLinkHome.create();
            // The domain result is cast to the link DTO; a result of another type would throw
            // ClassCastException, which neither catch clause handles.
            OrgUnitOrgStructTypeLinkDTO orgUnitOrgStructTypeLinkDTO = (OrgUnitOrgStructTypeLinkDTO) OrgStructTypeLink.findByPrimaryKey(primaryKey);
            return orgUnitOrgStructTypeLinkDTO;

        }
        catch(BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding OrgUnitOrgStructTypeLink", boe);
            }
            // Unlike save and delete, this method wraps the BOException, so callers get this
            // message with the domain error as its cause.
            throw new BOException("Error finding OrgUnitOrgStructTypeLink", boe);
        }
        catch(RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding OrgUnitOrgStructTypeLink", re);
            }
            // RemoteException passes through unwrapped here, as in every method of this class.
            throw re;
        }
    }

    public RecordBlock fetchByOrgUnit(PrimaryKey orgUnitPK, int recordPosition, int recordBlockSize)
            throws com.itellium.jack.bo.BOException, java.rmi.RemoteException
    {
        RecordBlock records = null;
        IOrgUnitOrgStructTypeLink orgStructLink;
        try
        {
            orgStructLink = OrgUnitOrgStructTypeLinkHome.create();
            // recordPosition and recordBlockSize reach the domain object unchanged; this method
            // does no range check on them.
            records = orgStructLink.fetchByOrgUnit(orgUnitPK, recordPosition, recordBlockSize);

            // This block reads the result only when debug is on. It then needs records to be
            // non-null and every record to be an OrgUnitOrgStructTypeLinkDTO, or the cast in the
            // loop throws. With debug off, the block is returned exactly as received.
            if (log.isDebugEnabled())
            {
                log.debug("orgUnit: " + orgUnitPK + " records: " + records.getSize());
                // The loop walks the whole returned block, so the debug output grows with it: for
                // example, 50 returned links give one count line followed by 50 dto lines.
                Iterator i = records.getRecords().iterator();
                while (i.hasNext())
                {
                    OrgUnitOrgStructTypeLinkDTO dto = (OrgUnitOrgStructTypeLinkDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }

            return records;
        }
        catch(BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding OrgUnitOrgStructTypeLinks", boe);
            }
            // The wrapped message is the plural one that all four fetch methods share.
            throw new BOException("Error finding OrgUnitOrgStructTypeLinks", boe);
        }
        catch(RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding OrgUnitOrgStructTypeLinks", re);
            }
            throw re;
        }
    }

    /**
     * The structure type key is a SimplePrimaryKey here, while the other fetch methods take
     * PrimaryKey.
     */
    public RecordBlock fetchByOrgStructType(SimplePrimaryKey orgStructTypePK,
                                            PrimaryKey orgUnitPK, int recordPosition, int recordBlockSize)
            throws com.itellium.jack.bo.BOException, java.rmi.RemoteException
    {
        RecordBlock records = null;
        IOrgUnitOrgStructTypeLink orgStructLink;
        try
        {
            orgStructLink = OrgUnitOrgStructTypeLinkHome.create();

            records = orgStructLink.fetchByOrgStructType(orgStructTypePK, orgUnitPK, recordPosition, recordBlockSize);

            // This is the same debug dump as fetchByOrgUnit, with the same non-null and cast
            // requirements; the message logs only the unit key, not the type key.
            if (log.isDebugEnabled())
            {
                log.debug("orgUnit: " + orgUnitPK + " records: " + records.getSize());
                Iterator i = records.getRecords().iterator();
                while (i.hasNext())
                {
                    OrgUnitOrgStructTypeLinkDTO dto = (OrgUnitOrgStructTypeLinkDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }

            return records;
        }
        catch(BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding OrgUnitOrgStructTypeLinks", boe);
            }
            throw new BOException("Error finding OrgUnitOrgStructTypeLinks", boe);
        }
        catch(RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding OrgUnitOrgStructTypeLinks", re);
            }
            throw re;
        }
    }

    /**
     * Forwards all five arguments in the same order; it differs from fetchByTypeOrgUnit only by
     * the added parent unit key.
     */
    public RecordBlock fetchByTypeOrgUnitParent(PrimaryKey orgStructTypePK,
                                                            PrimaryKey orgUnitPK,
                                                            PrimaryKey parentOrgUnitPK, int recordPosition, int recordBlockSize)
            throws com.itellium.jack.bo.BOException, java.rmi.RemoteException
    {
        RecordBlock records = null;
        IOrgUnitOrgStructTypeLink orgStructLink;
        try
        {
            orgStructLink = OrgUnitOrgStructTypeLinkHome.create();

            records = orgStructLink.fetchByTypeOrgUnitParent(orgStructTypePK, orgUnitPK,
                                                                parentOrgUnitPK, recordPosition, recordBlockSize);

            // The debug line names only orgUnitPK; the type and parent keys are not logged.
            if (log.isDebugEnabled())
            {
                log.debug("orgUnit: " + orgUnitPK + " records: " + records.getSize());
                Iterator i = records.getRecords().iterator();
                while (i.hasNext())
                {
                    OrgUnitOrgStructTypeLinkDTO dto = (OrgUnitOrgStructTypeLinkDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }

            return records;
        }
        catch(BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding OrgUnitOrgStructTypeLinks", boe);
            }
            throw new BOException("Error finding OrgUnitOrgStructTypeLinks", boe);
        }
        catch(RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding OrgUnitOrgStructTypeLinks", re);
            }
            throw re;
        }
    }

    /**
     * Forwards the type key, unit key, position and size in that order; error handling matches the
     * other fetch methods.
     */
    public RecordBlock fetchByTypeOrgUnit(PrimaryKey orgStructTypePK,
                                                      PrimaryKey orgUnitPK,
                                                      int recordPosition, int recordBlockSize)
            throws com.itellium.jack.bo.BOException, java.rmi.RemoteException
    {
        RecordBlock records = null;
        IOrgUnitOrgStructTypeLink orgStructLink;
        try
        {
            orgStructLink = OrgUnitOrgStructTypeLinkHome.create();
            records = orgStructLink.fetchByTypeOrgUnit(orgStructTypePK, orgUnitPK,
                                                                recordPosition, recordBlockSize);

            if (log.isDebugEnabled())
            {
                log.debug("orgUnit: " + orgUnitPK + " records: " + records.getSize());
                Iterator i = records.getRecords().iterator();
                while (i.hasNext())
                {
                    OrgUnitOrgStructTypeLinkDTO dto = (OrgUnitOrgStructTypeLinkDTO) i.next();
                    log.debug("dto: " + dto);
                }
            }

            return records;
        }
        catch(BOException boe)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding OrgUnitOrgStructTypeLinks", boe);
            }
            throw new BOException("Error finding OrgUnitOrgStructTypeLinks", boe);
        }
        catch(RemoteException re)
        {
            if (log.isErrorEnabled())
            {
                log.error("Error finding OrgUnitOrgStructTypeLinks", re);
            }
            throw re;
        }
    }
}
