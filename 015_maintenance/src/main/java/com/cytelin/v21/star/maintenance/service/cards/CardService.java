/*
 * Serves card maintenance through two domain objects: hot-card changes and checks go to
 * HotCardHome.create(), and everything else goes to CardHome.create(), called anew in every
 * method. Paged searches and fetches forward their filters and paging values unchanged and return
 * the domain's RecordBlock, logging each record when debug is on. save and delete log failures and
 * rethrow the original exception. Searches and finds log failures, wrap a BOException in a new one
 * with a fixed message, and rethrow a RemoteException unchanged. The hot-card methods have no
 * handler, so their failures reach the caller unlogged.
 */
package com.cytelin.v21.star.maintenance.service.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.cards.CardHome;
import com.cytelin.v21.star.domain.cards.HotCardHome;
import com.cytelin.v21.star.domain.cards.ICard;
import com.cytelin.v21.star.domain.cards.details.ICardDetails;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.cards.CardDTO;

import java.rmi.RemoteException;
import java.util.Iterator;

public class CardService extends BusinessObject implements ICardService {

	/**
	 * The constructor is public, so any code can instantiate the service directly, not only
	 * same-package code.
	 */
	public CardService()  throws BOException, RemoteException {
		super();
	}

	/**
	 * The card details object is handed over as is; this method does no duplicate check of its
	 * own.
	 */
	public void addHotCard(ICardDetails cardDetails) throws BOException, RemoteException {
		HotCardHome.create().addHotCard(cardDetails);
	}

	public void removeHotCard(ICardDetails cardDetails) throws BOException, RemoteException {
		HotCardHome.create().removeHotCard(cardDetails);
	}

	/**
	 * The answer comes from the hot-card domain object on each call, and nothing is cached here.
	 */
	public boolean isHotCard(ICardDetails cardDetails) throws BOException, RemoteException {
		return HotCardHome.create().isHotCard(cardDetails);
	}


	/**
	 * Narrows a card number search by customer account number. cardNumberSearchType is passed
	 * through for the domain to interpret, and the paging values are not checked here.
	 */
	public RecordBlock searchByCardNumberAndCustomerAccount(String cardNumber, int cardNumberSearchType,String accountNumber,int startRecord,int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;
		try {
			ICard card = CardHome.create();
			collection = card.searchByCardNumberAndCustomerAccount(cardNumber,cardNumberSearchType,accountNumber,startRecord,blockSize);
			// With debug enabled, every record is cast to CardDTO and logged, so a record of
			// another type throws ClassCastException only then.
			if (log.isDebugEnabled()) {
				log.debug("lowerRange="+cardNumber+" lowerRangeSearchType="+cardNumberSearchType+" collection="+collection.getSize());
				for (Iterator i = collection.getRecords().iterator();i.hasNext();) {
					CardDTO dto = (CardDTO)i.next();
					log.debug("dto="+dto);
				}
			}
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching CardRange", boe);
			}
			// Wrapping replaces the message callers see while keeping the original exception as
			// its cause.
			throw new BOException("Error searching CardRange", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching CardRange", re);
			}
			throw re;
		}
		return collection;
	}
	
	/**
	 * Adds a surname filter with its own search type to the card number and account criteria; all
	 * seven arguments reach ICard in the same order.
	 */
	public RecordBlock searchByCardNumberSurnameAndCustomerAccount(String cardNumber, int cardNumberSearchType,String surname, int surnameSearchType, String accountNumber,int startRecord,int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;
		try {
			ICard card = CardHome.create();
			collection = card.searchByCardNumberSurnameAndCustomerAccount(cardNumber,cardNumberSearchType,surname,surnameSearchType,accountNumber,startRecord,blockSize);
			if (log.isDebugEnabled()) {
				log.debug("lowerRange="+cardNumber+" lowerRangeSearchType="+cardNumberSearchType+" collection="+collection.getSize());
				for (Iterator i = collection.getRecords().iterator();i.hasNext();) {
					CardDTO dto = (CardDTO)i.next();
					log.debug("dto="+dto);
				}
			}
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching CardRange", boe);
			}
			throw new BOException("Error searching CardRange", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching CardRange", re);
			}
			throw re;
		}
		return collection;
	}

	/**
	 * Searches on card number alone; for example, startRecord 0 and blockSize 25 reach
	 * ICard.searchByCardNumber unchanged.
	 */
	public RecordBlock searchByCardNumber(String cardNumber, int cardNumberSearchType,int startRecord,int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;
		try {
			ICard card = CardHome.create();
			collection = card.searchByCardNumber(cardNumber,cardNumberSearchType,startRecord,blockSize);
			if (log.isDebugEnabled()) {
				log.debug("lowerRange="+cardNumber+" lowerRangeSearchType="+cardNumberSearchType+" collection="+collection.getSize());
				for (Iterator i = collection.getRecords().iterator();i.hasNext();) {
					CardDTO dto = (CardDTO)i.next();
					log.debug("dto="+dto);
				}
			}
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching CardRange", boe);
			}
			throw new BOException("Error searching CardRange", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching CardRange", re);
			}
			throw re;
		}
		return collection;
	}

	/**
	 * Fetches by the account's primary key rather than by an account number string, still paged by
	 * startRecord and blockSize.
	 */
	public RecordBlock fetchByCustomerAccount(PrimaryKey customerAccountId, int startRecord,int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;
		try {
			ICard card = CardHome.create();
			collection = card.fetchByCustomerAccount(customerAccountId,startRecord,blockSize);
			if (log.isDebugEnabled()) {
				log.debug("lowerRange="+customerAccountId+" collection="+collection.getSize());
				for (Iterator i = collection.getRecords().iterator();i.hasNext();) {
					CardDTO dto = (CardDTO)i.next();
					log.debug("dto="+dto);
				}
			}
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching CardRange", boe);
			}
			throw new BOException("Error searching CardRange", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching CardRange", re);
			}
			throw re;
		}
		return collection;
	}
	
	/**
	 * Takes no search type, unlike searchByCardNumber, so how the number is matched is decided
	 * inside ICard.fetchByCardNumber.
	 */
	public RecordBlock fetchByCardNumber(String cardNumber, int startRecord, int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;
		try {
			ICard card = CardHome.create();
			collection = card.fetchByCardNumber(cardNumber,startRecord,blockSize);
			if (log.isDebugEnabled()) {
				log.debug("lowerRange="+cardNumber+" collection="+collection.getSize());
				for (Iterator i = collection.getRecords().iterator();i.hasNext();) {
					CardDTO dto = (CardDTO)i.next();
					log.debug("dto="+dto);
				}
			}
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error searching CardRange", boe);
			}
			throw new BOException("Error searching CardRange", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error searching CardRange", re);
			}
			throw re;
		}
		return collection;
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.maintenance.service.cards.ICardService#findByPrimaryKey(com.cytelin.v21.star.framework.persistence.PrimaryKey)
	 */
	public CardDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException {
		try {
			ICard card = CardHome.create();
			// The cast passes null but throws ClassCastException for a result of another type.
			CardDTO cardDTO = (CardDTO)card.findByPrimaryKey(primaryKey);
			return cardDTO;
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Card", boe);
			}
			throw new BOException("Error finding Card", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Card", re);
			}
			throw re;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.maintenance.service.cards.ICardService#fetchByCardNumberAndCustomerAccount(java.lang.String, java.lang.String)
	 */
	public CardDTO fetchByCardNumberAndCustomerAccount(String cardNumber, String accountNumber) throws BOException, RemoteException {
		try {
			ICard card = CardHome.create();
			// Returns a single CardDTO, not a paged block; a null from the domain passes through
			// unchanged.
			CardDTO cardDTO = card.fetchByCardNumberAndCustomerAccount(cardNumber, accountNumber);
			return cardDTO;
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Card", boe);
			}
			throw new BOException("Error finding Card", boe);
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error finding Card", re);
			}
			throw re;
		}
	}
	
	public void save(CardDTO dto) throws BOException, RemoteException {
		try {
			ICard card = CardHome.create();
			card.save(dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Card", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Card", re);
			}
			throw re;
		}
	}

	/**
	 * The caller's transaction context goes to ICard.save together with the DTO, whereas the
	 * overload above passes no context.
	 */
	public void save(ITransactionContext tc, CardDTO dto) throws BOException, RemoteException {
		try {
			ICard card = CardHome.create();
			card.save(tc, dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Card", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Card", re);
			}
			throw re;
		}
	}

	/**
	 * The DTO is logged at debug level before the delete, so it appears even when the delete then
	 * fails.
	 */
	public void delete(CardDTO dto) throws BOException, RemoteException {
		if (log.isDebugEnabled()) {
			log.debug("dto="+dto);
		}
		try {
			ICard card = CardHome.create();
			card.delete(dto);
		} catch (BOException boe) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Card", boe);
			}
			throw boe;
		} catch (RemoteException re) {
			if (log.isErrorEnabled()) {
				log.error("Error saving Card", re);
			}
			throw re;
		}
	}

}
