/*
 * Serves reasons to callers of the reason service interface by passing every request to a domain
 * manager obtained from ReasonManagerHome.create() on each call, so no manager is kept between
 * calls. Saves and deletes pass the caller's object through unchanged, lookups return a single
 * reason, and searches and fetches return a RecordBlock built by the manager. Every method logs a
 * failure through the inherited log before passing it on, and rethrows RemoteException as caught.
 * Save and delete rethrow the original BOException, while the lookup, search and fetch methods
 * wrap it in a new BOException whose cause is the original, so callers of those must read
 * getCause() for the manager's own error.
 */
package com.cytelin.v21.star.maintenance.service.reason;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.reason.IReasonType;
import com.cytelin.v21.star.domain.reason.ReasonManagerHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;

/**
 * Implements IReasonService
 *
 */
public class ReasonService extends BusinessObject implements IReasonService {

    /**
     * Constructor for ReasonService
     * @throws BOException
     * @throws RemoteException
     */
    protected ReasonService() throws BOException, RemoteException {
    }

    /**
     * @see IReasonService#save(IReason)
     */
    public void save(IReason dto) throws BOException, RemoteException {

        // The manager is created inside the try, so a failure to obtain it is logged and rethrown
        // by the same catch blocks as a failure of the save itself.
        try {
            ReasonManagerHome.create().save(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving Reason", boe);
            }
            // The exception is rethrown exactly as caught, so callers see the manager's own
            // BOException and message, unlike the lookup methods below, which wrap it.
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving Reason", re);
            }
            throw re;
        }
    }

    /**
     * @see IReasonService#delete(IReason)
     */
    public void delete(IReason dto) throws BOException, RemoteException {
        // Concatenating dto calls its toString, and the guard keeps that cost off the path where
        // debug logging is disabled.
        if (log.isDebugEnabled()) {
            log.debug("ReasonService.delete dto=" + dto);
        }
        try {
            ReasonManagerHome.create().delete(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error deleting Reason", boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error deleting Reason", re);
            }
            throw re;
        }

    }

    /**
     * 
     * @see IReasonService#searchByReasonCode(IOrganisationalUnitBE,
     *      IReasonType, String, int)
     */
    public RecordBlock searchByReasonCode(IOrganisationalUnitBE orgUnit,
            IReasonType reasonType, String reasonCode, int searchType) throws BOException,
            RemoteException {

        // Assigned only when the manager call returns normally; every exception leaves the method
        // by a throw, so the return below is reached only after a completed search.
        RecordBlock collection = null;
        try {
            collection = ReasonManagerHome.create().searchByReasonCode(orgUnit,
                    reasonType, reasonCode, searchType);
            // getSize is read only for this debug line and reports how many records the manager
            // placed in the block.
            if (log.isDebugEnabled()) {
                log.debug("reasonCode=" + reasonCode + " reasonCodeSearchType="
                        + searchType + " collection=" + collection.getSize());
            }
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Reason", boe);
            }
            // Wrapping hands the caller a fixed message with the manager's exception as its cause,
            // so the original message sits one level down in the chain.
            throw new BOException("Error searching Reason", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Reason", re);
            }
            throw re;
        }
        return collection;
    }

    /**
     * @see IReasonService#findByReasonCode(IOrganisationalUnitBE,
     *      IReasonType, String)
     */
    public IReason findByReasonCode(IOrganisationalUnitBE orgUnit,
            IReasonType reasonType, String reasonCode) throws BOException,
            RemoteException {

        try {
            // The manager's result is returned without any check, so whatever it yields for an
            // unknown code reaches the caller unchanged.
            return ReasonManagerHome.create().findByReasonCode(orgUnit,
                    reasonType, reasonCode);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Reason", boe);
            }
            throw new BOException("Error finding Reason", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Reason", re);
            }
            throw re;
        }
    }

    /**
     * @see IReasonService#searchByReasonDescription(IOrganisationalUnitBE,
     *      IReasonType, String, int)
     */
    public RecordBlock searchByReasonDescription(IOrganisationalUnitBE orgUnit,
            IReasonType reasonType, String reasonDescription,
            int reasonDescriptionSearchType) throws BOException,
            RemoteException {

        RecordBlock collection = null;
        try {
            // Same flow as searchByReasonCode but matching on the description; the search-type int
            // is passed through untouched, so its meaning is decided by the manager.
            collection = ReasonManagerHome.create().searchByReasonDescription(
                    orgUnit, reasonType, reasonDescription,
                    reasonDescriptionSearchType);
            if (log.isDebugEnabled()) {
                log.debug("reasonDescription=" + reasonDescription
                        + " reasonDescriptionSearchType="
                        + reasonDescriptionSearchType + " collection="
                        + collection.getSize());
            }
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Reason", boe);
            }
            throw new BOException("Error searching Reason", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Reason", re);
            }
            throw re;
        }
        return collection;
    }

    /**
     * @see IReasonService#findByPrimaryKey(IOrganisationalUnitBE,
     *      PrimaryKey)
     */
    public IReason findByPrimaryKey(IOrganisationalUnitBE org, PrimaryKey key)
            throws BOException, RemoteException {

        try {
            // Both the organisational unit and the key go to the manager unchanged; this layer
            // neither validates nor caches them.
            return ReasonManagerHome.create().findByPrimaryKey(org, key);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Reason", boe);
            }
            throw new BOException("Error finding Reason", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Reason", re);
            }
            throw re;
        }
    }

    /**
     * @see IReasonService#fetchByReasonType(IOrganisationalUnitBE,
     *      IReasonType)
     */
    public RecordBlock fetchByReasonType(IOrganisationalUnitBE orgUnit,
            IReasonType reasonType) throws BOException, RemoteException {

        RecordBlock block = null;
        try {
            block = ReasonManagerHome.create().fetchByReasonType(orgUnit, reasonType);

        } catch (BOException boe) {
            // This catch logs without an isErrorEnabled check; the message is a constant string,
            // so nothing extra is built when error logging is off.
            log.error("Error calling fetchByReasonType", boe);
            throw new BOException("Error calling fetchByReasonType",boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error calling fetchByReasonType", re);
            }
            throw re;
        } // end try/catch
        return block;
    } // end fetchByReasonType

    /**
     * @see IReasonService#fetchByReasonTypeAndGroupConst(IOrganisationalUnitBE,
     *      IReasonType, int)
     */
    public RecordBlock fetchByReasonTypeAndGroupConst(IOrganisationalUnitBE orgUnit,
            IReasonType reasonType, int groupConst) throws BOException, RemoteException {
    
        RecordBlock block = null;
        try {
            // groupConst is forwarded as given, and the narrowing it selects within the reason
            // type is done by the manager.
            block = ReasonManagerHome.create().fetchByReasonTypeAndGroupConst(orgUnit, reasonType, groupConst);
    
        } catch (BOException boe) {
            // The log and exception text are the same as in fetchByReasonType, so failures from
            // the two methods read alike in the log and only the stack trace tells them apart.
            log.error("Error calling fetchByReasonType", boe);
            throw new BOException("Error calling fetchByReasonType",boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error calling fetchByReasonType", re);
            }
            throw re;
        } // end try/catch
        return block;
    } // end fetchByReasonTypeAndGroupConst


}
