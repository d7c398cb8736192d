/*
 * Forwards card-range maintenance calls to the ICardRange returned by CardRangeHome.create() on
 * each call, and declares no fields of its own. Failures in save, delete, search and find are
 * logged through the inherited log. save and delete rethrow the original exception, while search
 * and find wrap a BOException and rethrow a RemoteException unchanged. getCardRange has no
 * handler, so its failures reach the caller unlogged and unwrapped.
 */
package com.cytelin.v21.star.maintenance.service.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.cards.CardRangeHome;
import com.cytelin.v21.star.domain.cards.ICardRange;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.cards.CardRangeDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class CardRangeService extends BusinessObject implements ICardRangeService {

	/**
	 * The constructor is protected, so only code in this package or a subclass can instantiate the
	 * service.
	 */
	protected CardRangeService() throws BOException, RemoteException {
		super();
	}

	public void save(CardRangeDTO dto) throws BOException, RemoteException {
		try {
			ICardRange CardRange = CardRangeHome.create();
			CardRange.save(dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving CardRange", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving CardRange", re);
			}
			throw re;
		}
	}

	public void delete(CardRangeDTO dto) throws BOException, RemoteException {
		if (log.isDebugEnabled()) {
			log.debug("CardRangeService.delete dto="+dto);
		}
		try {
			ICardRange CardRange = CardRangeHome.create();
			CardRange.delete(dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting CardRange", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error deleting CardRange", re);
			}
			throw re;
		}
	}

	/**
	 * The card number is passed as given, with no trimming or format check here. The domain's
	 * CardRangeDTO, null included, is returned directly.
	 */
	public CardRangeDTO getCardRange(String cardNumber) throws BOException, RemoteException {
		ICardRange cardRange = CardRangeHome.create();
		CardRangeDTO cardRangeDTO = cardRange.getCardRange(cardNumber);
		return cardRangeDTO;
	}
	
	/**
	 * lowerRangeSearchType goes to the domain untouched. startRecord and blockSize are not
	 * validated here; for example, 0 and 50 arrive unchanged.
	 */
	public RecordBlock searchByLowerRange(String lowerRange,int lowerRangeSearchType,int startRecord,int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;
		try {
			ICardRange cardRange = CardRangeHome.create();
			collection = cardRange.searchByLowerRange(lowerRange,lowerRangeSearchType,startRecord,blockSize);
			// In debug mode each record is cast to CardRangeDTO before it is logged; with debug
			// off the records are not read.
			if (log.isDebugEnabled()) {
				log.debug("lowerRange="+lowerRange+" lowerRangeSearchType="+lowerRangeSearchType+" collection="+collection.getSize());
				for (Iterator i = collection.getRecords().iterator();i.hasNext();) {
					CardRangeDTO dto = (CardRangeDTO)i.next();
					log.debug("dto="+dto);
				}
			}
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching CardRange", boe);
			}
			// The original BOException stays reachable as the cause of the new one, which carries
			// this fixed message.
			throw new BOException("Error searching CardRange", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching CardRange", re);
			}
			throw re;
		}
		return collection;
	}

	public CardRangeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
		try {
			ICardRange CardRange = CardRangeHome.create();
			// The cast passes null but throws ClassCastException for any other DTO type.
			CardRangeDTO CardRangeDTO1 = (CardRangeDTO) CardRange.findByPrimaryKey(primaryKey);
			return CardRangeDTO1;
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding CardRange", boe);
			}
			throw new BOException("Error finding CardRange", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding CardRange", re);
			}
			throw re;
		}
	}

}
