/*
 * Writes promotions and end-of-day reductions, reads a promotion back with its related rows, and
 * passes a set of searches through to the promotion DAO. The three write methods, createEODR,
 * createPromotion and createAdvancePromotion, follow the same order. When the promotion is new
 * they draw a code from an application parameter. Then they stamp dates and a campaign, create or
 * update the promotion row, and create or update its promotion set, allocated org unit, members
 * and rules before writing history rows. Each method that opens a transaction context begins it,
 * commits after its work, calls rollback in its finally block whenever a context was created, and
 * wraps persistence failures in BOException. The protected fields endOfDayReductionsDTO and
 * promotionData are overwritten by the write and delete calls and hold the last values passed in.
 */
package com.cytelin.v21.star.domain.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.applicationsubsystemparameter.ApplicationSubsystemParameterHome;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.ConcurrentUpdateException;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTOHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromDiscTypeDAOHome;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromDiscTypeDTO;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromTargetTypeDAOHome;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromTargetTypeDTO;
import com.cytelin.v21.star.persistence.promotion.IPromotionAllocatedOrguDAO;
import com.cytelin.v21.star.persistence.promotion.IPromotionDAO;
import com.cytelin.v21.star.persistence.promotion.IPromotionHistoryDAO;
import com.cytelin.v21.star.persistence.promotion.IPromotionMemberDAO;
import com.cytelin.v21.star.persistence.promotion.IPromotionRulesDAO;
import com.cytelin.v21.star.persistence.promotion.IPromotionSetDAO;
import com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDAOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionAllocatedOrguDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDAOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionDAOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionHistoryDAOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionHistoryDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionHistoryDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDAOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDAOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDAOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * The constructor does nothing, and each method creates the DAO homes it needs inside its own
 * body. Apart from the two protected fields, the object therefore holds no DAO or context from one
 * call to the next.
 */
public class Promotion extends DataBusinessObject implements IPromotion 
{
	/** Prefix for EndOfDayReduction prom code */
	public static String PROM_CODE_PREFIX = "EODR";
		
	/** This is used to work with EODRs */
	protected PromotionDTO endOfDayReductionsDTO;
	
	/**
	 * The PromotionData object used in the load/search
	 * methods of this BO
	 */
	protected PromotionData promotionData;
	
	/**
	 * Constructor.
	 * 
	 * @throws BOException
	 * @throws RemoteException  
	 **/
	protected Promotion() throws BOException, RemoteException {
	}
    
    /**
     * findByPrimaryKeyImpl and fetchExpiredPromotions reach the promotion DAO through this method,
     * but the other methods call PromotionDAOHome.create() themselves. A change made here does not
     * reach them.
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
    	return PromotionDAOHome.create();
    }

    
  	/**
  	 * This simply creates an EOD Reduction and ALL its related DTOs..
  	 * 
  	 *  @param hashtable hashtable of products (DeprecatedProductDTOs)
  	 *  @param dto the End of Day Reduction DTO ie an updated PromotionDTO as
  	 *  the daily promotions and EOD Reductions are held in the same table.
  		 * @throws PersistenceException
  		 * @throws RemoteException 
  	 */
	public void createEODR(Hashtable hashtable, PersistenceEntity dto) throws PersistenceException, RemoteException, BOException{
  		// The context stays null until TransactionContextHome.create succeeds, which is why the
  		// finally block tests it before rolling back. A failure inside create itself therefore
  		// skips the rollback.
  		ITransactionContext transactionContext = null;  		
  		// eodrStatus becomes 1 when the reduction row is created and 3 when it is updated, and it
  		// is written as the action of the header history row. productStatus is recomputed for each
  		// product in the history loop further down.
  		int eodrStatus = 0;
  		int productStatus = 0;
  		try {
  			transactionContext = TransactionContextHome.create(this);
  			transactionContext.begin(this.getClass().getName());
  			// The cast requires a PromotionDTO; any other entity throws ClassCastException before
  			// anything is written. The DTO replaces whatever an earlier createEODR or delete call
  			// left in the field.
  			endOfDayReductionsDTO = (PromotionDTO) dto;
  			// The modified flag is read here, before the setters below change the DTO, so it
  			// reflects only what the caller changed. It later decides whether an update fills in
  			// the old and new history values.
  			boolean passedEodrModded = false;	
  			if (endOfDayReductionsDTO.isModified())
  				passedEodrModded = true;
  					
  	  		/*
  	  		 * Generate a code for this eod reduction batch.
  	  		 * The prefix for the code is EODR.
  	  		 * EOD Reductions are held in the promotion table.
  	  		 */
  	  		ApplicationSubsystemParameterDTO appSubSysParamDTO = ApplicationSubsystemParameterHome.create().fetchByName(
  	  						endOfDayReductionsDTO.getOrguIdCreatedAt(), "CD", "NEXT_EOD_REDUCTION_BATCH_NUMBER");
  			// With no parameter row the count starts from "1", so a new reduction gets code EODR2
  			// and nothing is saved back. With a stored value of "41" the code becomes EODR42 and
  			// "42" is saved.
  			String nextCode = "1"; //default is 1st record!! Note: code numeric thereafter!
  			if (appSubSysParamDTO != null) {
  				nextCode = appSubSysParamDTO.getValue();
  			}
  			// parseInt throws NumberFormatException for a stored value that is not a whole number.
  			// That exception is not one of those caught below, so it leaves the method unwrapped
  			// once the finally block has run.
  			int nextCodeNumeric = Integer.parseInt(nextCode);
  				
  			// Only a reduction that is not yet persisted draws a new code. An update keeps its
  			// existing code and leaves the counter as it is.
  			if (!endOfDayReductionsDTO.isPersisted()) {
  				nextCodeNumeric++;
  		  		endOfDayReductionsDTO.setCode(PROM_CODE_PREFIX+nextCodeNumeric);
  				if (appSubSysParamDTO != null) {
  					// The counter is saved through the parameter business object, and that call is
  					// not given this method's transaction context.
  					appSubSysParamDTO.setValue(""+nextCodeNumeric);
  		  			/* update the current ApplicationSubSysParams code */
  		  			ApplicationSubsystemParameterHome.create().save(appSubSysParamDTO);
  				}
  			} 

  			/* set up other fields not displayed on UI * */
  			Date nowDate = Dates.now();
  			// The created time is set only on the first save. Every call refreshes the modified
  			// and authorised times with the same nowDate that is also stamped on each history row
  			// below.
  			if (endOfDayReductionsDTO.getCreatedDateTime() == null)
  				endOfDayReductionsDTO.setCreatedDateTime(nowDate); 
  	  		endOfDayReductionsDTO.setModifiedDateTime(nowDate);
  	  		// These values are set on every call, so any receipt text, maximise flag or day
  	  		// selection the caller put on the DTO is replaced. A reduction saved here is set to
  	  		// run on all seven days and is marked authorised at once.
  	  		endOfDayReductionsDTO.setReceiptText("Reduced");
  	  		endOfDayReductionsDTO.setPromMaximise(false);
  	  		endOfDayReductionsDTO.setDay1(true);
  	  		endOfDayReductionsDTO.setDay2(true);
  	  		endOfDayReductionsDTO.setDay3(true);
  	  		endOfDayReductionsDTO.setDay4(true);
  	  		endOfDayReductionsDTO.setDay5(true);
  	  		endOfDayReductionsDTO.setDay6(true);
  	  		endOfDayReductionsDTO.setDay7(true);
  	  		endOfDayReductionsDTO.setAuthorised(true);
  	  		endOfDayReductionsDTO.setAuthorisedDateTime(nowDate);
  	  		
  	  		//set up a campaign ID on prom - looked up by the reduction's description
  	  		PromotionCampaignDTO promCampDTO = PromotionCampaignHome.create().findByName(endOfDayReductionsDTO.getDescription());
  	  		// The campaign is looked up by a name equal to the reduction's description, and one
  	  		// with that name is saved when none is found. Two reductions with the same description
  	  		// therefore end up on the same campaign, and a new description leads to a new
  	  		// campaign.
  	  		if (promCampDTO == null) {
  	  			promCampDTO = PromotionCampaignDTOHome.create();
  	  			promCampDTO.setName(endOfDayReductionsDTO.getDescription());
  	  			PromotionCampaignHome.create().save(promCampDTO);
  	  		}
  	  		// The campaign key is read after the save above, so a campaign created in this call is
  	  		// linked through the key its DTO carries after saving.
  	  		endOfDayReductionsDTO.setCampaignId(promCampDTO.getPrimaryKey());
  	  		
  	  		//Now Promotion ready to save/update
  	  		IPromotionDAO eodrDAO = PromotionDAOHome.create();
  			// Create or update follows the persisted flag, the same flag that decided above
  			// whether a code was drawn. A new reduction therefore gets both a fresh code and a
  			// create.
  			if (endOfDayReductionsDTO.isPersisted()) {
  				//updating
  				eodrDAO.update(transactionContext, endOfDayReductionsDTO);
  				eodrStatus = 3;
  			} else {  				
  				//creating
  				eodrDAO.create(transactionContext, endOfDayReductionsDTO);
  				eodrStatus = 1;				
  			}
  			
  			//must create prom_set/member/alloc_orgu/prom_rules
  			
  			//promotionSet
  			IPromotionSetDAO eodrSetDAO = PromotionSetDAOHome.create();
  			// The set, allocated org unit and rules below are each written only when missing.
  			// Repeated calls for the same reduction add or change only members and history rows.
  			PromotionSetDTO promSetDTO = null;
  			//check to see if exists already
  			RecordBlock promotionSets = PromotionSetHome.create().fetchByPromotionID(
  								endOfDayReductionsDTO.getPrimaryKey(),1,-1);
  			// Only the first stored set is used, and an existing set is not written again. All
  			// members and the rules of the reduction hang off this one set.
  			if (promotionSets != null && promotionSets.getRecords() != null && promotionSets.getRecords().size() != 0) {
  				Object[] promSetArray = promotionSets.getRecords().toArray();
  				promSetDTO = (PromotionSetDTO)promSetArray[0];
  				//doesnt change
  			} else {
  				// The new set is created in this transaction before any member or rule, because
  				// both take their set id from promSetDTO.
  				promSetDTO = PromotionSetDTOHome.create();
  				promSetDTO.setPromotionId(endOfDayReductionsDTO.getPrimaryKey());
  				//drop it
  				eodrSetDAO.create(transactionContext, promSetDTO);
  			}
    		  			
  			//allocated_orgu
  			PromotionAllocatedOrguDTO promAllocOrguDTO = PromotionAllocatedOrguHome.create().searchByPromotionId(
  								endOfDayReductionsDTO.getPrimaryKey());  			
  			// The allocated org unit is created only when missing, with the creating org unit, all
  			// seven days on and excluded off. An existing one is left as it is, whereas
  			// createPromotion rewrites its days on every call.
  			if (promAllocOrguDTO == null) {
  				//go c an create allocated orgu
  				IPromotionAllocatedOrguDAO eodrAllocatedOrguDAO = PromotionAllocatedOrguDAOHome.create();
  				promAllocOrguDTO = PromotionAllocatedOrguDTOHome.create();
  	  			promAllocOrguDTO.setOrguId(endOfDayReductionsDTO.getOrguIdCreatedAt());
  	  			promAllocOrguDTO.setPromotionId(endOfDayReductionsDTO.getPrimaryKey());	
  	  			//all days set
  	  			promAllocOrguDTO.setDay1(true);
  	  			promAllocOrguDTO.setDay2(true);
  	  			promAllocOrguDTO.setDay3(true);
  	  			promAllocOrguDTO.setDay4(true);
  	  			promAllocOrguDTO.setDay5(true);
  	  			promAllocOrguDTO.setDay6(true);
  	  			promAllocOrguDTO.setDay7(true);
  	  			promAllocOrguDTO.setExcluded(false);
  	  			//drop it
  				eodrAllocatedOrguDAO.create(transactionContext, promAllocOrguDTO);
  			}
  			
  			//now promSets are done so create the promMembers from the hashtable of products
  			Enumeration en = hashtable.elements();
  			// Products are taken from the hashtable's values in the table's own enumeration order,
  			// which need not match insertion order; the keys are not read.
  			while (en.hasMoreElements()) {
  				IPromotionMemberDAO eodrMemberDAO = PromotionMemberDAOHome.create();
  				// Every value must be a DeprecatedProductDTO, or the cast throws before the member
  				// is built.
  				DeprecatedProductDTO productDTO = (DeprecatedProductDTO)en.nextElement();  				
  				PromotionMemberDTO promotionMemberDTO = PromotionMemberDTOHome.create();
  				// Each product becomes a member of the single set with key type 2. It is keyed by
  				// the product's primary key and carries the product's reduced price as its
  				// marked-down price.
  				promotionMemberDTO.setPromSetId((PrimaryKey)promSetDTO.getPrimaryKey());
  				promotionMemberDTO.setKeyType(2);
  				promotionMemberDTO.setMemberKey((PrimaryKey)productDTO.getPrimaryKey());
  				promotionMemberDTO.setMarkedDownPrice(productDTO.getReducedPrice());
  				promotionMemberDTO.setExcluded(false);
  				// A stored member of this set for the same product is used instead, so that it
  				// keeps its key for the update or delete below.
  				RecordBlock storedMembers = eodrMemberDAO.searchByPromSetId(transactionContext, promSetDTO.getPrimaryKey(), 1, -1);
  				// The stored members of the set are queried again for each product within the same
  				// transaction, so members created for earlier products in this loop may be among
  				// them.
  				for (Iterator memIt = storedMembers.getRecords().iterator(); memIt.hasNext();) {
  					PromotionMemberDTO storedMemberDTO = (PromotionMemberDTO)memIt.next();
  					// Keys are compared by their string forms, so equal keys held in different key
  					// objects still match. Only the first match is taken.
  					if (storedMemberDTO.getMemberKey().getStringRepresentation().equals(
  							promotionMemberDTO.getMemberKey().getStringRepresentation())) {
  						storedMemberDTO.setMarkedDownPrice(productDTO.getReducedPrice());
  						storedMemberDTO.setExcluded(false);
  						promotionMemberDTO = storedMemberDTO;
  						break;
  					}
  				}
  				
  				//Note if this eodrmember was actually marked for delete, we have to delete it...
  				String promotionMemberPK = ""+promotionMemberDTO.getPrimaryKey();
  				// Action 1 on the product marks it for removal. The member key is turned into text
  				// by concatenation, and the delete is skipped only when that text is exactly "0".
  				if (productDTO.getAction() == 1) {		
					if (!promotionMemberPK.equals("0")) {
													// The member is flagged persisted before the delete
													// call whatever its flag was, so a member built
													// fresh above is handed to delete in the same state
													// as a stored one.
													promotionMemberDTO.setPersisted();
													eodrMemberDAO.delete(transactionContext, promotionMemberDTO);					
					}						
  				} else {
  					// Update or create follows the product DTO's persisted flag, not the member's.
  					// A stored member matched above is updated only when the product is persisted
  					// too.
  					if (productDTO.isPersisted()) {
  						eodrMemberDAO.update(transactionContext, promotionMemberDTO);
  					} else {
  						eodrMemberDAO.create(transactionContext, promotionMemberDTO);
  					}
  				}
  			}
  			
  			// Rules are looked up by promotion id and created only when missing; this method never
  			// changes existing rules.
  			PromotionRulesDTO promRulesDTO = PromotionRulesHome.create().searchByPromotionId(
  								endOfDayReductionsDTO.getPrimaryKey());
  			
  			if (promRulesDTO == null) {
  				//doesnt exist so create via DAO - needs discountTypeId/targetTypeId
  				IPromotionRulesDAO eodrRulesDAO = PromotionRulesDAOHome.create();
  				// New rules point at the reduction and its single set before the discount and
  				// target types are looked up.
  				promRulesDTO = PromotionRulesDTOHome.create();
  				promRulesDTO.setPromotionId(endOfDayReductionsDTO.getPrimaryKey());
  				//set promotion set
  				promRulesDTO.setPromotionSetId((PrimaryKey)promSetDTO.getPrimaryKey());
  				RecordBlock records = null;
  				DeprecatedPromDiscTypeDTO promDiscountTypeDTO = null;
  				DeprecatedPromTargetTypeDTO promTargetTypeDTO = null;
  				// The discount type is searched by constant 3 and the target type by constant 1,
  				// each as a block of size 1 starting at 1. Each loop leaves the last record
  				// returned in its variable.
  				records = PromDiscTypeManagerHome.create().searchByConstant(3, 1, 1);
  				for (Iterator iterator = records.getRecords().iterator(); iterator.hasNext();) 
  					promDiscountTypeDTO = (DeprecatedPromDiscTypeDTO) iterator.next();

  				records = PromTargetTypeManagerHome.create().searchByConstant(new BigDecimal(1),1,1);
  				for (Iterator iterator = records.getRecords().iterator(); iterator.hasNext();) 
  					promTargetTypeDTO = (DeprecatedPromTargetTypeDTO) iterator.next();
  				
  				// A type the search did not return leaves the matching id on the rules unset
  				// rather than failing. fillin later marks such a promotion as not valid.
  				if (promDiscountTypeDTO != null)
  					promRulesDTO.setDiscountTypeId(promDiscountTypeDTO.getPrimaryKey());
  				if (promTargetTypeDTO != null)
  					promRulesDTO.setTargetTypeId(promTargetTypeDTO.getPrimaryKey());
  				
  				//set target property
  				promRulesDTO.setTarget(new BigDecimal(1));
  				//drop it
  				eodrRulesDAO.create(transactionContext, promRulesDTO);
  			}

  			//now the history stuff - it's the same PromotionHistory DTO entry.
  			IPromotionHistoryDAO promHistoryDAO = PromotionHistoryDAOHome.create();			
  			// One header history row is prepared for the reduction itself, with eodrStatus as its
  			// action: 1 after a create, 3 after an update.
  			PromotionHistoryDTO promHistoryDTO = PromotionHistoryDTOHome.create();
  			promHistoryDTO.setActionConst(eodrStatus);			
  			//insert our history		
  			boolean eodrModified = false;
  			//if updated - the eodr might not be modified... need a flag to test this....
  			if (eodrStatus == 3 && passedEodrModded) {
  				// An update copies old and new values only for description, start time and end
  				// time whose stored old value is not null and differs from the current one. For
  				// example, old description "Bread" and new description "Rolls" are both recorded,
  				// while unchanged dates stay empty.
  				eodrModified = true;
  				//check if eodr old and new desc are same, set old or new if not.
  				if (endOfDayReductionsDTO.getOldDescription() != null && !endOfDayReductionsDTO.getOldDescription().equals(endOfDayReductionsDTO.getDescription()) )
  					promHistoryDTO.setNewDescription(endOfDayReductionsDTO.getDescription());
  				if (endOfDayReductionsDTO.getOldStartDateTime() != null && !endOfDayReductionsDTO.getOldStartDateTime().equals(endOfDayReductionsDTO.getStartDateTime()) )
  					promHistoryDTO.setNewStartDate(endOfDayReductionsDTO.getStartDateTime());
  				if (endOfDayReductionsDTO.getOldEndDateTime() != null && !endOfDayReductionsDTO.getOldEndDateTime().equals(endOfDayReductionsDTO.getEndDateTime()))
  					promHistoryDTO.setNewEndDate(endOfDayReductionsDTO.getEndDateTime());
 	  			//old values
  				if (endOfDayReductionsDTO.getOldDescription() != null && !endOfDayReductionsDTO.getOldDescription().equals(endOfDayReductionsDTO.getDescription()))
  					promHistoryDTO.setOldDescription(endOfDayReductionsDTO.getOldDescription());
  				if (endOfDayReductionsDTO.getOldStartDateTime() != null && !endOfDayReductionsDTO.getOldStartDateTime().equals(endOfDayReductionsDTO.getStartDateTime()) )
  					promHistoryDTO.setOldStartDate(endOfDayReductionsDTO.getOldStartDateTime());
  				if (endOfDayReductionsDTO.getOldEndDateTime() != null && !endOfDayReductionsDTO.getOldEndDateTime().equals(endOfDayReductionsDTO.getEndDateTime()))
  					promHistoryDTO.setOldEndDate(endOfDayReductionsDTO.getOldEndDateTime());				
  				promHistoryDTO.setPromotionCode(endOfDayReductionsDTO.getCode());
  			}
  			// A create records the current description, dates and code as new values without any
  			// old values.
  			if (eodrStatus == 1) {
  				eodrModified = true;
  				promHistoryDTO.setNewDescription(endOfDayReductionsDTO.getDescription());
  				promHistoryDTO.setNewStartDate(endOfDayReductionsDTO.getStartDateTime());
  				promHistoryDTO.setNewEndDate(endOfDayReductionsDTO.getEndDateTime());
  				promHistoryDTO.setPromotionCode(endOfDayReductionsDTO.getCode());
  			}	  			
  			promHistoryDTO.setCreateDate(nowDate);			
  			// The header row is saved only when the reduction was created in this call. After an
  			// update the values filled in above are built but not written.
  			if (eodrModified && eodrStatus == 1) {
  				promHistoryDAO = PromotionHistoryDAOHome.create();
  				promHistoryDAO.create(transactionContext, promHistoryDTO);
  			}
  			
  			//do the same for products
  			Enumeration enumHist = hashtable.elements();
  			// A second pass over the same hashtable writes one history row per changed product. It
  			// reads only the product DTOs, so it sees the action and prices as they were passed
  			// in, not the member rows matched above.
  			while (enumHist.hasMoreElements()) {
  				DeprecatedProductDTO productDTO = (DeprecatedProductDTO)enumHist.nextElement();
  				// Action 1 gives status 2, a persisted product gives 3 and a new product gives 1.
  				// For example, a persisted product with action 2, old reduced price 1.99 and
  				// reduced price 1.49 gives a row with status 3, old 1.99 and new 1.49.
  				if (productDTO.getAction() == 1) {  					  
  					productStatus = 2;
  				} else {
  					if (productDTO.isPersisted())
  			  		productStatus = 3;
  					else
  			  		productStatus = 1;
  				}
  				boolean productModified = false;
  				// A fresh history DTO per product keeps values from one product from carrying over
  				// to the next.
  				promHistoryDTO = PromotionHistoryDTOHome.create();
  				if (productStatus == 2) {
  					productModified = true;
  					promHistoryDTO.setOldMarkDownPrice(productDTO.getReducedPrice()); 					
  				}
  				// A persisted product gets a row only when its action is 2, so a persisted product
  				// with any other action writes no history.
  				if ((productStatus == 3)&&
  						(productDTO.getAction() == 2)){
  					productModified = true;
  					promHistoryDTO.setOldMarkDownPrice(productDTO.getOldReducedPrice());  
  				}
  				if (productStatus == 1) {
  					productModified = true; 					
  				}
  				if (productModified) {
  					promHistoryDTO.setActionConst(productStatus);				
  					// The history member key is the product SKU as text, with member type 2 to
  					// match the key type given to the members above.
  					promHistoryDTO.setMemberKey(""+productDTO.getProductSku());			
  					promHistoryDTO.setMemberType(new BigDecimal(2));				
  					//if deleted dont write a new to db...
  					//leave new markdown price null..
  					if (productStatus != 2)
  						promHistoryDTO.setNewMarkDownPrice(productDTO.getReducedPrice());
  					// Every row of this call shares the single nowDate, so the header row and the
  					// product rows of one batch carry the same timestamp.
  					promHistoryDTO.setCreateDate(nowDate);
  					promHistoryDTO.setPromotionCode(endOfDayReductionsDTO.getCode());
  					promHistoryDAO.create(transactionContext, promHistoryDTO);
  				}
  			}  			
  			
  			// One commit covers the reduction, set, org unit, members, rules and history rows
  			// written with this context. The counter and campaign saves above went through other
  			// business objects without it.
  			transactionContext.commit();
  		} catch (PersistenceConfigException pe) {
  			// Only persistence exceptions are wrapped here. BOException and RemoteException from
  			// the homes and from the parameter or campaign calls pass through as declared.
  			throw new BOException("Could not get an instance of the DAO", pe);
    	} catch (PersistenceException pe) {
    		throw new BOException("Could not persist DTO due to an error in the persistence layer", pe);
		} finally {
   			// The finally block runs after the commit too, so rollback is called on every exit
   			// once a context exists. A failure while rolling back is only logged, which lets any
   			// exception already on its way out continue unchanged.
   			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}		
   		} 
  	}


	
	/**
	 * This method will create or update a Promotion together with its promotion set,
	 * allocated orgu, members, rules and history entries.
	 * 
	 * @param data the promotion data
	 * @throws PersistenceException 
	 */
	public void createPromotion(PromotionData data) throws PersistenceException, RemoteException, BOException{
  		// This follows the same transaction pattern as createEODR. Every DAO write below is given
  		// this context, while the counter and campaign saves go through their own business
  		// objects.
  		ITransactionContext transactionContext = null;
  		int promotionStatus = 0;
  		// selcStatus is recomputed for each member in the member history loop and takes the same
  		// values as productStatus in createEODR.
  		int selcStatus = 0;
  		try {
  			transactionContext = TransactionContextHome.create(this);
  			transactionContext.begin(this.getClass().getName());
  			// The argument replaces the data of any earlier call in the promotionData field. The
  			// PromotionDTO inside it is changed in place, so the caller sees the generated code,
  			// dates and campaign id.
  			promotionData = data;
  			PromotionDTO promotionDTO = promotionData.getPromotion(); 
  			
  			// The flag is read before the code, dates and campaign are set below, so it reflects
  			// only the caller's changes.
  			boolean passedPromotionModded = false;	
  			if (promotionDTO.isModified())
  				passedPromotionModded = true;
  					
  	  		/*
  	  		 * Determine the next local prom code for this orgu, falling back
  	  		 * to the company and then the system client.
  	  		 */
  	  		ApplicationSubsystemParameterDTO appSubSysParamDTO = ApplicationSubsystemParameterHome.create().fetchByName(
  	  										promotionDTO.getOrguIdCreatedAt(), "SYSTEM", "NEXT_LOCAL_PROM_CODE");
  			// The counter parameter is searched at three levels: the creating org unit, then its
  			// company, then its system client. The first row found is used, and the later levels
  			// are not read once one is found.
  			if (appSubSysParamDTO == null) {
  				PrimaryKey company = (OrganisationalUnitHome.create().findCompany(
  												promotionDTO.getOrguIdCreatedAt())).getPrimaryKey();
  				appSubSysParamDTO = ApplicationSubsystemParameterHome.create().fetchByName(company,
  												"SYSTEM", "NEXT_LOCAL_PROM_CODE");
  			}
  			if (appSubSysParamDTO == null) {
  				PrimaryKey sysClient = (OrganisationalUnitHome.create().findSystemClient(
  									promotionDTO.getOrguIdCreatedAt())).getPrimaryKey();
  				appSubSysParamDTO = ApplicationSubsystemParameterHome.create().fetchByName(sysClient,
  				"SYSTEM", "NEXT_LOCAL_PROM_CODE");
  			}
  			
  			ApplicationSubsystemParameterDTO asspDTO = null;
  			// A parameter row that exists but has no value is first set to "0", saved and read
  			// back. The asspDTO copy only carries the "0" across and is not saved itself.
  			if (appSubSysParamDTO != null && appSubSysParamDTO.getValue() == null) {
  				asspDTO = ApplicationSubsystemParameterDTOHome.create();
  				asspDTO.setParameterId(new BigDecimal(appSubSysParamDTO.getPrimaryKey().toString()));
  				asspDTO.setValue("0");
  				appSubSysParamDTO.setValue(asspDTO.getValue());
  	  			// With the value set to "0" the next code becomes suffix "0000", and "1" is saved
  	  			// as the counter.
  	  			ApplicationSubsystemParameterHome.create().save(appSubSysParamDTO);
  	  			// read back, so the save below holds the lock count the one above left
  	  			appSubSysParamDTO = ApplicationSubsystemParameterHome.create().fetchByName(appSubSysParamDTO.getOrguId(),
  	  					"SYSTEM", "NEXT_LOCAL_PROM_CODE");
  			}	  			
  			// nextCode keeps the text read before the increment, and that text, not the
  			// incremented number, becomes the code suffix.
  			String nextCode = "1"; //default is 1st record!! Note: code numeric thereafter!
  			if (appSubSysParamDTO != null) {
  				nextCode = appSubSysParamDTO.getValue();
  			}
  			// A stored value that is not a whole number makes parseInt throw
  			// NumberFormatException, which the catch blocks below do not convert.
  			int nextCodeNumeric = Integer.parseInt(nextCode);
  			
  			/* get the org unit to put the store id on the prom code */
  			OrganisationalUnitData orgunitData = (OrganisationalUnitData) OrganisationalUnitHome.create().findByPrimaryKey(
  											promotionDTO.getOrguIdCreatedAt());
  			// The org unit code is left-padded with zeros to four characters, so "12" becomes
  			// "0012". Codes of four or more characters are used as they are, so "12345" stays
  			// "12345".
  			OrganisationalUnitDTO orgUnitDTO = orgunitData.getOrgUnit();
  			
  			//The code is prefixed with the orgu code so it is unique for each orgu,
  			//format 0000-0000 storeid-promcode.
  			String promPrefix = (orgUnitDTO.getCode().length() < 4 ? "0000".substring(orgUnitDTO.getCode().length()) : "")+orgUnitDTO.getCode(); 
  			
  			// A new promotion with a counter row gets code prefix-suffix. For example, org unit
  			// "12" with stored value "7" gives "0012-0007", and "8" is saved back. With no counter
  			// row at any level, no code is set here.
  			if (!promotionDTO.isPersisted()) {
  				nextCodeNumeric++;
  				if (appSubSysParamDTO != null) {  				
  					appSubSysParamDTO.setValue(""+nextCodeNumeric);
  					// The suffix pads the pre-increment text to four characters the same way as
  					// the prefix, so stored values of four or more digits are used unchanged.
  					String promSuffix = (nextCode.length() < 4 ? "0000".substring(nextCode.length()) : "")+nextCode;
  					promotionDTO.setCode(promPrefix+"-"+promSuffix);
  					/* update the current ApplicationSubSysParams code */
  					ApplicationSubsystemParameterHome.create().save(appSubSysParamDTO);
  				}
  			}

  			/* set up other fields not displayed on UI * */
  			Date nowDate = Dates.now();
  			if (promotionDTO.getCreatedDateTime() == null)
  				promotionDTO.setCreatedDateTime(nowDate);
  	  		promotionDTO.setModifiedDateTime(nowDate);
  	  		promotionDTO.setAuthorisedDateTime(nowDate);
  	  			  	  		
  	  		// Update control is set to 2 on every call, whether the promotion is new or already
  	  		// stored.
  	  		promotionDTO.setUpdateControl(2);

  	  		//set up a campaign ID on prom
  	  		if (promotionDTO.getCampaignId() == null) {
  	  			// A campaign is chosen only when the caller left the campaign id empty; a campaign
  	  			// id already on the promotion is kept as given.
  	  			PromotionCampaignDTO promCampDTO = null;
  	  			// The first campaign in the block returned for the creating org unit is taken.
  	  			// When the org unit has none, a campaign named "LOCAL CAMPAIGN" with code "LOCAL"
  	  			// is saved for it, so the next search for that org unit can find it.
  	  			RecordBlock block = PromotionCampaignHome.create().searchByOrguID(
  	  											promotionDTO.getOrguIdCreatedAt(), 1 , -1);
  	  			for (Iterator iterator = block.getRecords().iterator(); iterator.hasNext();) {
  	  				promCampDTO = (PromotionCampaignDTO) iterator.next();
  	  				//take first one
  	  				break;
  	  			}
  	  			//if couldnt find campaign, create it
  	  			if (promCampDTO == null) {
  	  				promCampDTO = PromotionCampaignDTOHome.create();
  	  				promCampDTO.setName("LOCAL CAMPAIGN");
  					promCampDTO.setCode("LOCAL");
  					promCampDTO.setOrguCreatedAt(promotionDTO.getOrguIdCreatedAt());
  					PromotionCampaignHome.create().save(promCampDTO);
  	  			}
  	  			promotionDTO.setCampaignId(promCampDTO.getPrimaryKey());
  	  		}
  	  		
  	  		//Now Promotion ready to save/update
  	  		IPromotionDAO promotionDAO = PromotionDAOHome.create();
  			// promotionStatus records which branch ran, 3 for update and 1 for create, for the
  			// header history row below.
  			if (promotionDTO.isPersisted()) {
  				//updating
  				promotionDAO.update(transactionContext, promotionDTO);
  				promotionStatus = 3;
  			} else {
  				promotionDAO.create(transactionContext, promotionDTO);
  				promotionStatus = 1;
  			}
  			//must create prom_set/member/alloc_orgu/prom_rules
  			//promotionSets
  			IPromotionSetDAO promotionSetDAO = PromotionSetDAOHome.create();
  			PromotionSetDTO promSetDTO = null;
  			//check to see if exists already
  			RecordBlock promotionSets = PromotionSetHome.create().fetchByPromotionID(
  															promotionDTO.getPrimaryKey(),1,-1);
  			// As in createEODR, only the first stored set is used and an existing set is not
  			// written again. Every member and the rules are tied to this one set.
  			if (promotionSets != null && promotionSets.getRecords() != null && promotionSets.getRecords().size() != 0) {
  				Object[] promSetArray = promotionSets.getRecords().toArray();
  				promSetDTO = (PromotionSetDTO)promSetArray[0];
  			} else {
  				promSetDTO = PromotionSetDTOHome.create(); 
  				promSetDTO.setPromotionId(promotionDTO.getPrimaryKey());
  				//drop it
  				promotionSetDAO.create(transactionContext, promSetDTO);
  			}
  			
  			//allocated_orgu
  			IPromotionAllocatedOrguDAO promAllocatedOrguDAO = PromotionAllocatedOrguDAOHome.create();
  			// Unlike createEODR, an existing allocated org unit is written on every call. A new
  			// one gets the creating org unit and is not excluded.
  			PromotionAllocatedOrguDTO promAllocOrguDTO = PromotionAllocatedOrguHome.create().searchByPromotionId(
  							promotionDTO.getPrimaryKey());  			
  			if (promAllocOrguDTO == null) {
  				//go c an create allocated orgu
  				promAllocOrguDTO= PromotionAllocatedOrguDTOHome.create();  				
  				promAllocOrguDTO.setOrguId(promotionDTO.getOrguIdCreatedAt());
  				promAllocOrguDTO.setPromotionId(promotionDTO.getPrimaryKey());  							
  				promAllocOrguDTO.setExcluded(false);  				
  			} 
  			//set days here cos the repeat stuff is set on promotion  			
  			promAllocOrguDTO.setDay1(promotionDTO.getDay1());
  			promAllocOrguDTO.setDay2(promotionDTO.getDay2());
  			promAllocOrguDTO.setDay3(promotionDTO.getDay3());
  			promAllocOrguDTO.setDay4(promotionDTO.getDay4());
  			promAllocOrguDTO.setDay5(promotionDTO.getDay5());
  			promAllocOrguDTO.setDay6(promotionDTO.getDay6());
  			promAllocOrguDTO.setDay7(promotionDTO.getDay7());
  			// The persisted flag of the fetched or new DTO chooses update or create, so the
  			// allocated org unit row is written exactly once per call.
  			if (promAllocOrguDTO.isPersisted())  			
  				promAllocatedOrguDAO.update(transactionContext, promAllocOrguDTO);
  			else   				
  				promAllocatedOrguDAO.create(transactionContext, promAllocOrguDTO);  	  			
  			
  			// promotionMembers ie must be allocated to the single promotionSet
  			Collection promMembers = promotionData.getPromotionMembers();
  			// A null member collection skips both the member writes and the member history below.
  			if (promMembers != null) {
  				IPromotionMemberDAO promotionMemberDAO = PromotionMemberDAOHome.create();
  				for (Iterator it = promMembers.iterator(); it.hasNext();) {
  					PromotionMemberDTO promotionMemberDTO = (PromotionMemberDTO)it.next();	  				
  					//Note if this promMember was actually marked for delete, we have to delete it...
  					String promotionMemberPK = ""+promotionMemberDTO.getPrimaryKey();
  					// Action 1 marks a member for deletion. It is flagged persisted and deleted
  					// unless its key, turned into text by concatenation, reads exactly "0".
  					if (promotionMemberDTO.getAction() == 1) {		
						if (!promotionMemberPK.equals("0")) {
														promotionMemberDTO.setPersisted();
														promotionMemberDAO.delete(transactionContext, promotionMemberDTO);			
	  				}
  					} else {
	  					// Stored members are updated with the set id they already carry. Only new
	  					// members are pointed at the single set before they are created.
	  					if (promotionMemberDTO.isPersisted()) {
	  						promotionMemberDAO.update(transactionContext, promotionMemberDTO);
	  					}	else {  						
	  						promotionMemberDTO.setPromSetId(promSetDTO.getPrimaryKey());
	  						promotionMemberDAO.create(transactionContext, promotionMemberDTO);
	  					}
  					}					
  				}
  			}
  			
  			//promotionRules - created if missing, linked to the promotion set
  			PromotionRulesDTO promRulesDTO = null;
  			// Rules come from the data when supplied, otherwise from a fresh DTO. Either way the
  			// promotion id and set id are overwritten, so the rules always end up on this
  			// promotion and its single set.
  			promRulesDTO = promotionData.getPromotionRules();
  			IPromotionRulesDAO promotionRulesDAO = PromotionRulesDAOHome.create();
  			if (promRulesDTO == null) {
  				promRulesDTO = PromotionRulesDTOHome.create();  				
	  		}
  			promRulesDTO.setPromotionId(promotionDTO.getPrimaryKey());
  			//set promotion set
  			promRulesDTO.setPromotionSetId((PrimaryKey)promSetDTO.getPrimaryKey());
			RecordBlock records = null;
			DeprecatedPromDiscTypeDTO promDiscountTypeDTO = null;
			DeprecatedPromTargetTypeDTO promTargetTypeDTO = null;
			// The discount type is searched by the constant of the data's discount type. If
			// getPromotionDiscountType returns null, this call throws NullPointerException before
			// any rules are written.
			records = PromDiscTypeManagerHome.create().searchByConstant(
						promotionData.getPromotionDiscountType().getConstant(), 1, 1);
			for (Iterator iterator = records.getRecords().iterator(); iterator.hasNext();) 
				promDiscountTypeDTO = (DeprecatedPromDiscTypeDTO) iterator.next();

			// Each search loop keeps the last record it returns, just as in createEODR.
			records = PromTargetTypeManagerHome.create().searchByConstant(new BigDecimal(1),1,1);
			for (Iterator iterator = records.getRecords().iterator(); iterator.hasNext();) 
				promTargetTypeDTO = (DeprecatedPromTargetTypeDTO) iterator.next();
				
				
			if (promDiscountTypeDTO != null)
				promRulesDTO.setDiscountTypeId(promDiscountTypeDTO.getPrimaryKey());
			// A discount type that is found always replaces the one on the rules, but the target
			// type only fills an empty id. A target type chosen by the caller is therefore kept.
			if (promTargetTypeDTO != null && promRulesDTO.getTargetTypeId() == null)
				promRulesDTO.setTargetTypeId(promTargetTypeDTO.getPrimaryKey());
						
			// Rules that are already stored are updated and new ones are created, in the same
			// transaction as the promotion and its set.
			if (!promRulesDTO.isPersisted()) {
				promotionRulesDAO.create(transactionContext, promRulesDTO);
	  		} else {
	  			promotionRulesDAO.update(transactionContext, promRulesDTO);
	  		}  			
  			
  			//now the history stuff - it's the same PromotionHistory DTO entry.
  			IPromotionHistoryDAO promHistoryDAO = PromotionHistoryDAOHome.create();			
  			// The header history row is built for the promotion itself; only the create case below
  			// writes it.
  			PromotionHistoryDTO promHistoryDTO = PromotionHistoryDTOHome.create();
  			promHistoryDTO.setActionConst(promotionStatus);
  			
  			//insert our history		
  			boolean promotionModified = false;
  			//if updated - the promotion might not be modified... need a flag to test this....
  			if (promotionStatus == 3 && passedPromotionModded) {
  				promotionModified = true;
  				//check if old and new desc are same, set old or new if not.
  				if (promotionDTO.getOldDescription() != null && !promotionDTO.getOldDescription().equals(promotionDTO.getDescription()) )
  					promHistoryDTO.setNewDescription(promotionDTO.getDescription());
  				if (promotionDTO.getOldStartDateTime() != null && !promotionDTO.getOldStartDateTime().equals(promotionDTO.getStartDateTime()) )
  					promHistoryDTO.setNewStartDate(promotionDTO.getStartDateTime());
  				if (promotionDTO.getOldEndDateTime() != null && !promotionDTO.getOldEndDateTime().equals(promotionDTO.getEndDateTime()))
  					promHistoryDTO.setNewEndDate(promotionDTO.getEndDateTime());
 	  			//old values
  				if (promotionDTO.getOldDescription() != null && !promotionDTO.getOldDescription().equals(promotionDTO.getDescription()))
  					promHistoryDTO.setOldDescription(promotionDTO.getOldDescription());
  				if (promotionDTO.getOldStartDateTime() != null && !promotionDTO.getOldStartDateTime().equals(promotionDTO.getStartDateTime()) )
  					promHistoryDTO.setOldStartDate(promotionDTO.getOldStartDateTime());
  				if (promotionDTO.getOldEndDateTime() != null && !promotionDTO.getOldEndDateTime().equals(promotionDTO.getEndDateTime()))
  					promHistoryDTO.setOldEndDate(promotionDTO.getOldEndDateTime());				
  				promHistoryDTO.setPromotionCode(promotionDTO.getCode());
  			}
  			if (promotionStatus == 1) {
  				promotionModified = true;
  				promHistoryDTO.setNewDescription(promotionDTO.getDescription());
  				promHistoryDTO.setNewStartDate(promotionDTO.getStartDateTime());
  				promHistoryDTO.setNewEndDate(promotionDTO.getEndDateTime());
  				promHistoryDTO.setPromotionCode(promotionDTO.getCode());
  			}	  			
  			promHistoryDTO.setCreateDate(nowDate);			
  			// Only a promotion created in this call gets its header history row written. After an
  			// update, the row built above is discarded.
  			if (promotionModified && promotionStatus == 1) {
  				promHistoryDAO = PromotionHistoryDAOHome.create();
  				promHistoryDAO.create(transactionContext, promHistoryDTO);
  			}
  			
  			//do the same for selections (promotionSelections are getMemberXXX)
  			if(promMembers != null) {
	  			// Each member gets at most one history row. Action 1 gives status 2, with the
	  			// marked-down price as the old price and no new price. A persisted member gets
	  			// status 3 only with action 2, carrying its old and current prices. A new member
	  			// gets status 1 with its current price.
	  			for (Iterator membIterator = promMembers.iterator(); membIterator.hasNext();) {
	  				PromotionMemberDTO memberDTO = (PromotionMemberDTO)membIterator.next();
	  				if (memberDTO.getAction() == 1) {  					  
	  					selcStatus = 2;
	  				} else {
	  					if (memberDTO.isPersisted())
	  			  		selcStatus = 3;
	  					else
	  			  		selcStatus = 1;
	  				}
	  				boolean memberModified = false;
	  				promHistoryDTO = PromotionHistoryDTOHome.create();
	  				if (selcStatus == 2) {
	  					memberModified = true;
	  					promHistoryDTO.setOldMarkDownPrice(memberDTO.getMarkedDownPrice()); 					
	  				}
	  				if (selcStatus == 3 &&
	  						(memberDTO.getAction() == 2)){
	  					memberModified = true;
	  					promHistoryDTO.setOldMarkDownPrice(memberDTO.getOldMarkedDownPrice());  
	  				}
	  				if (selcStatus == 1) {
	  					memberModified = true; 					
	  				}
	  				if (memberModified) {
	  					promHistoryDTO.setActionConst(selcStatus);				
	  					promHistoryDTO.setMemberKey(""+memberDTO.getMemberKey());			
	  					// The member type copies the member's own key type instead of the fixed 2
	  					// used for reductions. The member key is written as text by concatenation.
	  					promHistoryDTO.setMemberType(new BigDecimal(memberDTO.getKeyType()));				
	  					//if deleted dont write a new to db...
	  					//leave new markdown price null..
	  					if (selcStatus != 2)
	  						promHistoryDTO.setNewMarkDownPrice(memberDTO.getMarkedDownPrice());
	  					promHistoryDTO.setCreateDate(nowDate);
	  					promHistoryDTO.setPromotionCode(promotionDTO.getCode());
	  					// All member rows reuse the header DAO instance and the single nowDate of
	  					// this call.
	  					promHistoryDAO.create(transactionContext, promHistoryDTO);
	  				}
	  			}
  			}  						
  			// The commit covers the promotion, set, org unit, members, rules and history rows
  			// written with this context. The counter and campaign saves above were made through
  			// other business objects without it.
  			transactionContext.commit();
  		} catch (PersistenceConfigException pe) {
  			throw new BOException("Could not get an instance of the DAO", pe);
    	} catch (PersistenceException pe) {
    		throw new BOException("Could not persist DTO due to an error in the persistence layer", pe);
		} finally {
   			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}		
  		}
  	}
  	
	/**
	 * This method will create or update a Promotion with several promotion sets,
	 * together with each set's members and rules, the allocated orgu and history entries.
	 * 
	 * @param data the promotion data
	 * @throws PersistenceException 
	 */
	public void createAdvancePromotion(PromotionData data) throws PersistenceException, RemoteException, BOException{
  		// This works like createPromotion but handles several promotion sets, each with its own
  		// members and rules. Sets and rules can also be deleted through their action flag.
  		ITransactionContext transactionContext = null;
  		int promotionStatus = 0;
  		int selcStatus = 0;
  		try {
  			transactionContext = TransactionContextHome.create(this);
  			transactionContext.begin(this.getClass().getName());
  			promotionData = data;
  			PromotionDTO promotionDTO = promotionData.getPromotion(); 
  			
  			boolean passedPromotionModded = false;	
  			if (promotionDTO.isModified())
  				passedPromotionModded = true;
  					
  	  		/*
  	  		 * Determine the next local prom code for this orgu, with fallbacks.
  	  		 */
  	  		ApplicationSubsystemParameterDTO appSubSysParamDTO = ApplicationSubsystemParameterHome.create().fetchByName(
  	  														promotionDTO.getOrguIdCreatedAt(), "SYSTEM", "NEXT_LOCAL_PROM_CODE");
  			// The fallback order differs from createPromotion: after the org unit and its company,
  			// it reads the row held under the fixed key "3" instead of the system client.
  			if (appSubSysParamDTO == null) {
  				PrimaryKey company = (OrganisationalUnitHome.create().findCompany(
  												promotionDTO.getOrguIdCreatedAt())).getPrimaryKey();
  				appSubSysParamDTO = ApplicationSubsystemParameterHome.create().fetchByName(company,
  												"SYSTEM", "NEXT_LOCAL_PROM_CODE");
  			}
  			// The same key "3" is passed whatever org unit created the promotion, so every
  			// promotion that reaches this fallback shares one counter row.
  			if (appSubSysParamDTO == null) {
  				//default record
  				appSubSysParamDTO = ApplicationSubsystemParameterHome.create().fetchByName(new SimplePrimaryKey("3"),
  						"SYSTEM", "NEXT_LOCAL_PROM_CODE");
  			}
  			
  			ApplicationSubsystemParameterDTO asspDTO = null;
  			// An empty counter value is set to "0", saved and read back, as in createPromotion.
  			if (appSubSysParamDTO != null && appSubSysParamDTO.getValue() == null) {
  				asspDTO = ApplicationSubsystemParameterDTOHome.create();
  				asspDTO.setParameterId(new BigDecimal(appSubSysParamDTO.getPrimaryKey().toString()));
  				asspDTO.setValue("0");
  				appSubSysParamDTO.setValue(asspDTO.getValue());
  	  			ApplicationSubsystemParameterHome.create().save(appSubSysParamDTO);
  	  			// read back, so the save below holds the lock count the one above left
  	  			appSubSysParamDTO = ApplicationSubsystemParameterHome.create().fetchByName(appSubSysParamDTO.getOrguId(),
  	  					"SYSTEM", "NEXT_LOCAL_PROM_CODE");
  			}	  			
  			String nextCode = "1"; //default is 1st record!! Note: code numeric thereafter!
  			if (appSubSysParamDTO != null) {
  				nextCode = appSubSysParamDTO.getValue();
  			}
  			int nextCodeNumeric = Integer.parseInt(nextCode);
  			
  			/* get the org unit to put the store id on the prom code */
  			OrganisationalUnitData orgunitData = (OrganisationalUnitData) OrganisationalUnitHome.create().findByPrimaryKey(
  			promotionDTO.getOrguIdCreatedAt());
  			// The prefix below pads the org unit code to four characters with zeros. For example,
  			// "5" gives "0005", and codes of four or more characters are kept unchanged.
  			OrganisationalUnitDTO orgUnitDTO = orgunitData.getOrgUnit();
  			
  			//The code is prefixed with the orgu code so it is unique for each orgu,
  			//format 0000-0000 storeid-promcode.
  			String promPrefix = (orgUnitDTO.getCode().length() < 4 ? "0000".substring(orgUnitDTO.getCode().length()) : "")+orgUnitDTO.getCode(); 
  			
  			// The counter row is required before a code is drawn, so with no row at any level a
  			// new promotion keeps whatever code the caller gave it. Otherwise the code is built as
  			// in createPromotion: org unit "5" with stored "19" gives "0005-0019", and "20" is
  			// saved.
  			if (appSubSysParamDTO != null && !promotionDTO.isPersisted()) {
  				nextCodeNumeric++;
  				appSubSysParamDTO.setValue(""+nextCodeNumeric);
  				String promSuffix = (nextCode.length() < 4 ? "0000".substring(nextCode.length()) : "")+nextCode;
  				promotionDTO.setCode(promPrefix+"-"+promSuffix);
  				/* update the current ApplicationSubSysParams code */
  				ApplicationSubsystemParameterHome.create().save(appSubSysParamDTO);
  			}

  			/* set up other fields not displayed on UI * */
  			Date nowDate = Dates.now();
  			if (promotionDTO.getCreatedDateTime() == null)
  				promotionDTO.setCreatedDateTime(nowDate);
  	  		promotionDTO.setModifiedDateTime(nowDate);
  	  		promotionDTO.setAuthorisedDateTime(nowDate);
  	  			  	  		
  	  		promotionDTO.setUpdateControl(2);

  	  		//set up a campaign ID on prom
  	  		if (promotionDTO.getCampaignId() == null) {
  	  			PromotionCampaignDTO promCampDTO = null;
  	  			RecordBlock block = PromotionCampaignHome.create().searchByOrguID(
  	  										promotionDTO.getOrguIdCreatedAt(), 1 , -1);
  	  			// The first campaign of the creating org unit is taken when the promotion has no
  	  			// campaign id, and a local campaign is saved only when the org unit has none.
  	  			for (Iterator iterator = block.getRecords().iterator(); iterator.hasNext();) {
  	  				promCampDTO = (PromotionCampaignDTO) iterator.next();
  	  				//take first one
  	  				break;
  	  			}
  	  			//if couldnt find campaign, create it
  	  			if (promCampDTO == null) {
  	  				promCampDTO = PromotionCampaignDTOHome.create();
  	  				promCampDTO.setName("LOCAL CAMPAIGN");
  					promCampDTO.setCode("LOCAL");
  					promCampDTO.setOrguCreatedAt(promotionDTO.getOrguIdCreatedAt());
  					PromotionCampaignHome.create().save(promCampDTO);
  	  			}
  	  			promotionDTO.setCampaignId(promCampDTO.getPrimaryKey());
  	  		}
  	  		
  	  		//Now Promotion ready to save/update
  	  		IPromotionDAO promotionDAO = PromotionDAOHome.create();
  			// promotionStatus records 3 for update and 1 for create, and each pass of the set loop
  			// uses it for its header history row.
  			if (promotionDTO.isPersisted()) {
  				//updating
  				promotionDAO.update(transactionContext, promotionDTO);
  				promotionStatus = 3;
  			} else {
  				promotionDAO.create(transactionContext, promotionDTO);
  				promotionStatus = 1;
  			}
  			//must create prom_set/member/alloc_orgu/prom_rules
  			//promotionSets
  			IPromotionSetDAO promotionSetDAO = PromotionSetDAOHome.create();
  			PromotionSetDTO promSetDTO = null;  			
  			// Sets come from the data first. When the data has none, the stored sets of the
  			// promotion are used, and when there are none either, a single new set tied to the
  			// promotion is placed in a new list, so the loop below always has at least one set.
  			Collection promotionSetsCol = promotionData.getPromotionSets();
  			if(promotionSetsCol == null || promotionSetsCol.size() < 1) {
  				//check to see if exists already
  				RecordBlock promotionSets = PromotionSetHome.create().fetchByPromotionID(promotionDTO.getPrimaryKey(), 1, -1);
  				if (promotionSets != null && promotionSets.getRecords() != null && promotionSets.getRecords().size() != 0) {  					
  					promotionSetsCol = promotionSets.getRecords();  					
  				} else {
  					// This fallback set is not written here; the loop below creates or updates it
  					// like any set from the data.
  					promSetDTO = PromotionSetDTOHome.create();
  					promSetDTO.setPromotionId(promotionDTO.getPrimaryKey());
  					promotionSetsCol = new ArrayList();
  					promotionSetsCol.add(promSetDTO);
  				}
  			}
  			
  			// The iterator is taken before any set is written, and the history code at the end of
  			// each pass asks it whether more sets follow.
  			Iterator setsIt = promotionSetsCol.iterator();
  			//allocated_orgu
  			IPromotionAllocatedOrguDAO promAllocatedOrguDAO = PromotionAllocatedOrguDAOHome.create();
  			PromotionAllocatedOrguDTO promAllocOrguDTO = PromotionAllocatedOrguHome.create().searchByPromotionId(
  							promotionDTO.getPrimaryKey());  			
  			if (promAllocOrguDTO == null) {
  				//go c an create allocated orgu
  				promAllocOrguDTO= PromotionAllocatedOrguDTOHome.create();  				
  				promAllocOrguDTO.setOrguId(promotionDTO.getOrguIdCreatedAt());
  				promAllocOrguDTO.setPromotionId(promotionDTO.getPrimaryKey());  							
  				promAllocOrguDTO.setExcluded(false);  				
  			} 
  			//set days here cos the repeat stuff is set on promotion  			
  			promAllocOrguDTO.setDay1(promotionDTO.getDay1());
  			promAllocOrguDTO.setDay2(promotionDTO.getDay2());
  			promAllocOrguDTO.setDay3(promotionDTO.getDay3());
  			promAllocOrguDTO.setDay4(promotionDTO.getDay4());
  			promAllocOrguDTO.setDay5(promotionDTO.getDay5());
  			promAllocOrguDTO.setDay6(promotionDTO.getDay6());
  			promAllocOrguDTO.setDay7(promotionDTO.getDay7());
  			// As in createPromotion, the allocated org unit takes the promotion's day flags and is
  			// written exactly once per call, before any set is touched.
  			if (promAllocOrguDTO.isPersisted())  			
  				promAllocatedOrguDAO.update(transactionContext, promAllocOrguDTO);
  			else   				
  				promAllocatedOrguDAO.create(transactionContext, promAllocOrguDTO);
  			
  			//for each promotion sets
  			PrimaryKey existingSetID = null;
  			// The rules and member DAOs are created once and shared by every pass of the set loop.
  			IPromotionRulesDAO promotionRulesDAO = PromotionRulesDAOHome.create();
  			IPromotionMemberDAO promotionMemberDAO = PromotionMemberDAOHome.create();
  			
  			while (setsIt.hasNext()) {
  				promSetDTO = (PromotionSetDTO)setsIt.next();
  				// existingSetID holds each set's key as it was before any create below. Members
  				// and rules that still refer to that key can then be matched after the set gets a
  				// new key.
  				existingSetID = promSetDTO.getPrimaryKey();
  				// Sets with action 1 are neither created nor updated here. They are deleted near
  				// the end of the pass, after their members and rules.
  				if (promSetDTO.getAction() != 1) {
  					// A set that is new and not persisted has its promotion id set and its key
  					// cleared before create, so it is not created under the key it came with.
  					// Every other set not marked for deletion is updated.
  					if (promSetDTO.isNew() && !promSetDTO.isPersisted()) {
  						promSetDTO.setPromotionId(promotionDTO.getPrimaryKey());
  						promSetDTO.setPrimaryKey(null);
  						promotionSetDAO.create(transactionContext, promSetDTO);
  					} else {
  						promotionSetDAO.update(transactionContext, promSetDTO);
  					}
  				}
  						
  				// promotionMembers of this promotionSet
  				Collection promMembers = promotionData.getPromotionMembers();
  				// Every pass walks the whole member collection and acts only on members whose set
  				// id text equals existingSetID, ignoring case. With two sets and five members,
  				// each member is tested twice and handled only in the pass of its own set.
  				if (promMembers != null) {
  					for (Iterator it = promMembers.iterator(); it.hasNext();) {
  						PromotionMemberDTO promotionMemberDTO = (PromotionMemberDTO)it.next();	  				
  						//Note if this promMember was actually marked for delete, we have to delete it...
  						String promotionMemberPK = ""+promotionMemberDTO.getPrimaryKey();
	  					if (promotionMemberDTO.getPromSetId().getStringRepresentation().equalsIgnoreCase(existingSetID.getStringRepresentation())) {
	  						// Branch order matters. A persisted member of a set marked for
	  						// deletion is deleted whatever its own action. Otherwise a persisted
	  						// member with action 1 is deleted unless its key text is "0". Any
	  						// other member not marked for deletion is updated or created, and a
	  						// new member with action 1 is left out.
	  						if (promotionMemberDTO.isPersisted() && promSetDTO.getAction() == 1) {					
																promotionMemberDTO.setPersisted();
																promotionMemberDAO.delete(transactionContext, promotionMemberDTO);
	  						} else if (promotionMemberDTO.isPersisted() && promotionMemberDTO.getAction() == 1) {
			  					if (!promotionMemberPK.equals("0")) {
																promotionMemberDTO.setPersisted();
																promotionMemberDAO.delete(transactionContext, promotionMemberDTO);					
			  					}						
	  						} else {
	  							if (promotionMemberDTO.getAction() != 1) {
	  								if (promotionMemberDTO.isPersisted()) {
	  									promotionMemberDAO.update(transactionContext, promotionMemberDTO);
	  								} else {  						
	  									// The new member takes the key promSetDTO holds after the
	  									// set's own create above, not existingSetID, so it joins
	  									// the set as written in this pass.
	  									promotionMemberDTO.setPromSetId(promSetDTO.getPrimaryKey());
	  									promotionMemberDAO.create(transactionContext, promotionMemberDTO);
	  								}
	  							}
	  						}
  						}					
  					}
  				}
  				
  				//promotionRules - one per promotion set, taken from the rules map
  				//or else from the single promotion rules
  				PromotionRulesDTO promRulesDTO = null;
  				// A rules map from the data with entries is used in every pass. Otherwise a new
  				// map is built for this pass that holds only the data's single rules, which may be
  				// null, keyed by the set's key text.
  				Map promotionRulesMap = promotionData.getPromotionRulesDTOMap();  				
  				if(promotionRulesMap == null || promotionRulesMap.size() < 1) {
  					promotionRulesMap = new Hashtable();
	  				promRulesDTO = promotionData.getPromotionRules();  					
	  				promotionRulesMap.put(promSetDTO.getPrimaryKey().getStringRepresentation(), promRulesDTO);
  				}
  				// Every rule in the map is visited in every pass, and the rule's set id decides
  				// which pass acts on it.
  				Iterator rulesIt = promotionRulesMap.values().iterator();
  				while(rulesIt.hasNext()) {
	  				promRulesDTO = (PromotionRulesDTO)rulesIt.next();
	  				// A null entry becomes a new rules DTO. It has no set id, so it takes the
	  				// current set in the branch below.
	  				if (promRulesDTO == null) {
		  				promRulesDTO = PromotionRulesDTOHome.create();  				
			  		} else {
			  			// A discount type id whose text is "-1" clears the discount type and
			  			// benefit. A persisted rule is then updated and skips the rest of this
			  			// pass, while a new rule continues with both values empty.
			  			if(promRulesDTO.getDiscountTypeId() != null && promRulesDTO.getDiscountTypeId().getStringRepresentation().equals("-1")) {
			  				promRulesDTO.setDiscountTypeId(null);
			  				promRulesDTO.setBenefit(null);
			  				if(promRulesDTO.isPersisted()) {
				  				promotionRulesDAO.update(transactionContext, promRulesDTO);
			  					continue;
			  				}
			  			}
			  		}
		  			promRulesDTO.setPromotionId(promotionDTO.getPrimaryKey());
					// A rule with no set id takes the current set, gets its types looked up and is
					// written at once. Its set id is then filled, so later passes act on it only
					// if their existingSetID matches. With the data's single rules and two sets,
					// the rule joins the first set and the second pass leaves it alone.
					if (promRulesDTO.getPromotionSetId() == null) {
						//set promotion set
						promRulesDTO.setPromotionSetId((PrimaryKey)promSetDTO.getPrimaryKey());
						RecordBlock records = null;
						DeprecatedPromDiscTypeDTO promDiscountTypeDTO = null;
						DeprecatedPromTargetTypeDTO promTargetTypeDTO = null;
						records = PromDiscTypeManagerHome.create().searchByConstant(
									promotionData.getPromotionDiscountType().getConstant(), 1, 1);
						for (Iterator iterator = records.getRecords().iterator(); iterator.hasNext();) 
							promDiscountTypeDTO = (DeprecatedPromDiscTypeDTO) iterator.next();						
					
						records = PromTargetTypeManagerHome.create().searchByConstant(new BigDecimal(1),1,1);
						for (Iterator iterator = records.getRecords().iterator(); iterator.hasNext();) 
							promTargetTypeDTO = (DeprecatedPromTargetTypeDTO) iterator.next();
						
						if (promDiscountTypeDTO != null)
							promRulesDTO.setDiscountTypeId(promDiscountTypeDTO.getPrimaryKey());
						// Here the target type replaces any the rule already had whenever one is
						// found, whereas createPromotion only fills an empty id.
						if (promTargetTypeDTO != null)
							promRulesDTO.setTargetTypeId(promTargetTypeDTO.getPrimaryKey());
						if (!promRulesDTO.isPersisted()) {
							promotionRulesDAO.create(transactionContext, promRulesDTO);
						} else {
							promotionRulesDAO.update(transactionContext, promRulesDTO);
						}
					} else {
						// A rule already tied to a set is handled only in the pass whose
						// existingSetID matches its set id text, ignoring case. It is moved to the
						// set's current key and then deleted when the set is marked for deletion;
						// otherwise it is created or updated.
						if (promRulesDTO.getPromotionSetId().getStringRepresentation().equalsIgnoreCase(existingSetID.getStringRepresentation())) {
							promRulesDTO.setPromotionSetId((PrimaryKey)promSetDTO.getPrimaryKey());
							// The rule is deleted before the set itself is deleted below in the
							// same pass.
							if (promSetDTO.getAction() == 1){
								promotionRulesDAO.delete(transactionContext, promRulesDTO);
							} else {
								if (!promRulesDTO.isPersisted()) {
									promotionRulesDAO.create(transactionContext, promRulesDTO);
						  		} else {
						  			// A concurrent update on a rule is logged and rethrown, so
						  			// nothing of the promotion is committed.
						  			try {
										promotionRulesDAO.update(transactionContext, promRulesDTO);
									} catch (ConcurrentUpdateException cue) {
										log.error("Error while updating Prom Rules - " + cue.getLocalizedMessage(),cue);
										throw cue;
									}
						  		} 
							}
						}
					}
  				}
  				
  				//delete promSet
  				if(promSetDTO.isPersisted() && promSetDTO.getAction() == 1) {
	  				// The set is deleted only when it is persisted and marked with action 1, after
	  				// its members and rules were handled in this pass. A set marked for deletion
	  				// that was never persisted is skipped.
	  				promotionSetDAO.delete(transactionContext, promSetDTO);
  				}
  				
  	  			//now the history stuff - it's the same PromotionHistory DTO entry.
  	  			IPromotionHistoryDAO promHistoryDAO = PromotionHistoryDAOHome.create();			
  	  			// This history block sits inside the loop over sets, and its rows are only written
  	  			// on the last pass.
  	  			PromotionHistoryDTO promHistoryDTO = PromotionHistoryDTOHome.create();
  	  			// With three sets, the header row is rebuilt in every pass from the same promotion
  	  			// values, and only the copy from the last pass is written.
  	  			promHistoryDTO.setActionConst(promotionStatus);
  	  			
  	  			//insert our history		
  	  			boolean promotionModified = false;
  	  			//if updated - the promotion might not be modified... need a flag to test this....
  	  			if (promotionStatus == 3 && passedPromotionModded) {
  	  				promotionModified = true;
  	  				//check if old and new desc are same, set old or new if not.
  	  				if (promotionDTO.getOldDescription() != null && !promotionDTO.getOldDescription().equals(promotionDTO.getDescription()) )
  	  					promHistoryDTO.setNewDescription(promotionDTO.getDescription());
  	  				if (promotionDTO.getOldStartDateTime() != null && !promotionDTO.getOldStartDateTime().equals(promotionDTO.getStartDateTime()) )
  	  					promHistoryDTO.setNewStartDate(promotionDTO.getStartDateTime());
  	  				if (promotionDTO.getOldEndDateTime() != null && !promotionDTO.getOldEndDateTime().equals(promotionDTO.getEndDateTime()))
  	  					promHistoryDTO.setNewEndDate(promotionDTO.getEndDateTime());
  	 	  			//old values
  	  				if (promotionDTO.getOldDescription() != null && !promotionDTO.getOldDescription().equals(promotionDTO.getDescription()))
  	  					promHistoryDTO.setOldDescription(promotionDTO.getOldDescription());
  	  				if (promotionDTO.getOldStartDateTime() != null && !promotionDTO.getOldStartDateTime().equals(promotionDTO.getStartDateTime()) )
  	  					promHistoryDTO.setOldStartDate(promotionDTO.getOldStartDateTime());
  	  				if (promotionDTO.getOldEndDateTime() != null && !promotionDTO.getOldEndDateTime().equals(promotionDTO.getEndDateTime()))
  	  					promHistoryDTO.setOldEndDate(promotionDTO.getOldEndDateTime());				
  	  				promHistoryDTO.setPromotionCode(promotionDTO.getCode());
  	  			}
  	  			if (promotionStatus == 1) {
  	  				promotionModified = true;
  	  				promHistoryDTO.setNewDescription(promotionDTO.getDescription());
  	  				promHistoryDTO.setNewStartDate(promotionDTO.getStartDateTime());
  	  				promHistoryDTO.setNewEndDate(promotionDTO.getEndDateTime());
  	  				promHistoryDTO.setPromotionCode(promotionDTO.getCode());
  	  			}	  			
  	  			promHistoryDTO.setCreateDate(nowDate);			
  	  			// As in createPromotion, the header row is written only for a promotion created in
  	  			// this call, and only once the iterator has no further set.
  	  			if (promotionModified && promotionStatus == 1 && !setsIt.hasNext()) {
  	  				promHistoryDAO = PromotionHistoryDAOHome.create();
  	  				promHistoryDAO.create(transactionContext, promHistoryDTO);
  	  			}
  	  			
  	  			//do the same for selections (promotionSelections are getMemberXXX)
  	  			if(promMembers != null && !setsIt.hasNext()) {
  		  			for (Iterator membIterator = promMembers.iterator(); membIterator.hasNext();) {
  		  				PromotionMemberDTO memberDTO = (PromotionMemberDTO)membIterator.next();
  		  				if (memberDTO.getAction() == 1) {  					  
  		  					selcStatus = 2;
  		  				} else {
  		  					if (memberDTO.isPersisted())
  		  			  		selcStatus = 3;
  		  					else
  		  			  		selcStatus = 1;
  		  				}
  		  				boolean memberModified = false;
  		  				promHistoryDTO = PromotionHistoryDTOHome.create();
  		  				if (selcStatus == 2) {
  		  					memberModified = true;
  		  					promHistoryDTO.setOldMarkDownPrice(memberDTO.getMarkedDownPrice()); 					
  		  				}
  		  				if (selcStatus == 3 &&
  		  						(memberDTO.getAction() == 2)){
  		  					memberModified = true;
  		  					promHistoryDTO.setOldMarkDownPrice(memberDTO.getOldMarkedDownPrice());  
  		  				}
  		  				if (selcStatus == 1) {
  		  					memberModified = true; 					
  		  				}
  		  				if (memberModified) {
  		  					promHistoryDTO.setActionConst(selcStatus);				
  		  					// The member key text and key type are copied as they stand after the
  		  					// writes above, so a member created in this call is recorded with the
  		  					// set key it was given.
  		  					promHistoryDTO.setMemberKey(""+memberDTO.getMemberKey());			
  		  					promHistoryDTO.setMemberType(new BigDecimal(memberDTO.getKeyType()));				
  		  					//if deleted dont write a new to db...
  		  					//leave new markdown price null..
  		  					if (selcStatus != 2)
  		  						promHistoryDTO.setNewMarkDownPrice(memberDTO.getMarkedDownPrice());
  		  					promHistoryDTO.setCreateDate(nowDate);
  		  					promHistoryDTO.setPromotionCode(promotionDTO.getCode());
  		  					promHistoryDAO.create(transactionContext, promHistoryDTO);
  		  				}
  		  			}
  	  			}
  			}
  			// One commit covers every pass of the set loop. A failure in any pass, including a
  			// concurrent update on a rule, means this commit is never reached.
  			transactionContext.commit();
  		} catch (PersistenceConfigException pe) {
  			throw new BOException("Could not get an instance of the DAO", pe);
    	} catch (PersistenceException pe) {
    		throw new BOException("Could not persist DTO due to an error in the persistence layer", pe);
		} finally {
   			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}		
  		}
  	} 
	
	/**
	 * This will delete the Promotion e.g. endOfDayReductions.
	   @param dto
	   @throws BOException
	   @throws PersistenceException
	*/
	@Override
	public void delete(PersistenceEntity dto) throws BOException, RemoteException {
  		// The history row and the delete share one context and are committed together by the
  		// single commit below.
  		ITransactionContext transactionContext = null;
  		
  		try{
  			transactionContext = TransactionContextHome.create(this);
  			transactionContext.begin(this.getClass().getName());
  			// The DTO is cast to PromotionDTO and stored in endOfDayReductionsDTO, so after this
  			// call the field holds the deleted promotion, whether it was a reduction or a local
  			// promotion.
  			endOfDayReductionsDTO = (PromotionDTO) dto;
  			/* record the deletion on promHistory for this promotion */
  			IPromotionHistoryDAO promHistoryDAO = PromotionHistoryDAOHome.create();			
  			PromotionHistoryDTO promHistoryDTO = PromotionHistoryDTOHome.create();
  			// Action 2 is the same value the write methods give to removed members. Only the old
  			// description, dates and code are recorded, with no new values.
  			promHistoryDTO.setActionConst(2);
  			promHistoryDTO.setOldDescription(endOfDayReductionsDTO.getDescription());
  			promHistoryDTO.setOldStartDate(endOfDayReductionsDTO.getStartDateTime());
  			promHistoryDTO.setOldEndDate(endOfDayReductionsDTO.getEndDateTime());
  			Date nowDate = Dates.now();
  			promHistoryDTO.setCreateDate(nowDate);			
  			promHistoryDTO.setPromotionCode(endOfDayReductionsDTO.getCode());
  			promHistoryDAO.create(transactionContext, promHistoryDTO);  			
 			//Now do the actual deletion
 			delete(transactionContext, dto);
  			
  			// The inherited delete, given this context, removes the row passed in. This method
  			// itself writes nothing to the related set, member, rule or org unit rows.
  			transactionContext.commit();
  		}catch (PersistenceConfigException pe) {
  			throw new BOException("Could not get an instance of the DAO", pe);
    	} catch (PersistenceException pe) {
    		throw new BOException("Could not delete DTO due to an error in the persistence layer", pe);
		} finally {
   			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}		
  		}
	}
	
	/**
	 * Find the Promotion by its PrimaryKey.
	 * Returns a PromotionData object filled in with the related DTOs,
	 * or null if no promotion is found.
	 */
	@Override
	protected PersistenceEntity findByPrimaryKeyImpl(ITransactionContext transactionContext, IDbDAO dao, PrimaryKey primaryKey)
				throws PersistenceException {		
		
		// The row is fetched through getDAO and not through the dao argument. A missing row
		// returns null before any related row is read.
		PromotionDTO dto = (PromotionDTO)this.getDAO().fetchByPrimaryKey(transactionContext, primaryKey);		
		if(dto == null)
			return null;
		try {
			PromotionData data = new PromotionData();
			data.setPromotion(dto);			 
			// fillin reads the related rows in the same transaction context as the promotion row.
			fillin(transactionContext, data);
			return data;
		} catch (BOException boe) {
			throw new PersistenceException("Error creating promotion data",boe);
		}	
	}

	/**
	 * This basically populates the supplied promotion data object, ie takes 
	 * supplied primary promotiondto - completes the data object by filling
	 * every other dto in prom data such as prom Campaigns, promSets, promMembers
	 * promRules, promTargetType and prom Discount Type.
	 * 
	 * @param transactionContext
	 * @param data
	 * @throws PersistenceException
	 */
	protected void fillin(ITransactionContext transactionContext, PromotionData data) throws PersistenceException {
		// validPromo starts as true on every fill. It is turned false when the rules are missing
		// or lack a target type id or a discount type id.
		data.setValidPromo(true); //assume/reset
		//now the promotionCampaign		
		PrimaryKey campaignPK = data.getPromotion().getCampaignId();
		// The campaign is fetched by the promotion's campaign id even when that id is null, and
		// the DAO's result is set on the data as it is.
		PromotionCampaignDTO promCampaign = (PromotionCampaignDTO)(PromotionCampaignDAOHome.create().fetchByPrimaryKey(transactionContext, campaignPK));
		data.setPromotionCampaign(promCampaign);
		//now the promotionSets dto for promotion		
		RecordBlock promotionSets = PromotionSetDAOHome.create().fetchByPromotionID(transactionContext, data.getPromotion().getPrimaryKey(),1,-1);
		data.setPromotionSets(promotionSets.getRecords());
		//loop thru promSets
		Collection tmpColl = new Vector();
		// Members of all sets are gathered into one flat Vector in set order, and only each
		// member's promSetId keeps its link to a set. For example, sets with three and two members
		// give one collection of five.
		for (Iterator pSetIterator = promotionSets.getRecords().iterator(); pSetIterator.hasNext();) {
			PromotionSetDTO promSetDTO = (PromotionSetDTO)pSetIterator.next();
			//Now the promotionMembers dtos for promSet
			RecordBlock promotionMembers = PromotionMemberDAOHome.create().searchByPromSetId(transactionContext, promSetDTO.getPrimaryKey(),1,-1);
			for (Iterator pMemIterator = promotionMembers.getRecords().iterator(); pMemIterator.hasNext();) {
				tmpColl.add(pMemIterator.next());
			}			
		}
		//add the members to the data from the main created coll
		data.setPromotionMembers(tmpColl);
		//Now the promotionRules dto for promotion
		PrimaryKey promotionPK = data.getPromotion().getPrimaryKey();
		// Rules are read once per promotion, not per set, so the data holds the single DTO that
		// searchByPromotionId returns.
		PromotionRulesDTO promRules = PromotionRulesDAOHome.create().searchByPromotionId(transactionContext, promotionPK);
		data.setPromotionRules(promRules);
		//Now the promotionTargetType for current promotion
		PrimaryKey promotionTargetPK = null;
		//check for promotion rules before targetTypeId
		if (data.getPromotionRules()!= null) {
			promotionTargetPK = data.getPromotionRules().getTargetTypeId();
		}
		// Without rules or a target type id, the target type stays unset and the promotion is
		// marked not valid. The discount type check below can mark it not valid on its own as
		// well.
		if (promotionTargetPK != null) {
			DeprecatedPromTargetTypeDTO promTarget = (DeprecatedPromTargetTypeDTO)(DeprecatedPromTargetTypeDAOHome.create().fetchByPrimaryKey(transactionContext, promotionTargetPK));
			data.setPromotionTargetType(promTarget);
		} else
			//the promotionData didnt get a promTarget
			data.setValidPromo(false);
		
		//Now the promotionDiscountType for current promotion
		PrimaryKey promotionDiscountPK = null;
		//check for promotion rules before discountTypeId
		if (data.getPromotionRules()!=null) {
			promotionDiscountPK = data.getPromotionRules().getDiscountTypeId();
		}
		if(promotionDiscountPK != null) {			
			DeprecatedPromDiscTypeDTO promDiscount = (DeprecatedPromDiscTypeDTO)DeprecatedPromDiscTypeDAOHome.create().fetchByPrimaryKey(transactionContext, promotionDiscountPK);
			data.setPromotionDiscountType(promDiscount);
		} else
			//the promotionData didnt get a promDiscountType
			data.setValidPromo(false);
	}

	/**
	 * This will return a collection of RecordBlock objects that have the supplied code
	 * as a suffix to their code. It is up to the client to work out if any of  
	 * the Promotion objects returned from this search match the supplied code exactly.
	 * If we do an 'equal to', then if the incorrect case is entered for a code, no
	 * match will be found. This needs to be changed if it causes problems and selects
	 * are not working properly.
	 * @param code  
	 * @return Collection
	 * @return size
	 * @throws BOException
	 */
	public RecordBlock searchByCode(String code, int searchType, int start, int blockSize) throws BOException, RemoteException {
		
		// A null code is searched as the empty string; how searchType treats it is up to the DAO.
		if (code == null)
			code = "";
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IPromotionDAO dao = PromotionDAOHome.create();
			// The read runs in a begun context that is committed on success. The finally block
			// still calls rollback afterwards, as in every method here.
			block = dao.searchByCode(transactionContext, code, searchType, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by Promotion code due to an error in the persistence layer", de);
			throw new BOException("Could not search by Promotion code due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}  
	
	/**
	 * This will return a collection of RecordBlock objects that have the supplied code
	 * as a suffix to their code or description. 
	 * @param code  
	 * @return Collection
	 * @return size
	 * @throws BOException
	 */
	public RecordBlock searchByCodeOrDescription(String code, int searchType, int start, int blockSize) throws BOException, RemoteException {
		
		if (code == null)
			code = "";
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IPromotionDAO dao = PromotionDAOHome.create();
			// The same code text and searchType are passed for both the code and the description
			// criteria, so a single input is matched against either field.
			block = dao.searchByCodeOrDescription(transactionContext, code, searchType, code, searchType, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by Promotion code due to an error in the persistence layer", de);
			throw new BOException("Could not search by Promotion code due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}  
	
	/**
	 * This will return a collection of RecordBlock objects that have the supplied code
	 * as a suffix to their code or description and have the supplied orgu ID. 
	 * @param orguId
	 * @param code  
	 * @return Collection
	 * @return size
	 * @throws BOException
	 */
	public RecordBlock searchByOrguIdCodeOrDescription(PrimaryKey orguId, String code, int codeSearchType, String description, int descriptionSearchType,
							int start, int blockSize) throws BOException, RemoteException {
		
		if (code == null)
			code = "";
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// A null code has already been replaced by the empty string, and the search is limited
			// to the given org unit id.
			IPromotionDAO dao = PromotionDAOHome.create();
			block = dao.searchByOrguIdCodeOrDescription(transactionContext, orguId, code, codeSearchType, code,
							descriptionSearchType, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by Promotion code due to an error in the persistence layer", de);
			throw new BOException("Could not search by Promotion code due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	} 
	
	public PromotionDTO findByCode(String code) throws BOException, RemoteException { 
		ITransactionContext transactionContext = null;
		PromotionDTO dto = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IPromotionDAO dao = PromotionDAOHome.create();
			// Unlike the search methods, this passes the code to the DAO without replacing null.
			dto = dao.fetchByCode(transactionContext, code);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled())
				log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled())
				log.error("Could not find by Promotion code due to an error in the persistence layer", de);
			throw new BOException("Could not find by Promotion code due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return dto;
	}
	
	public PromotionDTO fetchByOrguIdCode(PrimaryKey orguId, String code) throws BOException, RemoteException { 
		ITransactionContext transactionContext = null;
		PromotionDTO dto = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IPromotionDAO dao = PromotionDAOHome.create();
			// Codes built by createPromotion start with the padded org unit code, and this lookup
			// also narrows the search to the given org unit.
			dto = dao.fetchByOrguIdCode(transactionContext, orguId, code);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled())
				log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled())
				log.error("Could not find by Promotion code due to an error in the persistence layer", de);
			throw new BOException("Could not find by Promotion code due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return dto;
	}

	/**
	 * This will return a collection of RecordBlock objects that have the supplied description
	 * as a suffix to their description. It is up to the client to work out if any of  
	 * the Promotion objects returned from this search match the supplied description exactly.
	 * If we do an 'equal to', then if the incorrect case is entered for a description, no
	 * match will be found. This needs to be changed if it causes problems and selects
	 * are not working properly.
	 * @param description  
	 * @return Collection
	 * @return size
	 * @throws BOException
	 */
	public RecordBlock searchByDescription(String description, int searchType, int start, int blockSize) throws BOException, RemoteException {
		
		// A null description is searched as the empty string.
		if (description == null)
			description = "";
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IPromotionDAO dao = PromotionDAOHome.create();
			block = dao.searchByDescription(transactionContext, description, searchType, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by Promotion description due to an error in the persistence layer", de);
			throw new BOException("Could not search by Promotion description due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}  

	/**
	 * This will return a collection of RecordBlock objects owned by the supplied valc ID.
	 * 
	 * @param valcId  
	 * @return Collection
	 * @return size
	 * @throws BOException
	 */
	public RecordBlock searchByValcId(PrimaryKey valcId, int start, int blockSize) throws BOException, RemoteException {
		
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IPromotionDAO dao = PromotionDAOHome.create();
			block = dao.searchByValcId(transactionContext, valcId, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by Promotion valcId due to an error in the persistence layer", de);
			throw new BOException("Could not search by Promotion valcId due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	} 

	/**
	 * This will return a collection of RecordBlock objects owned by the supplied valc ID
	 * and currently active
	 * 
	 * @param valcId  
	 * @param nowDate - curent date/time
	 * @return Collection
	 * @return size
	 * @throws BOException
	 */
	public RecordBlock searchByCurrentAndValcId(PrimaryKey valcId, java.util.Date nowDate, 
		String description, int searchType, int start, int blockSize) throws BOException, RemoteException {
		
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IPromotionDAO dao = PromotionDAOHome.create();
			// The date and description are passed to the DAO as given; unlike the code searches, a
			// null description is not replaced here.
			block = dao.searchByCurrentAndValcId(transactionContext, valcId, nowDate, description, searchType,
										start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by Promotion startDateTime due to an error in the persistence layer", de);
			throw new BOException("Could not search by Promotion startDateTime due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}
	
	/**
	 * This will return a collection of RecordBlock objects owned by the supplied valc ID
	 * assigned to the product with the supplied ID.
	 * 
	 * @param prodID
	 * @param valcId  
	 * @return RecordBlock
	 * @throws BOException
	 */
	public RecordBlock searchBySkuAndValcId(PrimaryKey prodID, PrimaryKey valcId, int start, int blockSize
			) throws BOException, RemoteException {
		
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			
			// search first by sku then by valc ID
			IPromotionDAO dao = PromotionDAOHome.create();
			// The product id and valc id are both passed to the one DAO call, together with the
			// paging values.
			block = dao.fetchBySkuAndValcID(transactionContext, prodID, valcId, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by Promotion valcId due to an error in the persistence layer", de);
			throw new BOException("Could not search by Promotion valcId due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	} 
	

	public RecordBlock searchBySkuAndValcIdAndCurrent(PrimaryKey prodID, PrimaryKey valcId, java.util.Date now, int start, int blockSize
			) throws BOException, RemoteException {
		
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// no search is performed; the result is always empty
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by Promotion valcId due to an error in the persistence layer", de);
			throw new BOException("Could not search by Promotion valcId due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		// block is never assigned in this method, so the value returned is null.
		return block;
	} 
	
	/**
	 * This will return a collection of RecordBlock objects starting at the supplied date/time.
	 * 
	 * @param startDateTime  
	 * @return Collection
	 * @return size
	 * @throws BOException
	 */
	public RecordBlock searchByStartDateTime(java.util.Date startDateTime, int start, int blockSize) 
				throws BOException, RemoteException {
		
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IPromotionDAO dao = PromotionDAOHome.create();
			block = dao.searchByStartDateTime(transactionContext, startDateTime, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by Promotion startDateTime due to an error in the persistence layer", de);
			throw new BOException("Could not search by Promotion startDateTime due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}  

	/**
	 * This will return a collection of RecordBlock objects owned by the supplied valc ID category.
	 * 
	 * @param valcIdCategory (BigDecimal)  
	 * @return Collection
	 * @return size
	 * @throws BOException
	 */
	public RecordBlock searchByValcIdCategory(BigDecimal valcIdCategory, 
							int start, int blockSize) throws BOException, RemoteException {
		
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			// no search is performed; the result is always empty
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by Promotion valcIdCategory due to an error in the persistence layer", de);
			throw new BOException("Could not search by Promotion valcIdCategory due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		// As above, block is never assigned, so callers receive null.
		return block;
	} 
	
    public RecordBlock fetchByProductGroup(PrimaryKey groupId, java.util.Date fromDate,
            java.util.Date toDate, int start, int blockSize)
            throws BOException, RemoteException {

    	ITransactionContext transactionContext = null;
		RecordBlock block = null;
    	try {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());
            IPromotionDAO dao = PromotionDAOHome.create();
            // The return inside try still runs the finally block, so rollback is called after
            // commit before the block reaches the caller.
            block = dao.fetchByProductGroup(transactionContext, groupId, fromDate, toDate, start, blockSize);
            transactionContext.commit();
            return block;
        } catch (PersistenceConfigException pce) {
            log.error("Could not get an instance of IPromotionDAO", pce);
            throw new BOException("Could not get an instance of IPromotionDAO", pce);
        } catch (PersistenceException pe) {
            log.error("Could not search by device group code due to an error in the persistence layer", pe);
            throw new BOException("Could not search by device group code due to an error in the persistence layer", pe);
        } finally {
   			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
    	}
    }

    
	public RecordBlock fetchByPlu(PrimaryKey sellingCodeId, Date fromDate,
            Date toDate, int start, int blockSize) throws BOException, RemoteException {

		ITransactionContext transactionContext = null;
		RecordBlock block = null;
    	try {
    		transactionContext = TransactionContextHome.create(this);
    		transactionContext.begin(this.getClass().getName());
		    IPromotionDAO dao = PromotionDAOHome.create();
            // Like fetchByProductGroup, this returns from inside the try, keyed by the selling
            // code id and the date range.
            block = dao.fetchByPlu(transactionContext, sellingCodeId, fromDate, toDate, start, blockSize);
            transactionContext.commit();
            return block;
        } catch (PersistenceConfigException pce) {
            log.error("Could not get an instance of IPromotionDAO", pce);
            throw new BOException("Could not get an instance of IPromotionDAO", pce);
        } catch (PersistenceException pe) {
            log.error("Could not search by device group code due to an error in the persistence layer", pe);
            throw new BOException("Could not search by device group code due to an error in the persistence layer", pe);
        } finally {
   			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
    	}
	}

	public RecordBlock fetchBySku(PrimaryKey productId, Date fromDate,
            Date toDate, int start, int blockSize) throws BOException, RemoteException {

		ITransactionContext transactionContext = null;
		RecordBlock block = null;
    	try {
    		transactionContext = TransactionContextHome.create(this);
    		transactionContext.begin(this.getClass().getName());
		    IPromotionDAO dao = PromotionDAOHome.create();
            // This has the same shape as fetchByPlu, keyed by the product id and the date range.
            block = dao.fetchBySku(transactionContext, productId, fromDate, toDate, start, blockSize);
            transactionContext.commit();
            return block;
        } catch (PersistenceConfigException pce) {
            log.error("Could not get an instance of IPromotionDAO", pce);
            throw new BOException("Could not get an instance of IPromotionDAO", pce);
        } catch (PersistenceException pe) {
            log.error("Could not search by device group code due to an error in the persistence layer", pe);
            throw new BOException("Could not search by device group code due to an error in the persistence layer", pe);
        } finally {
   			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe) {
				log.error("Error attempting to rollback after earlier error", pe);
			}
    	}
	}

	public RecordBlock fetchByCampaign(PrimaryKey campaignId, int start, int blockSize)
            throws BOException, RemoteException { 
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
			IPromotionDAO dao = PromotionDAOHome.create();
			block = dao.fetchByCampaign(transactionContext, campaignId, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by Promotion campaignId due to an error in the persistence layer", de);
			throw new BOException("Could not search by Promotion campaignId due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}
	
	public RecordBlock searchByCampaignAndCodeOrDesc(PrimaryKey campaignID, String code, int codeSearchType,
				String description, int descriptionSearchType, int start, int blockSize) throws BOException, RemoteException {
		// A null code and a null description both become empty strings, so the DAO always receives
		// strings for both criteria.
		if (code == null)
			code = "";
		if (description == null)
			description = "";
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try {
			transactionContext = TransactionContextHome.create(this);
			transactionContext.begin(this.getClass().getName());
    		IPromotionDAO dao = PromotionDAOHome.create();
            block = dao.searchByCampaignAndCodeOrDesc(transactionContext, campaignID, code, codeSearchType, 
            			description, descriptionSearchType, start, blockSize);
			transactionContext.commit();
		} catch (PersistenceConfigException ce) {
			log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			log.error("Could not search by Promotion description due to an error in the persistence layer", de);
			throw new BOException("Could not search by Promotion description due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
		return block;
	}
  	
  	/**
  	 * 
  	 * This will return a RecordBlock of all the promotions whose end date is before
  	 * the supplied date.
  	 * @param date - date for which we're interested in all promotions having expired
  	 * @param int start
  	 * @param int blockSize
  	 * @return RecordBlock
  	 * @throws BOException
  	 */
	public RecordBlock fetchExpiredPromotions(Date date, int start, int blockSize) throws BOException {
		ITransactionContext transactionContext = null;
		RecordBlock block = null;
		try{
  			transactionContext = TransactionContextHome.create(this);
  			transactionContext.begin(this.getClass().getName());
  			// This method reaches the DAO through getDAO and catches only PersistenceException.
  			// The BOException it throws carries the failure's message text but not the exception
  			// itself.
  			IPromotionDAO dao = (IPromotionDAO)this.getDAO();
			block = dao.fetchExpiredPromotions(transactionContext, date, start, blockSize);
			transactionContext.commit();
  			return block;
  		} catch (PersistenceException e) {
  			log.error(e);
  			throw new BOException("Error calling fetchExpiredPromotions(): "+e.getMessage());
  		} finally {
   			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}		
  		} 
	}  	
  	
  	
	/**
	 *	Saves the supplied DTO and prints the transaction's change XML.
	 *  
	 *  @param dto passed
	 *  @return dto
 	 * @throws BOException
 	 * @throws RemoteException 
	 */        
    @Override
    public PersistenceEntity save(PersistenceEntity dto) throws BOException, RemoteException {

		ITransactionContext transactionContext = null;
    	try {
	    	
	    	transactionContext = TransactionContextHome.create(this);
	    	transactionContext.begin(this.getClass().getName());
	    	
	    	// The inherited save, given this context, does the write. The change XML is read from
	    	// the context before commit and printed to standard output, or a fixed message is
	    	// printed when it is null or empty.
	    	dto = save(transactionContext, dto);
	    	
	    	String xml = transactionContext.getXMLChanges();
	    	if(xml != null && !xml.equalsIgnoreCase(""))
	    		System.out.println(xml);
	    	else
	    		System.out.println("ChangeXML is blank or null...");
	    	
	        transactionContext.commit();
	        
	        return dto;
    	} catch (PersistenceConfigException ce) {
    		throw new BOException("Could not get an instance of the DAO", ce);
    	} catch (PersistenceException de) {
    		throw new BOException("Could not save DTO due to an error in the persistence layer", de);
		} finally {
   			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
    	}
	}
    
    /**
     * To use when searching in a date range >= startDateGreaterThan and <= endDateLessThan
     * 
     * @param campaignID
     * @param code
     * @param codeSearchType
     * @param description
     * @param descriptionSearchType
     * @param startDateGreaterThan (inclusive)
     * @param endDateLessThan (inclusive)
     * @param start
     * @param blockSize
     * @return RecordBlock
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock searchByDateRange(PrimaryKey campaignID, String code, int codeSearchType, String description,
				int descriptionSearchType, java.util.Date startDateGreaterThan, 
				java.util.Date endDateLessThan, int start, int blockSize)
				throws BOException, RemoteException {

    	ITransactionContext transactionContext = null;
    	RecordBlock block = null;
    	try {
    		transactionContext = TransactionContextHome.create(this);
    		transactionContext.begin(this.getClass().getName());
    		IPromotionDAO promDAO = PromotionDAOHome.create();
    		// Both date bounds are inclusive, as documented above, and are passed on unchanged,
    		// null included.
    		block = promDAO.searchByDateRange(transactionContext, campaignID, code, codeSearchType, 
    							description, descriptionSearchType, startDateGreaterThan, 
    							endDateLessThan, start, blockSize);
    		transactionContext.commit();
    		return block;
    	} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled())
				log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled())
				log.error("Could not search by date due to an error in the persistence layer", de);
			throw new BOException("Could not search by date due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
    }

	/**
	 * This will fetch all the promotions that are currently mark down ie where type is markdown
  	 *  Make sure the markdown property is set in the config xml project 
  	 *	
  	 * @return RecordBlock
	 */
	public RecordBlock fetchAllMarkdownPromotions(int start, int blockSize) throws BOException, RemoteException {
		// One timestamp taken at the call is passed as both date arguments, so both bounds are
		// compared against the same moment.
		java.util.Date todaysDate = new java.util.Date();		
		ITransactionContext transactionContext = null;
    	RecordBlock block = null;
    	try {
    		transactionContext = TransactionContextHome.create(this);
    		transactionContext.begin(this.getClass().getName());
    		IPromotionDAO promDAO = PromotionDAOHome.create();
    		block = promDAO.fetchAllMarkdownPromotions(transactionContext, todaysDate, todaysDate, start, blockSize);
    		transactionContext.commit();
    		return block;
    	} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled())
				log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled())
				log.error("Could not fetch All Markdown Promotions due to an error in the persistence layer", de);
			throw new BOException("Could not fetch All Markdown Promotions due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
	}

	/**
	 * This will search markdown promotions
  	 *  Make sure the markdown property is set in the config xml project 
 	*	
 	 * @return RecordBlock
 	 * @throws RemoteException 
	 */
	public RecordBlock searchMarkdownPromotions(String code, int codeSearchType, int start, int blockSize) 
		throws BOException, RemoteException {
		// As in fetchAllMarkdownPromotions, the current moment is passed as both dates, together
		// with the code criterion and its search type.
		java.util.Date todaysDate = new java.util.Date();		
		ITransactionContext transactionContext = null;
    	RecordBlock block = null;
    	try {
    		transactionContext = TransactionContextHome.create(this);
    		transactionContext.begin(this.getClass().getName());
    		IPromotionDAO promDAO = PromotionDAOHome.create();
    		block = promDAO.searchMarkdownPromotions(transactionContext, todaysDate, todaysDate, code, 
    				codeSearchType, start, blockSize);
    		transactionContext.commit();
    		return block;
    	} catch (PersistenceConfigException ce) {
			if (log.isErrorEnabled())
				log.error("Could not get an instance of IPromotionDAO", ce);
			throw new BOException("Could not get an instance of IPromotionDAO", ce);
		} catch (PersistenceException de) {
			if (log.isErrorEnabled())
				log.error("Could not search Markdown Promotions due to an error in the persistence layer", de);
			throw new BOException("Could not search Markdown Promotions due to an error in the persistence layer", de);
		} finally {
			try {
				if (transactionContext != null) {
					transactionContext.rollback();
				}
			} catch (PersistenceException pe2) {
				log.error("Error attempting to rollback after earlier error", pe2);
			}
		}
	}

  
}
