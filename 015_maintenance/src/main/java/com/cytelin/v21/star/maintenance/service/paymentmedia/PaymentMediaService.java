/*
 * Service layer for payment media that forwards saves, deletes, lookups and searches to the
 * IPaymentMedia domain object, fetched from PaymentMediaHome.create() on each call, so it keeps no
 * state between calls. Every failure is logged at error level through the inherited log and then
 * passed on. save and delete rethrow the original BOException, while the lookup and search methods
 * wrap it in a new BOException with a fixed message. A RemoteException is always rethrown as the
 * same object. Three of the searches also list each returned PaymentMediaDTO at debug level.
 */
package com.cytelin.v21.star.maintenance.service.paymentmedia;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star.domain.paymentmedia.PaymentMediaHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class PaymentMediaService extends BusinessObject implements IPaymentMediaService {
    
    /**
     * The constructor is protected and empty, so only this package and subclasses can call it. Its
     * throws clause makes those callers handle BOException and RemoteException, though the body
     * throws nothing.
     */
    protected PaymentMediaService() throws BOException, RemoteException{
        
    }
    
    /**
     * Passes the DTO unchanged to IPaymentMedia.save. On failure it logs at error level and
     * rethrows the very same exception object, keeping its original type and message.
     */
    public void save(PaymentMediaDTO dataTransferObject) throws BOException, RemoteException {
        try {
            IPaymentMedia mediaType = PaymentMediaHome.create();
            mediaType.save(dataTransferObject);
        } catch (BOException boExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error saving MediaType ", boExcept);
            }
            throw boExcept;
            
        }catch (RemoteException remoteExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error saving MediaType ", remoteExcept);
            }
            throw remoteExcept;
        }
        
    }

    public void delete(PaymentMediaDTO dataTransferObject) throws BOException, RemoteException {
    	// The debug message and the DTO's toString are built only when debug logging is enabled.
    	// Failures are then logged and rethrown unchanged, as in save.
    	if(log.isDebugEnabled()) {
      		log.debug("MediaTypeService.delete dataTransferObject= "+dataTransferObject);
      	}
        try {
            IPaymentMedia mediaType = PaymentMediaHome.create();
            mediaType.delete(dataTransferObject);
        } catch (BOException boExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error saving MediaType ", boExcept);
            }
            throw boExcept;
            
        }catch (RemoteException remoteExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error saving MediaType ", remoteExcept);
            }
            throw remoteExcept;
        }
    }

    /**
     * Chooses the domain query by mediaTypePrimaryKey. With a key it calls searchByMediaName with
     * the name, searchType, key and paging values; with null it calls searchByMediaNameOnly and
     * drops the key. For example, search("Cash", 0, null, 0, 20) becomes
     * searchByMediaNameOnly("Cash", 0, 0, 20), which is the same call searchByName("Cash", 0, 20)
     * makes.
     */
    public RecordBlock search(String name, int searchType,PrimaryKey mediaTypePrimaryKey,int startRecord,int blockSize) throws BOException,
    RemoteException {

        RecordBlock collection = null;
        try {
            IPaymentMedia mediaType = PaymentMediaHome.create();
            if (mediaTypePrimaryKey != null) {
	            collection = mediaType.searchByMediaName(name,searchType,mediaTypePrimaryKey,startRecord,blockSize);
            } else {
                collection = mediaType.searchByMediaNameOnly(name,searchType,startRecord,blockSize);
            }
            // Reads the result size and walks every record, casting each to PaymentMediaDTO. None
            // of this runs unless debug logging is enabled, so a normal call costs only the single
            // search.
            if(log.isDebugEnabled()) {
            	log.debug("name="+name+" searchType="+searchType+" collection="+collection.getSize());
                Iterator i = collection.getRecords().iterator();
                while (i.hasNext()) {
                	PaymentMediaDTO dataTransferObject = (PaymentMediaDTO) i.next();
                    log.debug("dto="+dataTransferObject);
                }
            }

        } catch (BOException boExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error searching MediaType", boExcept);
            }
            // The wrapper carries only a fixed message; the search arguments are not added to it
            // and appear only in the debug output.
            throw new BOException("Error searching MediaType", boExcept);
        } catch (RemoteException remoteExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error searching MediaType", remoteExcept);
            }
            throw remoteExcept;
        }
        return collection;

    }
    

    public PaymentMediaDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException,
    RemoteException {
        
        try {
            IPaymentMedia mediaType= PaymentMediaHome.create();
            // The domain result is cast to PaymentMediaDTO. A ClassCastException would pass
            // through uncaught, since only BOException and RemoteException are handled.
            PaymentMediaDTO mediaTypeDTO  = (PaymentMediaDTO)mediaType.findByPrimaryKey(primaryKey);
            return mediaTypeDTO; 
        } catch (BOException boExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error finding Payment media type", boExcept);
            }
            throw  new BOException("Error finding Payment media type",boExcept);
        } catch (RemoteException remoteExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error finding Payment media type", remoteExcept);
            }
            throw remoteExcept;
        }
    }

	/**
	 * Forwards the media number and paging values unchanged to searchByMediaNumber. Under debug
	 * logging it also logs the number, the result size and each record.
	 */
	public RecordBlock searchByMediaNumber(int beanstoreMediaNr, int startRecord, int blockSize) throws BOException, RemoteException {
        RecordBlock collection = null;
        try {
            IPaymentMedia mediaType = PaymentMediaHome.create();
            collection = mediaType.searchByMediaNumber(beanstoreMediaNr,startRecord,blockSize);
            if(log.isDebugEnabled()) {
            	log.debug("beanstoreMediaNr="+beanstoreMediaNr+" collection="+collection.getSize());
                Iterator i = collection.getRecords().iterator();
                while (i.hasNext()) {
                	PaymentMediaDTO dataTransferObject = (PaymentMediaDTO) i.next();
                    log.debug("dto="+dataTransferObject);
                }
            }

        } catch (BOException boExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error searching MediaType", boExcept);
            }
            throw new BOException("Error searching MediaType", boExcept);
        } catch (RemoteException remoteExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error searching MediaType", remoteExcept);
            }
            throw remoteExcept;
        }
        return collection;
	}

	public RecordBlock searchByName(String name, int startRecord, int blockSize) throws BOException, RemoteException {
        RecordBlock collection = null;
        try {
            IPaymentMedia mediaType = PaymentMediaHome.create();
            // Fixes searchType at 0 and never passes a media type key, so this gives the same
            // result as search(name, 0, null, startRecord, blockSize) without the null check.
            collection = mediaType.searchByMediaNameOnly(name, 0, startRecord, blockSize);
            if(log.isDebugEnabled()) {
            	log.debug("name="+name+" collection="+collection.getSize());
                Iterator i = collection.getRecords().iterator();
                while (i.hasNext()) {
                	PaymentMediaDTO dataTransferObject = (PaymentMediaDTO) i.next();
                    log.debug("dto="+dataTransferObject);
                }
            }

        } catch (BOException boExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error searching MediaType", boExcept);
            }
            throw new BOException("Error searching MediaType", boExcept);
        } catch (RemoteException remoteExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error searching MediaType", remoteExcept);
            }
            throw remoteExcept;
        }
        return collection;
	}

	/**
	 * Takes no arguments from the caller and returns the domain result as is, without the debug
	 * listing that the name and number searches do.
	 */
	public RecordBlock searchByUsedInTransactions() throws BOException, RemoteException {
        RecordBlock collection = null;
        try {
            IPaymentMedia mediaType = PaymentMediaHome.create();
            // Passes the fixed arguments 1 and -1. searchByMediaType and fetchByStore pass the
            // caller's paging values instead.
            collection = mediaType.searchByUsedInTransactions(1, -1);
            
        } catch (BOException boExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error searching MediaType", boExcept);
            }
            throw new BOException("Error searching MediaType", boExcept);
        } catch (RemoteException remoteExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error searching MediaType", remoteExcept);
            }
            throw remoteExcept;
        }
        return collection;
	}

	/**
	 * Forwards mediaTypeId to searchByMediaType. On failure the error log and the wrapping
	 * BOException use the same fixed message as the other media searches here.
	 */
	public RecordBlock searchByMediaType(PrimaryKey mediaTypeId, int startRecord, int blockSize) throws BOException, RemoteException {
        RecordBlock collection = null;
        try {
            IPaymentMedia mediaType = PaymentMediaHome.create();
            // startRecord and blockSize are passed on here
            collection = mediaType.searchByMediaType(mediaTypeId, startRecord, blockSize);
        } catch (BOException boExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error searching MediaType", boExcept);
            }
            throw new BOException("Error searching MediaType", boExcept);
        } catch (RemoteException remoteExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error searching MediaType", remoteExcept);
            }
            throw remoteExcept;
        }
        return collection;
	}

	/**
	 * Passes both keys and the paging pair to fetchByStoreOrCompany and returns its RecordBlock.
	 * Its log and wrapper messages name store or company rather than MediaType, so log entries
	 * from this call can be told apart by that text.
	 */
	public RecordBlock fetchByStore(PrimaryKey storeId, PrimaryKey companyId, int startRecord, int blockSize) throws BOException, RemoteException {
        RecordBlock collection = null;
        try {
            IPaymentMedia pm = PaymentMediaHome.create();
            // startRecord and blockSize are passed on here
            collection = pm.fetchByStoreOrCompany(storeId, companyId, startRecord, blockSize);
        } catch (BOException boExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error searching store or company", boExcept);
            }
            throw new BOException("Error searching store or company", boExcept);
        } catch (RemoteException remoteExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error searching store or company", remoteExcept);
            }
            throw remoteExcept;
        }
        return collection;
	}
    
}
