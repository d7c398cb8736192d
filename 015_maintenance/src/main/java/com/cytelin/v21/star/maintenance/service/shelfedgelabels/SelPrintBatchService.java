/*
 * Service layer for shelf edge label print batches, where each call gets a fresh domain object
 * from SelPrintBatchHome and delegates to it. Creating a batch runs inside a transaction that also
 * activates every product named in the batch's print lists, using an activation value derived from
 * the source type, so the batch insert and the activations commit or fail together. getDescription
 * builds the display text from validation codes, a caller-supplied map keyed by code constant, and
 * the batch's source link. Another method reads the trigger field names from configuration.
 */
package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.shelfedgelabels.ISelPrintBatch;
import com.cytelin.v21.star.domain.shelfedgelabels.SelPrintBatchHome;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintListDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelSourceLinkDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;

/**
 * Finds, creates, deletes and saves SEL batches.
 *
 */
public class SelPrintBatchService extends BusinessObject implements ISelPrintBatchService {

	/**
	 * Constructor for the SelPrintBatch object
	 *
	 * @throws BOException
	 */
	protected SelPrintBatchService() throws BOException, RemoteException {}



	/**
	 * Creates or updates the Sel Batch.
	 */
	public void save(SelPrintBatchDTO dto) throws BOException ,RemoteException {

		// No state is held between calls, because a new domain object is obtained on each save, so
		// save, delete and the finders can be called in any order.
		ISelPrintBatch selPrintBatch = SelPrintBatchHome.create();
		selPrintBatch.save(dto);
	}

	public PrimaryKey createData(SelPrintBatchData data) throws RemoteException, BOException {
		// Passing no source and type 999 makes getActivatedBy return 0, and no logon is handed to
		// product activation.
		return createData(data, null, 999);
	}
	
	/**
	 * Creates data.
	 */
	public PrimaryKey createData(SelPrintBatchData data, PrimaryKey sourceID, int sourceType)
			throws RemoteException, BOException {
		ITransactionContext transactionContext = null;
		PrimaryKey batchPK = null;
		
		// Computed before the transaction opens; an unknown source type does not fail, it just
		// yields 0.
		int activatedBy = getActivatedBy(sourceType);
		
		// DO all actions that need to be run within a transaciton.
		try 
		{			
			// The batch insert and the product activations share this context, so one commit
			// covers both; if activation throws, commit is never reached.
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			
			batchPK = createData(transactionContext, data, sourceID, sourceType);
			callProductActivation(transactionContext, data, null, activatedBy);
			
			transactionContext.commit();
		} 
		catch (PersistenceConfigException pe) 
		{
			throw new BOException ("Could not get an instance of the DAO",pe);
		} 
		catch (PersistenceException pe) 
		{
			throw new BOException ("Persistence problem",pe);				
		}
		finally 
		{
			try 
			{
				// Runs on every exit, whether commit was reached or an exception is leaving. A
				// rollback failure is only logged, so it cannot replace an exception already
				// thrown. BOException and RemoteException pass through unchanged, while
				// persistence exceptions are wrapped in BOException.
				if (transactionContext!=null) transactionContext.rollback();
			} 
			catch (PersistenceException pe2) 
			{
				log.error("Error attempting to rollback after earlier error",pe2);				
			} 
		}
		
		return batchPK;
	}

	/**
	 * Creates the data using the given transaction context.
	 */
	public PrimaryKey createData(ITransactionContext transactionContext, SelPrintBatchData data,
			PrimaryKey sourceID, int sourceType) throws RemoteException, BOException {
		// Does the same work inside a context the caller owns: nothing is committed or rolled back
		// here, and no product activation is done.
		return SelPrintBatchHome.create().createData(transactionContext, data, sourceID, sourceType);
	}
	
	/**
     * Creates the batch and calls product activation for each product in it, as the given user.
     * 
     * @return Primary Key
     * @throws BOException
     * @throws RemoteException
     */
	public PrimaryKey createData(SelPrintBatchData data, PrimaryKey sourceID, int sourceType, LogonDTO logonDTO) 
			throws RemoteException, BOException
	{
		ITransactionContext transactionContext = null;
		PrimaryKey batchPK = null;
		
		// DO all actions that need to be run within a transaciton.
		int activatedBy = getActivatedBy(sourceType);
		
		try 
		{			
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			
			batchPK = createData(transactionContext, data, sourceID, sourceType);
			// The only difference from the overload without a logon is that the logon is passed on
			// to activateProduct.
			callProductActivation(transactionContext, data, logonDTO, activatedBy);
			
			transactionContext.commit();
		} 
		catch (PersistenceConfigException pe) 
		{
			throw new BOException ("Could not get an instance of the DAO",pe);
		} 
		catch (PersistenceException pe) 
		{
			throw new BOException ("Persistence problem",pe);				
		}
		finally 
		{
			try 
			{
				if (transactionContext!=null) transactionContext.rollback();
			} 
			catch (PersistenceException pe2) 
			{
				log.error("Error attempting to rollback after earlier error",pe2);				
			} 
		}
		
		return batchPK;
	}
	
	/**
	 * @param sourceType - what type of object created the Sel Batch 
	 * @return the activated by value for the product activation 
	 */
	public int getActivatedBy(int sourceType) {
		
		// Any source type not listed below leaves this at 0, the same as 999. For example, type 2
		// returns 78011 and type 7 returns 0.
		int activatedBy = 0;
				
		switch (sourceType)
		{
			case 1 : 
			{
				activatedBy = 78005;
				break;	
			}
			case 2 :
			{
				activatedBy = 78011;
				break;
			}
			case 3 :
			{
				activatedBy = 78012;
				break;
			}
			case 4 :
			{
				activatedBy = 78021;
				break;
			}
			case 5 :
			{
				activatedBy = 78006;
				break;
			}
			case 999 :
			{
				activatedBy = 0;
				break;
			}
		}
		return activatedBy;
	}
	
	/**
	 * Calls product activation for each product in the batch's print lists.  
	 * 
     * @return the result of the last product activation
     * @throws BOException
     * @throws RemoteException
     */
	public boolean callProductActivation(ITransactionContext transactionContext, SelPrintBatchData data, LogonDTO logonDTO, int activatedBy)
		throws BOException, RemoteException
	{
		// Stays false when the batch has no print lists, because the loop body never runs.
		boolean updated = false;
		
		Collection selLists = data.getSelPrintLists();
		
		Iterator it = selLists.iterator();
		
		while(it.hasNext())
		{
			// The entry's product key is resolved to a DTO, and its SKU is then looked up again
			// against the batch's org unit to get the product as seen by that unit.
			SelPrintListDTO selListDTO = (SelPrintListDTO)it.next();
			
			// Get Product DTO
			DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(selListDTO.getProductKey());
			
			// Get Store or Warehouse OU BE
			IOrganisationalUnitBE storeOu = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(data.getSelPrintBatch().getOrgUnitKey());
			
			// Get Product from OU Item Instance
			IProduct product = ProductManagerHome.create().findByProductCode(productDTO.getProductSku(),storeOu);
			
			// DO Product Activation
			updated = ProductManagerHome.create().activateProduct(transactionContext, product, storeOu, logonDTO, false, 2, activatedBy);	
					
		}	
		// Only the last activation's result is returned, since each pass overwrites it. True means
		// the final product was updated, not that every product was.
		return updated;
	}
	
	
	public void delete(SelPrintBatchDTO dto) throws BOException,RemoteException {
		if (log.isDebugEnabled()) {
			// The guard means the DTO's string form is built only when debug logging is on.
			log.debug("SelPrintBatchService.delete dto="+dto);
		}
    	ISelPrintBatch selPrintBatch = SelPrintBatchHome.create();
    	selPrintBatch.delete(dto);
	}	
		
	/**
	 * Returns all SelPrintBatchs using default pagination options
	 *
	 * @return all SelPrintBatchs using default pagination options
	 */
	public RecordBlock fetchAll() throws BOException,RemoteException {
		RecordBlock records = null;
		try {
			ISelPrintBatch selPrintBatch = SelPrintBatchHome.create();
			records = selPrintBatch.fetchAll();
			if (log.isDebugEnabled()) {
				log.debug("Rows found = " + records.getRecords().size());
			}
			
		} catch (BOException boe) {
			// A BOException gets a second wrapper with a fetch-specific message, while a
			// RemoteException is logged and rethrown unchanged.
			log.error("Error doing fetchAll for SelPrintBatches", boe);
			throw new BOException("Error fetching all SelPrintBatches", boe);
		} catch (RemoteException re) {
			log.error("Error fetching all SelPrintBatches", re);
			throw re;
		}

		return records;
	}


	public RecordBlock searchByCreatedDateRange(Date createdGreaterThan, Date createdLessThan)
			throws BOException,RemoteException {
		RecordBlock collection = null;
		ISelPrintBatch selPrintBatch = SelPrintBatchHome.create();
		// The bounds pass straight through, so whether they are inclusive and how nulls are
		// treated is decided by the domain object.
		collection = selPrintBatch.searchByCreatedDateRange(createdGreaterThan, createdLessThan);
		return collection;
	}


	public RecordBlock searchByEffectiveDateRange(Date effectiveGreaterThan, Date effectiveLessThan)
			throws BOException,RemoteException {

		RecordBlock collection = null;
		ISelPrintBatch selPrintBatch = SelPrintBatchHome.create();
		collection = selPrintBatch.searchByEffectiveDateRange(effectiveGreaterThan, effectiveLessThan);
		return collection;
	}

    public SelPrintBatchData findDataByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException
    {
		// Casting through Object lets this compile whatever findByPrimaryKey's declared return
		// type is; a result of another class fails with ClassCastException at runtime.
		return (SelPrintBatchData)(Object)SelPrintBatchHome.create().findByPrimaryKey(primaryKey);
    }
	
	/**
	 * Builds the batch description from its source and reason, and sets it on the given DTO.
	 */
	public SelPrintBatchDTO getDescription(SelPrintBatchDTO selPrintBatchDTO, Map descriptions, PrimaryKey storeOu, PrimaryKey companyOu)
		throws RemoteException, BOException 
	{
		IValidationCode valcSourceDTO = null;
		IValidationCode valcReasonDTO = null;
		String valcSourceDesc = "";
		String valcReasonDesc = "";		
		IValidationCodeService valcCode = ValidationCodeServiceHome.create();
		
		// Either key may be null. In that case the code is not looked up and its part of the
		// description stays the empty string.
		if (selPrintBatchDTO.getValSourceKey() != null)
		{
			valcSourceDTO = valcCode.findByPrimaryKey(new SimplePrimaryKey(selPrintBatchDTO.getValSourceKey()));
		}
		if (selPrintBatchDTO.getValReasonKey() != null)
		{		
			valcReasonDTO = valcCode.findByPrimaryKey(new SimplePrimaryKey(selPrintBatchDTO.getValReasonKey()));
		}
		if (valcSourceDTO != null)
		{
			// Source constants 76301 to 76303 use their own map entries, and any other source code
			// that is found falls back to the 76304 entry.
			switch(valcSourceDTO.getConstant())
			{
				case 76301 	: valcSourceDesc = (String)descriptions.get(new Integer(76301)); break;
				case 76302 	: valcSourceDesc = (String)descriptions.get(new Integer(76302)); break;
				case 76303 	: valcSourceDesc = (String)descriptions.get(new Integer(76303)); break;
				default 	: valcSourceDesc = (String)descriptions.get(new Integer(76304)); break;	
			}
		}		
		if (valcReasonDTO != null)
		{
			// Reason constants outside 76401 to 76409 leave the reason text empty, with no
			// fallback entry. A constant whose key is missing from the map yields null, which
			// string concatenation prints as "null".
			switch(valcReasonDTO.getConstant())
			{
				case 76401 	: valcReasonDesc = (String)descriptions.get(new Integer(76401)); break;
				case 76402 	: valcReasonDesc = (String)descriptions.get(new Integer(76402)); break;	
				case 76403 	: valcReasonDesc = (String)descriptions.get(new Integer(76403)); break;	
				case 76404 	: valcReasonDesc = (String)descriptions.get(new Integer(76404)); break;	
				case 76405 	: valcReasonDesc = (String)descriptions.get(new Integer(76405)); break;	
				case 76406 	: valcReasonDesc = (String)descriptions.get(new Integer(76406)); break;	
				case 76407 	: valcReasonDesc = (String)descriptions.get(new Integer(76407)); break;	
				case 76408 	: valcReasonDesc = (String)descriptions.get(new Integer(76408)); break;
				case 76409 	: valcReasonDesc = (String)descriptions.get(new Integer(76409)); break;
			}
		}
	
		// Description is "source - reason", followed by the promotion code or product SKU where the batch was linked to one
		String desc = valcSourceDesc + " - " + valcReasonDesc;
		
		// The source link is fetched on every call, although it is only read when the reason
		// constant matches one of the cases below.
		SelSourceLinkDTO selSourceLinkDTO = SelSourceLinkServiceHome.create().findBySelbId(selPrintBatchDTO.getPrimaryKey());
		PromotionData promData = null;
		DeprecatedProductDTO prodDTO = null;
		
		// Example: source 76302, reason 76406 and a link of source type 3 give "<76302 text> -
		// <76406 text> - <promotion code>". With reason 76403 and source type 4, the product SKU
		// is appended instead. Both branches can never apply together because they need different
		// reason constants.
		if (valcReasonDTO != null
				&& (valcReasonDTO.getConstant() == 76406 
				|| valcReasonDTO.getConstant() == 76409) 
				&& selSourceLinkDTO.getSourceType() == 3)
		{
			promData = PromotionServiceHome.create().findDataByPrimaryKey(selSourceLinkDTO.getSourceId());				
		
			desc = desc + " - " + promData.getPromotion().getCode();
		}
		
		if (valcReasonDTO != null && valcReasonDTO.getConstant() == 76403 && selSourceLinkDTO.getSourceType() == 4)
		{
			prodDTO = ProductServiceHome.create().findByPrimaryKey(selSourceLinkDTO.getSourceId());
			desc = desc + " - " + prodDTO.getProductSku();	
		}
		
		// The DTO passed in is modified and then returned, so the caller's object and the return
		// value are the same instance.
		selPrintBatchDTO.setBatchDesc(desc);
		return selPrintBatchDTO;	
	}
	

	/** 
	 * Returns the configured fields that trigger shelf edge label generation
	 */
	public Collection getShelfEdgeLabelGenerationFields()
	{
		String fields = null;
		Collection c = new ArrayList();

		try
		{
			Configuration config = ConfigManager.getInstance().getConfiguration();

			//Comma separated list of trigger fields
			fields = config.getString("shelfEdgeLabels.triggerFields", "");
			// StringTokenizer skips empty tokens, so "price, promo,,size" gives "price", "promo"
			// and "size" after trimming. The empty default yields an empty collection.
			StringTokenizer st = new StringTokenizer(fields, ",");
			while (st.hasMoreElements()) 
			{
					c.add(StringUtils.trim((String)st.nextElement()));
			}
			if (log.isDebugEnabled()) 
			{
				log.debug( "Found shelfEdgeLabels.triggerFields from config: " + fields);
			}				
		}
		catch(ConfigException ce)
		{
			// A ConfigException can only come from the two configuration calls, before anything is
			// added, so this path returns an empty collection instead of failing.
			log.fatal("Cannot find shelfEdgeLabels.triggerFields in jack-config.xml, so can't get config parameters", ce);
		}
		
		return c;
	}

	public SelPrintBatchDTO findByPrimaryKey(PrimaryKey primaryKey)
			throws BOException, RemoteException {
		ISelPrintBatch selPrintBatch = SelPrintBatchHome.create();
		// The result is cast to SelPrintBatchDTO, whereas findDataByPrimaryKey casts the same
		// domain call's result to SelPrintBatchData.
		SelPrintBatchDTO selPrintBatchDTO = (SelPrintBatchDTO)selPrintBatch.findByPrimaryKey(primaryKey);
		
		return selPrintBatchDTO;
	}
}
