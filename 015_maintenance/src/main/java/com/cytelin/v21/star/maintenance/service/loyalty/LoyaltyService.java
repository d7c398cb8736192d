/*
 * Maintenance-side loyalty service that hands every card and scheme operation to the domain object
 * returned by LoyaltyHome.create(), which it looks up again inside each method, so the class keeps
 * no state of its own beyond the inherited log. Writes, searches and single-record finds pass
 * their arguments through unchanged and return whatever the domain returns. Error handling differs
 * by method: some log and rethrow, some log and wrap a BOException in a new one, and the plain
 * finders let exceptions propagate without logging. Paged searches also dump each returned record
 * when debug logging is enabled.
 */
package com.cytelin.v21.star.maintenance.service.loyalty;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.loyalty.ILoyalty;
import com.cytelin.v21.star.domain.loyalty.LoyaltyHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;
import com.cytelin.v21.star.persistence.loyalty.LoyaltySchemeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class LoyaltyService extends BusinessObject implements ILoyaltyService {


    /**
     * Protected, so only this package and subclasses can construct the service directly; the
     * superclass constructor runs first and its checked exceptions pass straight through.
     */
    protected LoyaltyService() throws BOException, RemoteException {
        super();
    }

    /**
     * Stores a loyalty card through the domain object; both exception types are logged at error
     * level and rethrown as the same instance, so callers see the domain's original message and
     * type.
     */
    public void save (LoyaltyCardDTO dto) throws BOException,RemoteException {
        try {
            ILoyalty loyalty = LoyaltyHome.create();
            loyalty.save(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error saving LoyaltyCard",boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error saving LoyaltyCard",re);
            }
            throw re;
        }
    }

    /**
     * Logs the incoming DTO at debug level before removing the card through the domain object;
     * failures are logged and rethrown unchanged, as in save.
     */
    public void delete (LoyaltyCardDTO dto) throws BOException,RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("LoyaltyCardService.delete dto="+ dto);
        }
        try {
            ILoyalty loyalty = LoyaltyHome.create();
            loyalty.delete(dto);
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error deleting LoyaltyCard",boe);
            }
            throw boe;
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error deleting LoyaltyCard",re);
            }
            throw re;
        }
    }


    /**
     * Returns one page of schemes matching search, with searchType, startRecord and blockSize
     * handed to the domain untouched. A BOException is replaced by a new one carrying a fixed
     * message with the original as cause, whereas a RemoteException keeps its identity.
     */
    public RecordBlock searchSchemeByCodeOrName(String search, int searchType, int startRecord, int blockSize) throws BOException,RemoteException {
        RecordBlock collection = null;

        try {
            ILoyalty loyalty = LoyaltyHome.create();

            collection = loyalty.searchSchemeByCodeOrName(search, searchType, startRecord, blockSize);

            // Debug-only dump: the size and every record are logged, and the cast assumes each
            // record is a LoyaltySchemeDTO; the returned block is the same object whether or not
            // this runs.
            if (log.isDebugEnabled()) {
                log .debug("search=" + search + " searchType=" + searchType + " collection=" + collection.getSize());
                Iterator i = collection.getRecords().iterator();
                while (i.hasNext()) {
                    LoyaltySchemeDTO dto = (LoyaltySchemeDTO) i.next();
                    log.debug("dto="+dto);
                }
            }
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Loyalty Scheme", boe);
            }
            throw new BOException("Error searching Loyalty Scheme", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Loyalty Scheme",re);
            }
            throw re;
        }
        return collection;
    }


    /**
     * Looks up a single scheme by its code, wrapping a BOException and rethrowing a
     * RemoteException in the same way as the search methods.
     */
    public LoyaltySchemeDTO findSchemeByCode(String code) throws BOException,RemoteException {
        try {
            ILoyalty loyalty = LoyaltyHome.create();
            LoyaltySchemeDTO scheme = loyalty.findSchemeByCode(code);
            return scheme;
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Loyalty Scheme", boe);
            }
            throw new BOException("Error finding Loyalty Scheme", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error finding Loyalty Scheme",re);
            }
            throw re;
        }
    }

    /**
     * This and the next finders have no try block, so their exceptions reach the caller without
     * being logged here.
     */
    public LoyaltySchemeDTO findSchemeByPrimaryKey(PrimaryKey primaryKey) throws BOException,RemoteException {
        ILoyalty loyalty = LoyaltyHome.create();
        LoyaltySchemeDTO scheme = loyalty.findSchemeByPrimaryKey(primaryKey);
        return scheme;
    }

    public LoyaltyCardDTO findCardByNumber(String number) throws BOException,RemoteException {
        ILoyalty loyalty = LoyaltyHome.create();
        LoyaltyCardDTO card = loyalty.findCardByNumber(number);
        return card;
    }

    public LoyaltyCardDTO findCardByPrimaryKey(PrimaryKey primaryKey) throws BOException,RemoteException {
        ILoyalty loyalty = LoyaltyHome.create();
        LoyaltyCardDTO card = loyalty.findCardByPrimaryKey(primaryKey);
        return card;
    }

    /**
     * Declared to throw Exception, so callers must handle any checked exception rather than only
     * the two thrown by the other methods.
     */
    public PrimaryKey cardTypeIdForOwnerTypeLoyalty() throws Exception {
        ILoyalty loyalty = LoyaltyHome.create();
        return loyalty.cardTypeIdForOwnerTypeLoyalty();
    }

    /**
     * Pages through the cards held for one person, passing start and blockSize on unchanged; the
     * wrap-on-BOException rule matches searchSchemeByCodeOrName, and the debug dump casts each
     * record to LoyaltyCardDTO.
     */
    public RecordBlock fetchByPersonId(PrimaryKey personId, int start, int blockSize) throws BOException,RemoteException {
        RecordBlock collection = null;

        try {
            ILoyalty loyalty = LoyaltyHome.create();
            collection = loyalty.fetchByPersonId(personId, start, blockSize);

            if (log.isDebugEnabled()) {
                Iterator i = collection.getRecords().iterator();
                while (i.hasNext()) {
                    LoyaltyCardDTO dto = (LoyaltyCardDTO) i.next();
                    log.debug("dto="+dto);
                }
            }
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Loyalty Cards", boe);
            }
            throw new BOException("Error searching Loyalty Cards", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Loyalty Cards",re);
            }
            throw re;
        }
        return collection;
    }


    /**
     * Returns whatever LoyaltyCardDTO the domain's fetchByPersonIdCount yields, not a primitive
     * count; exceptions propagate without logging.
     */
    public LoyaltyCardDTO fetchByPersonIdCount(PrimaryKey  personId) throws BOException, RemoteException {
        ILoyalty loyalty = LoyaltyHome.create();
        LoyaltyCardDTO card = loyalty.fetchByPersonIdCount(personId);
        return card;
    }

    /**
     * Pages through cards whose number matches cardNo under cardNoSearchType; logging, wrapping
     * and the debug dump follow fetchByPersonId.
     */
    public RecordBlock searchCardsByCardNo(String cardNo,int cardNoSearchType, int start, int blockSize) throws BOException,RemoteException {
        RecordBlock collection = null;

        try {
            ILoyalty loyalty = LoyaltyHome.create();
            collection = loyalty.searchCardsByCardNo(cardNo, cardNoSearchType, start,blockSize);

            if (log.isDebugEnabled()) {
                Iterator i = collection.getRecords().iterator();
                while (i.hasNext()) {
                    LoyaltyCardDTO dto = (LoyaltyCardDTO) i.next();
                    log.debug("dto="+dto);
                }
            }
        } catch (BOException boe) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Loyalty Card", boe);
            }
            throw new BOException("Error searching Loyalty Card", boe);
        } catch (RemoteException re) {
            if (log.isErrorEnabled()) {
                log.error("Error searching Loyalty Card",re);
            }
            throw re;
        }
        return collection;
    }
}
