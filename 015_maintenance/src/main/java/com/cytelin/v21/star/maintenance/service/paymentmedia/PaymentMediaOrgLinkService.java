/*
 * Service layer for payment-media org-unit links that forwards each call to the IPaymentMedia
 * domain object. Each method gets that object from PaymentMediaHome.create() when the call starts,
 * so no domain reference is kept between calls and the service holds no state of its own. save,
 * delete and findByPrimaryKey log a failure through the inherited log before passing it on. The
 * three search methods log nothing: they wrap a BOException in a new one with a fixed message and
 * rethrow a RemoteException unchanged.
 */
package com.cytelin.v21.star.maintenance.service.paymentmedia;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star.domain.paymentmedia.PaymentMediaHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.paymentmedia.PaymentMediaOrgUnitLinkDTO;

import java.rmi.RemoteException;

public class PaymentMediaOrgLinkService extends BusinessObject implements IPaymentMediaOrgLinkService {
    
    /**
     * The constructor is protected and empty, so code outside this package that is not a subclass
     * cannot create the service with new. Its throws clause makes any caller or subclass
     * constructor handle both checked exceptions, even though the body throws nothing.
     */
    protected PaymentMediaOrgLinkService() throws BOException, RemoteException{
        
    }
    
    /**
     * Hands the DTO unchanged to IPaymentMedia.save. A BOException or RemoteException is logged at
     * error level and rethrown as the same object, so callers see the original type and message.
     */
    public void save(PaymentMediaOrgUnitLinkDTO dataTransferObject) throws BOException, RemoteException {
        try {
            IPaymentMedia paymentMediaOrgLinkId = PaymentMediaHome.create();
            paymentMediaOrgLinkId.save(dataTransferObject);
        } catch (BOException boExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error saving PaymentMedia Org Link ", boExcept);
            }
            throw boExcept;
            
        }catch (RemoteException remoteExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error saving Payment Media Org Link ", remoteExcept);
            }
            throw remoteExcept;
        }
        
    }

    public void delete(PaymentMediaOrgUnitLinkDTO dataTransferObject) throws BOException, RemoteException {
    	// The string concatenation, and with it the DTO's toString, runs only when debug logging
    	// is enabled, because it sits inside this check.
    	if(log.isDebugEnabled()) {
      		log.debug("PaymentMediaOrgLinkService.delete dataTransferObject= "+dataTransferObject);
      	}
        try {
            IPaymentMedia paymentMediaId = PaymentMediaHome.create();
            paymentMediaId.delete(dataTransferObject);
        } catch (BOException boExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error saving Payment Media Org Unit ", boExcept);
            }
            throw boExcept;
            
        }catch (RemoteException remoteExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error saving Payment Media Org Link ", remoteExcept);
            }
            throw remoteExcept;
        }
    }

    public RecordBlock search(String name, int searchType,PrimaryKey paymentMediaId,int startRecord,int blockSize) throws BOException,
    RemoteException {

        RecordBlock collection = null;
        // The org-unit code argument is always this same empty string, so callers can vary the
        // search only by name, searchType, payment media id and paging.
        String code="";
        try {
            IPaymentMedia paymentMediaOrgLink = PaymentMediaHome.create();
            collection = paymentMediaOrgLink.searchByMediaIdAndOrgUnitCodeOrName(paymentMediaId,code,name,searchType,startRecord,blockSize);
        } catch (BOException boExcept) {
           // The new BOException takes a fixed message and gets the original as its second
           // argument. fetchByOrguIdBySequence and searchByPaymentGroupIdAndOrgUnitIdBySequence
           // handle failures the same way.
           throw new BOException("Error searching Payment Org Link ", boExcept);
        } catch (RemoteException remoteExcept) {
           throw remoteExcept;
        }
        return collection;

    }
    

    public PaymentMediaOrgUnitLinkDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException,
    RemoteException {
        
        try {
            IPaymentMedia paymentMediaOrgLink= PaymentMediaHome.create();
            // The domain result is cast to PaymentMediaOrgUnitLinkDTO. A ClassCastException would
            // pass through uncaught, since only BOException and RemoteException are handled here.
            PaymentMediaOrgUnitLinkDTO paymentMediaOrgLinkDTO  = (PaymentMediaOrgUnitLinkDTO)paymentMediaOrgLink.findByPrimaryKey(primaryKey);
            return paymentMediaOrgLinkDTO; 
        } catch (BOException boExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error finding Payment media org link", boExcept);
            }
            throw  new BOException("Error finding Payment media org link",boExcept);
        } catch (RemoteException remoteExcept) {
            if(log.isErrorEnabled()) {
                log.error("Error finding Payment media org link", remoteExcept);
            }
            throw remoteExcept;
        }
    }
    

	public RecordBlock fetchByOrguIdBySequence(PrimaryKey orguId, int start, int blocksize) throws BOException,
	RemoteException {

		RecordBlock collection = null;
		try {
			IPaymentMedia paymentMediaOrgLink = PaymentMediaHome.create();
			// start and blocksize are forwarded unchanged, and whatever RecordBlock the domain
			// call returns is handed back as is.
			collection = paymentMediaOrgLink.fetchByOrguIdBySequence(orguId,start,blocksize);
		} catch (BOException boExcept) {
			throw new BOException("Error searching Payment Org Link ", boExcept);
		} catch (RemoteException remoteExcept) {
			throw remoteExcept;
		}
		return collection;
	}

	public RecordBlock searchByPaymentGroupIdAndOrgUnitIdBySequence(PrimaryKey paymentGroupId, PrimaryKey OrgIdId,
			int startRecord, int blockSize) throws BOException, RemoteException {
		 RecordBlock collection = null;
	        try {
	            IPaymentMedia paymentMediaOrgLink = PaymentMediaHome.create();
	            collection = paymentMediaOrgLink.searchByPaymentGroupIdAndOrgUnitIdBySequence(paymentGroupId,OrgIdId, startRecord, blockSize);
	        } catch (BOException boExcept) {
	           throw new BOException("Error searching Payment Org Link ", boExcept);
	        } catch (RemoteException remoteExcept) {
	           throw remoteExcept;
	        }
	        return collection;
	}
    
}
