package com.cytelin.v21.star.maintenance.service.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.promotion.IPromotion;
import com.cytelin.v21.star.domain.promotion.PromotionHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Service facade over the promotion business object: each call gets a fresh IPromotion from
 * PromotionHome and delegates, adding debug logging, exception wrapping or product activation
 * where shown.
 */
public class PromotionService extends com.cytelin.v21.star.framework.domain.BusinessObject 
								implements IPromotionService {

	protected PromotionService() throws BOException, RemoteException{
		super();
	}

	/**
	 * Runs the save in its own transaction named after this class. A PersistenceException becomes
	 * a BOException; other exceptions pass through unchanged.
	 */
	public PromotionDTO save(PromotionDTO dto) throws BOException, RemoteException{
		ITransactionContext transactionContext = null;
		PromotionDTO savedDTO = null;
		try {
			// Create a transaction context - this is how we pass through the state
			// for a transaction.
			transactionContext = TransactionContextHome.create(this);

			// What we do next is pass an identifier for the transaction. In this case
			// it's quite simple - we use the name of this service module.
			transactionContext.begin(this.getClass().getName());

			// The nested save receives this context, so its work is committed or rolled back
			// together with it.
			savedDTO = save(transactionContext, dto);

			// Commit the Transaction.
			transactionContext.commit();
		} catch (PersistenceException e) {
			throw new BOException(e);
		} finally {
			// Runs on every exit path, including after commit. A rollback failure is only logged,
			// so it never replaces an exception already propagating or the returned DTO.
			try {
				if (transactionContext != null) transactionContext.rollback();
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return savedDTO;
	}

	/**
	 * Joins the caller's transaction; it never begins, commits or rolls back the context itself.
	 */
	public PromotionDTO save(ITransactionContext transactionContext, PromotionDTO dto) throws BOException, RemoteException{
		IPromotion promotion = PromotionHome.create();
		return(PromotionDTO)promotion.save(transactionContext, dto);
	}

	public void delete(PromotionDTO dto) throws BOException, RemoteException{
		if(log.isDebugEnabled()){
			log.debug("PromotionService.delete dto="+dto);
		}
		IPromotion Promotion = PromotionHome.create();
		Promotion.delete(dto);
	}

	public void createEODR(Hashtable hashtable, PersistenceEntity dto) throws PersistenceException, RemoteException, BOException
    {
        PromotionHome.create().createEODR(hashtable, dto);
    }	
	
	/**
	 * The promotion is created before its products are activated; if activation throws, the
	 * created promotion is not undone here.
	 */
	public void createPromotion(PromotionData data ,PrimaryKey orgUnitID, LogonDTO logonDTO) throws PersistenceException, RemoteException, BOException {
		PromotionHome.create().createPromotion(data);
		
		callProductActivation(data,orgUnitID, logonDTO);
	}
	public void createAdvancePromotion(PromotionData data, PrimaryKey orgUnitID, LogonDTO logonDTO) throws PersistenceException, RemoteException, BOException
     {
		PromotionHome.create().createAdvancePromotion(data);
		
		callProductActivation(data,orgUnitID, logonDTO);
	}
	
	/**
	 * Activates, for the given store, the product behind each promotion member. Returns false when
	 * there are no members or none resolves to a product; otherwise only the result of the last
	 * activation, since each one overwrites the previous.
	 */
	public boolean callProductActivation(PromotionData data,PrimaryKey storeOrguID, LogonDTO logonDTO) throws BOException, RemoteException {
		
		boolean updated = false;
		
		// retrieve member from promotion data
		Collection promMembers = data .getPromotionMembers();
		
		if (promMembers != null) {
			
			Iterator it = promMembers.iterator(); 
			while(it.hasNext()){
				
				PromotionMemberDTO promMemberDTO = (PromotionMemberDTO)it.next(); 
				PrimaryKey productPK = null;
				// Key type 1 is resolved through its selling code to a product key, and type 2 is
				// used directly. Any other type, or a selling code that is not found, leaves
				// productPK null and the member is skipped.
				switch (promMemberDTO.getKeyType()) {
					case 1 : // member key is a selling code
						DeprecatedSellingCodeDTO selcDTO = SellingCodeServiceHome.create().findByPrimaryKey(promMemberDTO.getMemberKey()); 
						if (selcDTO != null) {
							productPK = selcDTO.getProductKey();
						}
						break;
					case 2 : // member key is a product
						productPK = promMemberDTO.getMemberKey();
						break;
					default:
		        	}
				
				if (productPK != null) {
					//retrieve and fill IProduct object to pass to the Product Activation bo 
					DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(productPK);
					// The store and product are looked up again for every member, even when
					// members share a product.
					IOrganisationalUnitBE storeOu = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(storeOrguID);
					IProduct product = ProductManagerHome.create().findByProductCode(productDTO.getProductSku(), storeOu);
					//activate product
					updated = ProductManagerHome.create().activateProduct(product, storeOu, logonDTO, false, 2, 78012); 
				}
			}	
		}
		return updated; 
	}
	
	public RecordBlock searchByCode(String code, int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException{
		RecordBlock collection = null;
		IPromotion promotion = PromotionHome.create();
		collection = promotion.searchByCode(code, codeSearchType, startRecord, blockSize);
		// Records are walked only when debug logging is on, so normal runs do not iterate the
		// block.
		if(log.isDebugEnabled()){
			log.debug("code="+code+" codeSearchType="+codeSearchType+" collection="+collection.getSize());
			Iterator i=collection.getRecords().iterator();
			while(i.hasNext()){
				PromotionDTO dto=(PromotionDTO)i.next();
				log.debug("dto="+dto);
			}
		}
		return collection;
	}

	public RecordBlock searchByCodeOrDescription(String code, int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException{
		RecordBlock collection = null;
		IPromotion promotion = PromotionHome.create();
		collection = promotion.searchByCodeOrDescription(code, codeSearchType, startRecord, blockSize);
		if(log.isDebugEnabled()){
			log.debug("code="+code+" codeSearchType="+codeSearchType+" collection="+collection.getSize());
			Iterator i=collection.getRecords().iterator();
			while(i.hasNext()){
				PromotionDTO dto=(PromotionDTO)i.next();
				log.debug("dto="+dto);
			}
		}
		return collection;
	}

	public RecordBlock searchByOrguIdCodeOrDescription(PrimaryKey orguId, String code, int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException{
		RecordBlock collection = null;
		IPromotion promotion = PromotionHome.create();
		// Code and its search type are passed twice, so the same term is applied to both criteria
		// of the underlying search.
		collection = promotion.searchByOrguIdCodeOrDescription(orguId, code, codeSearchType,code, codeSearchType, startRecord, blockSize);
		if(log.isDebugEnabled()){
			log.debug("code="+code+" codeSearchType="+codeSearchType+" collection="+collection.getSize());
			Iterator i=collection.getRecords().iterator();
			while(i.hasNext()){
				PromotionDTO dto=(PromotionDTO)i.next();
				log.debug("dto="+dto);
			}
		}
		return collection;
	}

	 public PromotionDTO findByCode(String code) throws BOException, RemoteException {
        IPromotion promotion = PromotionHome.create();
        PromotionDTO promotionDTO = promotion.findByCode( code );
        return promotionDTO;
    }
    
    public PromotionDTO fetchByOrguIdCode(PrimaryKey orguId, String code) throws BOException, RemoteException {
        IPromotion promotion = PromotionHome.create();
        PromotionDTO promotionDTO = promotion.fetchByOrguIdCode( orguId,code );
        return promotionDTO;
    }

	public RecordBlock searchByDescription(String description, int descriptionSearchType, int startRecord, int blockSize) throws BOException, RemoteException{
		RecordBlock collection = null;
		IPromotion promotion = PromotionHome.create();
		collection = promotion.searchByDescription(description, descriptionSearchType, startRecord, blockSize);
		if(log.isDebugEnabled()){
			log.debug("description="+description+" descriptionSearchType="+descriptionSearchType+" collection="+collection.getSize());
			Iterator i=collection.getRecords().iterator();
			while(i.hasNext()){
				PromotionDTO dto=(PromotionDTO)i.next();
				log.debug("dto="+dto);
			}
		}
		return collection;
	}

	public RecordBlock searchByValcId(PrimaryKey valcId, int startRecord, int blockSize) throws BOException, RemoteException{
		RecordBlock collection = null;
		IPromotion promotion = PromotionHome.create();
		collection = promotion.searchByValcId(valcId, startRecord, blockSize);
		if(log.isDebugEnabled()){
			log.debug("valcId="+valcId+" collection="+collection.getSize());
			Iterator i=collection.getRecords().iterator();
			while(i.hasNext()){
				PromotionDTO dto=(PromotionDTO)i.next();
				log.debug("dto="+dto);
			}
		}
		return collection;
	}
	
	public RecordBlock searchByCurrentAndValcId(PrimaryKey valcId, java.util.Date nowDate, String description, int descriptionSearchType, int startRecord, int blockSize) throws BOException, RemoteException{
		RecordBlock collection = null;
		IPromotion promotion = PromotionHome.create();
		collection = promotion.searchByCurrentAndValcId(valcId, nowDate, description, descriptionSearchType, startRecord, blockSize); 
		if(log.isDebugEnabled()){
			log.debug("valcId="+valcId+" collection="+collection.getSize());
			Iterator i=collection.getRecords().iterator();
			while(i.hasNext()){
				PromotionDTO dto=(PromotionDTO)i.next();
				log.debug("dto="+dto);
			}
		}
		return collection;
	}
	
	public RecordBlock searchBySkuAndValcId(PrimaryKey prodID , PrimaryKey valcId, int start, int blockSize) throws BOException, RemoteException{
		RecordBlock collection = null;
		IPromotion promotion = PromotionHome.create();
		collection = promotion.searchBySkuAndValcId(prodID, valcId, start, blockSize);
		if(log.isDebugEnabled()){
			log.debug("valcId="+valcId+" collection="+collection.getSize());
			Iterator i=collection.getRecords().iterator();
			while(i.hasNext()){
				PromotionDTO dto=(PromotionDTO)i.next();
				log.debug("dto="+dto);
			}
		}
		return collection;
	}
	
	public RecordBlock searchBySkuAndValcIdAndCurrent(PrimaryKey prodID , PrimaryKey valcId, java.util.Date nowDate, int start, int blockSize) throws BOException, RemoteException{
		RecordBlock collection = null;
		IPromotion promotion = PromotionHome.create();
		collection = promotion.searchBySkuAndValcIdAndCurrent(prodID, valcId, nowDate, start, blockSize); 
		if(log.isDebugEnabled()){
			log.debug("valcId="+valcId+" collection="+collection.getSize());
			Iterator i=collection.getRecords().iterator();
			while(i.hasNext()){
				PromotionDTO dto=(PromotionDTO)i.next();
				log.debug("dto="+dto);
			}
		}
		return collection;
	}
	
	public RecordBlock searchByStartDateTime(java.util.Date startDateTime, int startRecord, int blockSize) throws BOException, RemoteException{
		RecordBlock collection = null;

		if(log.isDebugEnabled() && collection != null){
			log.debug("startDateTime="+startDateTime+" collection="+collection.getSize());
			Iterator i=collection.getRecords().iterator();
			while(i.hasNext()){
				PromotionDTO dto=(PromotionDTO)i.next();
				log.debug("dto="+dto);
			}
		}
		return collection;
	}

	public RecordBlock searchByValcIdCategory(BigDecimal valcIdCategory, int startRecord, int blockSize) throws BOException, RemoteException{
		RecordBlock collection = null;
		IPromotion promotion = PromotionHome.create();
		collection = promotion.searchByValcIdCategory(valcIdCategory, startRecord, blockSize);
		if(log.isDebugEnabled()){
			log.debug("valcIdCategory="+valcIdCategory+" collection="+collection.getSize());
			Iterator i=collection.getRecords().iterator();
			while(i.hasNext()){
				PromotionDTO dto=(PromotionDTO)i.next();
				log.debug("dto="+dto);
			}
		}
		return collection;
	}

	/**
	* Find promotions for groups, as defined by the supplied fromDate and toDate
	* @param  groupId  Primary key of the promotion groups product
	* @param  fromDate start of date range
	* @param  toDate end of date range
	* @param  startRecord current page number
	* @param  blockSize records per page
	* @return RecordBlock contains retrieved results
	* @throws BOException,RemoteException
	*/
	public RecordBlock fetchByProductGroup(PrimaryKey groupId, java.util.Date fromDate, java.util.Date toDate,int startRecord,int blockSize) throws BOException, RemoteException {
		RecordBlock records = null;
		// A BOException is rewrapped with a fixed message and kept as the cause; a RemoteException
		// is logged and rethrown as it is.
		try {
			IPromotion promotion = PromotionHome.create();
			records = promotion.fetchByProductGroup(groupId,fromDate,toDate,startRecord,blockSize);
			if(log.isDebugEnabled()) {
				log.debug("groupId: "+groupId+" records: "+records.getSize());
				Iterator i = records.getRecords().iterator();
				while(i.hasNext()) {
					PromotionDTO dto = (PromotionDTO)i.next();
					log.debug("dto: "+dto);
				}
			}
			return records;
		} catch (BOException boe) {
			log.error("Error searching Promotion",boe);
			throw new BOException("Error searching Promotion",boe);
		} catch (RemoteException re) {
			log.error("Error searching Promotion",re);
			throw re;
		}
	}

	/**
	* Find promotions for selling codes, as defined by the supplied fromDate and toDate
	* @param  sellingCodeId  Primary key of the promotion sellingcode
	* @param  fromDate start of date range
	* @param  toDate end of date range
	* @param  startRecord current page number
	* @param  blockSize records per page
	* @return RecordBlock contains retrieved results
	* @throws BOException,RemoteException
	*/
	public RecordBlock fetchByPlu(PrimaryKey sellingCodeId, java.util.Date fromDate, java.util.Date toDate,int startRecord,int blockSize) throws BOException, RemoteException {
		RecordBlock records = null;
		try {
			IPromotion promotion = PromotionHome.create();
			records = promotion.fetchByPlu(sellingCodeId,fromDate,toDate,startRecord,blockSize);
			if(log.isDebugEnabled()) {
				log.debug("sellingCodeId: "+sellingCodeId+" records: "+records.getSize());
				Iterator i = records.getRecords().iterator();
				while(i.hasNext()) {
					PromotionDTO dto = (PromotionDTO)i.next();
					log.debug("dto: "+dto);
				}
			}
			return records;
		} catch (BOException boe) {
			log.error("Error searching Promotion",boe);
			throw new BOException("Error searching Promotion",boe);
		} catch (RemoteException re) {
			log.error("Error searching Promotion",re);
			throw re;
		}
	}
	
	/**
	 * Get all promotion by Product.
	 */
	public Collection fetchAllPromotions(DeprecatedProductDTO productDTO,
			                             java.util.Date fromDate, 
			                             java.util.Date toDate)
	throws BOException {
		// Promotions on the product itself are collected first, then those on each of its selling
		// codes. Only promotions active right now are returned, each with its status filled in.
		RecordBlock productPromotionsRecordBlock = RecordBlock.EMPTY_BLOCK;
		RecordBlock barcodePromotionsRecordBlock = RecordBlock.EMPTY_BLOCK;
		Collection allPromotions = new ArrayList();
		
		// Both lookups cover the window from Dates.now() to Dates.infinity(), starting at record 1
		// with block size -1.
		try {
			// Get all promotion for a product
			productPromotionsRecordBlock = fetchBySku(productDTO.getPrimaryKey(), Dates.now(), Dates.infinity(),1,-1);
			Iterator productPromotionsIterator = productPromotionsRecordBlock.getRecords().iterator();
			while(productPromotionsIterator.hasNext()) {
				PromotionDTO dto = (PromotionDTO)productPromotionsIterator.next();
				// The DTOs from the lookup are changed in place before filtering, so the SKU is
				// set on inactive ones too.
				dto.setProductSku(productDTO.getProductSku());
				// Check is the promotion is active and do further processing if it is else just ignore it
				if (isActive(dto)) {
					// isActive has just passed, so getStatus normally yields Active; it can differ
					// only if the clock crosses the start or end between the two Dates.now()
					// calls.
					dto.setStatus(getStatus(dto));
					allPromotions.add(dto);
				}
			}
			
			// Get all barcodes 
			Iterator barcodesIterator = SellingCodeServiceHome.create().fetchByProductKey(productDTO.getPrimaryKey(),1,-1).getRecords().iterator(); 
			while(barcodesIterator.hasNext()) {
				DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO)barcodesIterator.next();
				// Get any promotion on the barcode
				barcodePromotionsRecordBlock = fetchByPlu(sellingCodeDTO.getPrimaryKey(),Dates.now(),Dates.infinity(),1,-1);
				Iterator barcodesPromotionsIterator = barcodePromotionsRecordBlock.getRecords().iterator();
				while(barcodesPromotionsIterator.hasNext()) {
					PromotionDTO dto = (PromotionDTO)barcodesPromotionsIterator.next();
					// Promotions found through a selling code also carry that code, which the
					// product-level loop does not set.
					dto.setSellingUnitCode(sellingCodeDTO.getCode());
					dto.setProductSku(productDTO.getProductSku());
					// Check is the promotion is active and do further processing if it is else just ignore it
					if (isActive(dto)) {
						dto.setStatus(getStatus(dto));
						allPromotions.add(dto);
					}
				}
			}
			return allPromotions;
		} catch (RemoteException e) {
			// The RemoteException becomes part of the message only; it is not attached as the
			// cause.
			throw new BOException("Caught RemoteException "+e);
		}
	}	
	
	/**
	* Find promotions for a product, as defined by the supplied fromDate and toDate
	* @param  productId Primary Key of the product
	* @param  fromDate start of date range
	* @param  toDate end of date range
	* @param  startRecord current page number
	* @param  blockSize records per page
	* @return RecordBlock containing results set
	* @throws BOException,RemoteException
	*/
	public RecordBlock fetchBySku(PrimaryKey productId, java.util.Date fromDate, java.util.Date toDate,int startRecord,int blockSize) throws BOException, RemoteException {
		RecordBlock records = null;
		try {
			IPromotion promotion = PromotionHome.create();
			records = promotion.fetchBySku(productId,fromDate,toDate,startRecord,blockSize);
			if(log.isDebugEnabled()) {
				log.debug("productId: "+productId+" records: "+records.getSize());
				Iterator i = records.getRecords().iterator();
				while(i.hasNext()) {
					PromotionDTO dto = (PromotionDTO)i.next();
					log.debug("dto: "+dto);
				}
			}
			return records;
		} catch (BOException boe) {
			log.error("Error searching Promotion",boe);
			throw new BOException("Error searching Promotion",boe);
		} catch (RemoteException re) {
			log.error("Error searching Promotion",re);
			throw re;
		}
	}
    
     public PromotionDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException
    {
    	PromotionData data = findDataByPrimaryKey(primaryKey);
    	// No promotion data for the key gives null rather than an exception.
    	if(data != null)
    		return data.getPromotion();
    	else
    		return null;
    }
    
    public PromotionData findDataByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException
    {
    	// The cast through Object compiles whatever the declared return type is; a result that is
    	// not PromotionData fails here with ClassCastException.
    	return (PromotionData) (Object) PromotionHome.create().findByPrimaryKey(primaryKey);
    }
    
	public RecordBlock fetchByCampaign(PrimaryKey campaignId, int start,int blockSize) throws BOException, RemoteException {
		RecordBlock collection = null;
		IPromotion promotion = PromotionHome.create();
		collection = promotion.fetchByCampaign(campaignId,start,blockSize);
		if(log.isDebugEnabled()){
			log.debug("campaignId="+campaignId+" collection="+collection.getSize());
			Iterator i=collection.getRecords().iterator();
			while(i.hasNext()){
				PromotionDTO dto=(PromotionDTO)i.next();
				log.debug("dto="+dto);
			}
		}
		return collection;
	}
	
	public RecordBlock searchByCampaignAndCodeOrDesc(PrimaryKey campaignID, String code, int codeSearchType, String description, int descriptionSearchType, int start, int blockSize) throws BOException, RemoteException {
		// Null search terms become empty strings, so the business object never receives null for
		// code or description.
		if (code == null) { code = "";}
		if (description == null) { description = "";}
		RecordBlock records = null;
		try {
			IPromotion promotion = PromotionHome.create();
			records = promotion.searchByCampaignAndCodeOrDesc(campaignID,code,codeSearchType,description,descriptionSearchType,start,blockSize);			
			return records;
		} catch (BOException boe) {
			log.error("Error searching Promotion",boe);
			throw new BOException("Error searching Promotion",boe);
		} catch (RemoteException re) {
			log.error("Error searching Promotion",re);
			throw re;
		}
	}
	
	/**
	 * Uses the JVM clock directly rather than Dates.now(). If obtaining the business object throws
	 * RemoteException, it is logged and rethrown as a BOException with it as the cause.
	 */
	public RecordBlock fetchExpiredPromotions() throws BOException
	{
		IPromotion promotion = null;
		RecordBlock rb = null;
		
		try 
		{
			// get reference to the bo
			promotion = PromotionHome.create();
						
			// get today's date
			java.util.Date now = new java.util.Date();
			
			// call business method
			rb = promotion.fetchExpiredPromotions(now, 1, -1);
		} catch (RemoteException e) 
		{
			log.error("Error getting reference to Promotion business object", e);
			throw new BOException("Error getting reference to Promotion business object", e);
		}
		return rb;
	}
	
	public RecordBlock searchByDateRange(PrimaryKey campaignID, String code, int codeSearchType, String description, int descriptionSearchType, java.util.Date startDateGreaterThan, java.util.Date endDateLessThan, int start, int blockSize) throws BOException ,RemoteException {
		RecordBlock collection = null;
		IPromotion promotion = PromotionHome.create();
		
		collection = promotion.searchByDateRange(campaignID, code, codeSearchType, description, descriptionSearchType, startDateGreaterThan, endDateLessThan, start, blockSize); 
		
		return collection;
	}
	
	
	/**
	 * Fetch the all the Markdown Promotions and return them as a RecordBlock.
	 * Uses pagination as in other requests.
	 * 
	 * @param start Start point for page
	 * @param blockSize Number of records to include
	 * @return RecordBlock containing all Promotions with markdown Sell Type
	 * @throws BOException
	 * @throws RemoteException
	 */

	public RecordBlock fetchAllMarkdownPromotions(int start, int blockSize) throws BOException, RemoteException
	{
		  RecordBlock collection = null;
		  IPromotion promotion = PromotionHome.create();
		  
		  collection = promotion.fetchAllMarkdownPromotions(start, blockSize);
		  
		  return collection;
	}
    
	/**
	 * This method will search for all Markdown Promotions given a codeType 
	 * (equals, begins with, like etc) and a code.  The results are returned in
	 * pages of blockSize records from start.
	 * 
	 * @param code Promotion Code to search for
	 * @param codeSearchType Type of Promotion Search to perform (equals, begins with, like etc)
	 * @param start Start point for page
	 * @param blockSize Number of records to include
	 * @return RecordBlock containing all Markdown Promotions matching search criteria
	 * @throws BOException
	 * @throws RemoteException
	 */
	public RecordBlock searchMarkdownPromotions(String code, int codeSearchType, int start, int blockSize) throws BOException, RemoteException
	{
		  RecordBlock collection = null;
		  IPromotion promotion = PromotionHome.create();
		  
		  collection = promotion.searchMarkdownPromotions(code, codeSearchType, start, blockSize);
		  
		  return collection;
	}
	
	/**
	* Find the status of this promotion.
	* 
	* @param  promoDTO
	* @return status of the promotion
	*/
	public String getStatus(PromotionDTO promoDTO) {
		// Start and end must be non-null, since Date.after and Date.before throw
		// NullPointerException on null. Bounds are exclusive: with start 10:00 and end 12:00,
		// 09:59 gives Pending, 11:00 Active or Inactive, 12:01 Expired, and exactly 10:00 or 12:00
		// matches no branch and returns the empty string.
		java.util.Date nowDate = Dates.now();
		java.util.Date startDate = promoDTO.getStartDateTime();
		java.util.Date endDate = promoDTO.getEndDateTime();
		String status = "";		
		if (nowDate.after(startDate) && nowDate.before(endDate)) {
			// The authorised flag only matters inside the window; outside it a promotion is
			// Pending or Expired whether authorised or not.
			if (promoDTO.getAuthorised()) {
				status = "Active";
			} else {
				status ="Inactive";
			}
		} else if (nowDate.after(endDate)) {
			status = "Expired";
		} else if (nowDate.before(startDate)) {
			status = "Pending";
		}
		return status;
	}
	
	/**
	 * True only strictly inside the start-end window and when authorised. The bounds match
	 * getStatus, so the exact start or end instant counts as not active.
	 */
	public boolean isActive(PromotionDTO dto) {
		java.util.Date nowDate = Dates.now();
		java.util.Date startDate = dto.getStartDateTime();
		java.util.Date endDate = dto.getEndDateTime();

		if (nowDate.after(startDate) && nowDate.before(endDate)) {
			if (dto.getAuthorised()) {
				return true;
			} 
		} 
		return false;
	}
}
