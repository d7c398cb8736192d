/*
 * Imports reason records from XML documents into the reason tables, together with each reason's
 * sub-reasons and reason actions. A document becomes a ReasonData through createData. The insert,
 * update, post and delete paths then resolve the reason type, find the existing reason by code and
 * type, and write the parent row before walking its child arrays. Child items carry a crud flag
 * that update dispatches on; for an existing child, P leads to an update instead of a duplicate
 * error. The post flag is the only shared state: post sets it for one update call so that a
 * missing reason is inserted instead of rejected. Each successful write is followed by saveData
 * with 3, 2 or 1 for insert, update or delete.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ReasonActionData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ReasonData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SubReasonData;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;
import com.cytelin.v21.iface.IDReason;
import com.cytelin.v21.iface.IDReasonAction;
import com.cytelin.v21.iface.IDReasonActionBoKeyLookup;
import com.cytelin.v21.iface.IDReasonActionLookup;
import com.cytelin.v21.iface.IDReasonBoKeyLookup;
import com.cytelin.v21.iface.IDReasonLookup;
import com.cytelin.v21.iface.IDReasonType;
import com.cytelin.v21.iface.IDReasonTypeBoKeyLookup;
import com.cytelin.v21.iface.IDReasonTypeLookup;
import com.cytelin.v21.iface.IDSubReason;
import com.cytelin.v21.iface.IDSubReasonBoKeyLookup;
import com.cytelin.v21.iface.IDSubReasonLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

public class ReasonAdapter extends CDBAdapter {
	
	/**
	 * True only while post is running: insert reads it to skip its duplicate check, and update
	 * reads it to insert a missing reason instead of throwing.
	 */
	protected boolean post = false;
	
	/**
	 * These lookups are assigned in initializeAdapter and stay null until then, so the write paths
	 * depend on that call having been made first.
	 */
	protected IDReasonLookup reasonLookup;
	protected IDReasonBoKeyLookup reasonBoKeyLookup;
	protected IDSubReasonLookup subReasonLookup;
	protected IDSubReasonBoKeyLookup subReasonBoKeyLookup;
	protected IDReasonActionLookup reasonActionLookup;
	protected IDReasonActionBoKeyLookup reasonActionBoKeyLookup;
	protected IDReasonTypeLookup reasonTypeLookup;
	protected IDReasonTypeBoKeyLookup reasonTypeBoKeyLookup;
	protected IDOrgUnitBoKeyLookup orgUnitBoKeyLookup;
	
	public String getName() {
		return "REASON";
	}
	
	// initializeAdapter and lookups
	public void initializeAdapter(IInstanceComponent instance) throws VException {
		// Returns early once the base class reports it is initialized, so repeat calls do not
		// fetch the lookups again.
		if (super.initialized) return;
	
		//always call super when you override me!
		super.initializeAdapter(instance);	
		
		// Fetch and set lookups
		reasonLookup = (IDReasonLookup)super.getLookup("DReasonLookup");
		reasonBoKeyLookup = (IDReasonBoKeyLookup)super.getLookup("DReasonBoKeyLookup");
		subReasonLookup = (IDSubReasonLookup)super.getLookup("DSubReasonLookup");
		subReasonBoKeyLookup = (IDSubReasonBoKeyLookup)super.getLookup("DSubReasonBoKeyLookup");
		reasonActionLookup = (IDReasonActionLookup)super.getLookup("DReasonActionLookup");
		reasonActionBoKeyLookup = (IDReasonActionBoKeyLookup)super.getLookup("DReasonActionBoKeyLookup");
		// fetchOrgUnit uses this lookup to turn a company code into the org unit id stored on
		// reason actions.
		orgUnitBoKeyLookup = (IDOrgUnitBoKeyLookup)super.getLookup("DOrgUnitBoKeyLookup");
		reasonTypeLookup = (IDReasonTypeLookup)super.getLookup("DReasonTypeLookup");
		// getReasonTypeId resolves the document's type string through this lookup, which is the
		// first step of insert, update and delete.
		reasonTypeBoKeyLookup = (IDReasonTypeBoKeyLookup)super.getLookup("DReasonTypeBoKeyLookup");

	}
	
	// Create data object
	public ICDBData createData(Document doc) {
		// The write methods cast their argument back to ReasonData, so anything handed to them
		// must be a ReasonData such as the one built here; any other ICDBData fails with a
		// ClassCastException.
		ReasonData data = new ReasonData();
		data.setData(doc);		
		return data;
	}
	
	// INSERT
	protected void insert(ICDBData theData) throws UpdateFailedException {
		
		ReasonData data = (ReasonData)theData;
		
		// fetch reason type
		BigDecimal reasonTypeId = getReasonTypeId(data.getType());
		
		// Outside post mode, a reason with the same code and type is a duplicate and aborts the
		// import. In post mode, update has just run the same select and found nothing, so the
		// second query is skipped.
		if(!post && select(data, reasonTypeId) != null) 
			throw new UpdateFailedException(super.getAdapterName() + " (cannot insert REASON" 
					+ " - Code: " + data.getCode() + " Type: " + reasonTypeId + " record already exists)");
				
		IDReason reason = (IDReason)reasonLookup.fetchEmpty();
		// The new id is taken before the row is filled, and it is also passed to every sub-reason
		// and action inserted below as their parent reference.
		BigDecimal reasonId = super.newId("REASON");
		reason.setId(reasonId);
		reason.setReasonType(reasonTypeId);
		reason.setReasonCode(data.getCode());
		reason.setReasonDescription(data.getDescription());
		// Discount type and state transition number are cleared here, and update clears them the
		// same way.
		reason.setDiscountType(null);
		reason.setStateTransitionNo(null);
		
		// Each optional element follows the same pattern: its value is read, then isElementPresent
		// chooses between that value and a default. For example, a document with no default
		// discount element stores 0.0f.
		double defDiscPct = data.getDefDiscPct();
		if(data.isElementPresent())
			reason.setReasonDefaultDiscPCT(new Float(defDiscPct));
			else
			reason.setReasonDefaultDiscPCT(0.0f);
		
		double minDiscPct = data.getMinDiscPct();
		if(data.isElementPresent())
			reason.setReasonMinDiscPCT(new Float(minDiscPct));
			else
			reason.setReasonMinDiscPCT(0.0f);

		double maxDiscPct = data.getMaxDiscPct();
		if(data.isElementPresent())
			reason.setReasonMaxDiscPCT(new Float(maxDiscPct));
			else
			reason.setReasonMaxDiscPCT(0.0f);
		
		boolean refRequired = data.getRefRequired();
		if(data.isElementPresent())
			reason.setIsRefRequired(refRequired);
			else
			reason.setIsRefRequired(false);
		
		boolean empRequired = data.getEmpRequired();
		if(data.isElementPresent())
			reason.setIsEmployeeIdRequired(empRequired);
			else
			reason.setIsEmployeeIdRequired(false);
		
		boolean sign = data.getSign();
		if(data.isElementPresent())
			reason.setSign(sign);
			else
			reason.setSign(false);
		
		boolean extraRequired = data.getExtraRequired();
		if(data.isElementPresent())
			reason.setExtraData(extraRequired);
			else
			reason.setExtraData(false);

		// Resellable is the only flag whose default is true, so a reason without that element is
		// stored as resellable.
		boolean isResellable = data.getIsResellable();
		if(data.isElementPresent())
			reason.setResellable(isResellable);
			else
			reason.setResellable(true);
		
		boolean isSystem = data.getIsSystem();
		if(data.isElementPresent())
			reason.setIsSystem(isSystem);
			else
			reason.setIsSystem(false);
		
		// The group number is not stored directly; it is translated into a validation code id with
		// the constant 617. A present group with no matching code stops the insert before any row
		// is written, and an absent group is stored as null.
		int reasonGroup = data.getReasonGroup();
		if(data.isElementPresent()) {
			BigDecimal validationCodeId = super.fetchValidationCode(617, reasonGroup, null);
			if(validationCodeId==null)
				throw new UpdateFailedException(super.getAdapterName() + " (cannot insert REASON" 
						+ " - Code: " + data.getCode() + " Type: " + reasonTypeId
						+ ", No validation code for valt constant - " + 617
						+ " and valc constant " + reasonGroup + ")");
			
			reason.setReasonGroup(validationCodeId);
		} else {
			reason.setReasonGroup(null);
		}
		
		// A failed insert is rethrown with the code and type added so the error names the record;
		// saveData is reached only when the insert succeeds.
		try {
			reasonLookup.insert(reason);
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot insert REASON" 
					+ " - Code: " + data.getCode() + " Type: " + reasonTypeId
					+ " Reason insert failed)", ve));
		}
		super.saveData(reason, 3);
		
		// Children are inserted only after the parent row exists, using its new id. Inside
		// insertSubReasons and insertActions, an existing child with crud P is updated and any
		// other flag throws.
		SubReasonData[] subReasonData = data.getSubReasons();
		if(subReasonData != null) {
			for (int x = 0; x < subReasonData.length; x++) 
				insertSubReasons(subReasonData[x], reasonId);
		}
							
		ReasonActionData[] reasonActionData = data.getActions();
		// A null action array ends the insert; an empty one passes through the loop without
		// effect.
		if(reasonActionData == null) return;
			for (int x = 0; x < reasonActionData.length; x++) 
				insertActions(reasonActionData[x], reasonId);
			
	}
	
	
	/**
	 * Existence is judged by getSubReason on reason id plus sub-reason code. For example, crud P
	 * with a code already present under this reason goes to updateSubReasons and returns without
	 * inserting. Because getCrud is compared with equals, a null flag on an existing row throws
	 * NullPointerException.
	 */
	private void insertSubReasons(SubReasonData data, BigDecimal reasonId) throws UpdateFailedException {
		
		IDSubReason subReason = getSubReason(data, reasonId); 
		
		if(subReason != null)  {	
			if(!data.getCrud().equals("P"))
				throw new UpdateFailedException(super.getAdapterName() + " (cannot insert SUB_REASON" 
						+ " - Code: " + data.getCode() 
						+ " Reason: " + reasonId + " record already exists");
			else
				updateSubReasons(data, reasonId);
			return;
		}
		
		subReason = (IDSubReason)subReasonLookup.fetchEmpty();
		BigDecimal subReasonId = super.newId("SUB_REASON");
		subReason.setId(subReasonId);
		subReason.setReason(reasonId);
		subReason.setCode(data.getCode());
		subReason.setDescription(data.getDescription());
		// New sub-reasons start at state transition number 1, while the reason itself is given
		// null.
		subReason.setStateTransitionNo(1);
		
		try {
			subReasonLookup.insert(subReason);
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot insert SUB_REASON" 
					+ " - Code: " + data.getCode()
					+ " Reason: " + reasonId + " Sub Reason insert failed)", ve));
		}
		super.saveData(subReason, 3);
		return;
		
	}
	
	/**
	 * Same shape as insertSubReasons, but an action's identity is the reason, the company's org
	 * unit and the validation code of its action number, as matched by getReasonAction.
	 */
	private void insertActions(ReasonActionData data, BigDecimal reasonId) throws UpdateFailedException {
		 
		IDReasonAction reasonAction = getReasonAction(data, reasonId);
		
		if(reasonAction != null) {
			if(!data.getCrud().equals("P"))
				throw new UpdateFailedException(super.getAdapterName() + " (cannot insert REASON_ACTION" 
						+ " - Reason: " + reasonId 
						+ " Orgu Code: " + data.getCompany() + " record already exists");
			else
				updateReasonActions(data, reasonId);
			return;
		}
		 
		reasonAction = (IDReasonAction)reasonActionLookup.fetchEmpty();
		BigDecimal reasonActionId= super.newId("REASON_ACTION");
		reasonAction.setId(reasonActionId);
		reasonAction.setReasonId(reasonId);	
		
		// find orgu id of company
		BigDecimal orguId = fetchOrgUnit(data.getCompany()).getId();  
		reasonAction.setOrgUnitId(orguId);
		
		int action = data.getAction();
		// The action number is resolved to a validation code with constant 550, scoped to this org
		// unit; a missing code rejects the insert.
		BigDecimal validationCodeId = super.fetchValidationCode(550, action, orguId);
		
		if(validationCodeId==null)
			throw new UpdateFailedException(super.getAdapterName() + " (cannot insert REASON_ACTION" 
					+ ", No validation code for valt constant - " + 550
					+ " and valc constant - " + action  + ")");
		else
			reasonAction.setValidationCodeId(validationCodeId);

		double extraPct = data.getExtraPct(); 
		// String concatenation turns the double into its shortest decimal text, so 0.1 becomes
		// BigDecimal 0.1 rather than the long binary expansion that new BigDecimal(0.1) gives.
		// When the element is absent, extraPct is left as fetchEmpty created it.
		if(data.isElementPresent())
			reasonAction.setExtraPct(new BigDecimal("" + extraPct));
		
		try { 
			reasonActionLookup.insert(reasonAction);
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot insert REASON_ACTION" 
					+ " - Reason: " + reasonId + " Orgu Code: " + data.getCompany()
					+ " Reason Action insert failed)", ve));
		}
		super.saveData(reasonAction, 3);
		return;
		
	}
	
	// POST (Upsert)
	protected void post(ICDBData theData) throws UpdateFailedException {
		// The finally block resets the flag even when update throws, so a failed post does not
		// leave the next insert or update in upsert mode.
		post = true;
		try {
			// With the flag set, update inserts a missing reason by calling insert, which then
			// skips its own duplicate check.
			update(theData);
		} finally {
			post = false;
		}
	}
	
	// UPDATE and Upserts
	protected void update(ICDBData theData) throws UpdateFailedException {
		ReasonData data = (ReasonData)theData;
		
		// fetch reason type
		BigDecimal reasonTypeId = getReasonTypeId(data.getType());
		
		// Without post mode a missing reason is an error. With post mode the whole record,
		// children included, goes through insert instead.
		IDReason reason = select(data, reasonTypeId);
		if(reason == null) {
			if(post) {
				insert(data);
				return;
			} else
				throw new UpdateFailedException(super.getAdapterName() + " (cannot delete SUB_REASON" 
					+ " - Code: " + data.getCode() + " Type: " + reasonTypeId +" record does not exist)");
		}

		BigDecimal reasonId = reason.getId();
		// The clone keeps the stored values, so the later equals check can skip both the database
		// write and saveData when the document changes nothing.
		IDReason origReason = (IDReason)reason.clone();		
		// The fields are set the same way insert sets them, defaults included, so a present or
		// absent element gives the same value on update as on insert.
		reason.setReasonType(reasonTypeId);
		reason.setReasonCode(data.getCode());
		reason.setReasonDescription(data.getDescription());
		reason.setDiscountType(null);
		reason.setStateTransitionNo(null);
		
		double defDiscPct = data.getDefDiscPct();
		if(data.isElementPresent())
			reason.setReasonDefaultDiscPCT(new Float(defDiscPct));
			else
			reason.setReasonDefaultDiscPCT(0.0f);
		
		double minDiscPct = data.getMinDiscPct();
		if(data.isElementPresent())
			reason.setReasonMinDiscPCT(new Float(minDiscPct));
			else
			reason.setReasonMinDiscPCT(0.0f);

		double maxDiscPct = data.getMaxDiscPct();
		if(data.isElementPresent())
			reason.setReasonMaxDiscPCT(new Float(maxDiscPct));
			else
			reason.setReasonMaxDiscPCT(0.0f);
		
		boolean refRequired = data.getRefRequired();
		if(data.isElementPresent())
			reason.setIsRefRequired(refRequired);
			else
			reason.setIsRefRequired(false);
		
		boolean empRequired = data.getEmpRequired();
		if(data.isElementPresent())
			reason.setIsEmployeeIdRequired(empRequired);
			else
			reason.setIsEmployeeIdRequired(false);
		
		boolean sign = data.getSign();
		if(data.isElementPresent())
			reason.setSign(sign);
			else
			reason.setSign(false);
		
		boolean extraRequired = data.getExtraRequired();
		if(data.isElementPresent())
			reason.setExtraData(extraRequired);
			else
			reason.setExtraData(false);

		boolean isResellable = data.getIsResellable();
		if(data.isElementPresent())
			reason.setResellable(isResellable);
			else
			reason.setResellable(true);
		
		boolean isSystem = data.getIsSystem();
		if(data.isElementPresent())
			reason.setIsSystem(isSystem);
			else
			reason.setIsSystem(false);
		
		int reasonGroup = data.getReasonGroup();
		if(data.isElementPresent()) {
			BigDecimal validationCodeId = super.fetchValidationCode(617, reasonGroup, null);
			reason.setReasonGroup(validationCodeId);
		} else {
			reason.setReasonGroup(null);
		}
		
		// if no changes in reason dont update
		if(!origReason.equals(reason)) {
			try {
				reasonLookup.update(reason);
			} catch (VException ve) {
				throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot update REASON" 
						+ " - Code: " + data.getCode() + " Type: " + reasonTypeId
						+ " Reason update failed)", ve));
			}
			super.saveData(reason, 2);
		}
		
	    // Children are processed even when the reason row itself is unchanged. The crud flag picks
	    // the operation: C or P go to insertSubReasons, where P on an existing row becomes an
	    // update; D deletes, U updates, and any other value is skipped. A null flag throws
	    // NullPointerException at the first equals.
	    SubReasonData[] subReasonData = data.getSubReasons();
	    if(subReasonData != null) {
	    	for (int x = 0; x < subReasonData.length; x++) {
	    		if(subReasonData[x].getCrud().equals("C") 
	    				||
	    		   subReasonData[x].getCrud().equals("P"))
					insertSubReasons(subReasonData[x], reasonId);
	    		if(subReasonData[x].getCrud().equals("D"))
	    			deleteSubReasons(subReasonData[x], reasonId);
	    		if(subReasonData[x].getCrud().equals("U"))
	    			updateSubReasons(subReasonData[x], reasonId);
	    	}
	    }
	    	
	    // Actions follow the same dispatch as sub-reasons; a null array ends the update once the
	    // sub-reasons are done.
	    ReasonActionData[] reasonActionData = data.getActions();
	    if(reasonActionData == null) return;
	    	for (int x = 0; x < reasonActionData.length; x++) {
	    		if(reasonActionData[x].getCrud().equals("C") 
	    				||
	    		   reasonActionData[x].getCrud().equals("P"))
					insertActions(reasonActionData[x], reasonId);
	    		if(reasonActionData[x].getCrud().equals("D")) 
	    			deleteActions(reasonActionData[x], reasonId);
	    		if(reasonActionData[x].getCrud().equals("U"))
	    			updateReasonActions(reasonActionData[x], reasonId);
	    	}
	}
	
	/**
	 * Updating a missing sub-reason is an error, whereas deleteSubReasons ignores a missing row.
	 * Only the code and description are copied from the document.
	 */
	private void updateSubReasons(SubReasonData data, BigDecimal reasonId) throws UpdateFailedException {
		
		IDSubReason subReason = getSubReason(data, reasonId); 
		
		if(subReason == null) 
			throw new UpdateFailedException(super.getAdapterName() + " (cannot update SUB_REASON" 
					+ " - Code: " + data.getCode()
					+ " Reason: " + reasonId + " record does not exist");
		
		IDSubReason origSubReason = (IDSubReason)subReason.clone();
		subReason.setCode(data.getCode());
		subReason.setDescription(data.getDescription());
		
		if(!origSubReason.equals(subReason)) {
			try {
				subReasonLookup.update(subReason);
			} catch (VException ve) {
				throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot insert SUB_REASON" 
						+ " - Code: " + data.getCode() + " Reason: " + reasonId
						+ " Sub Reason update failed)", ve));
			}
			super.saveData(subReason, 2);
		}
		return;
		
	}
	
	/**
	 * The org unit and validation code are recomputed from the same company and action number that
	 * getReasonAction used to find this row.
	 */
	private void updateReasonActions(ReasonActionData data, BigDecimal reasonId) throws UpdateFailedException {
		
		IDReasonAction reasonAction = getReasonAction(data, reasonId);
		
		if(reasonAction == null) 
			throw new UpdateFailedException(super.getAdapterName() + " (cannot update REASON_ACTION" 
					+ " - Reason: " + reasonId 
					+ " Orgu Code: " + data.getCompany() + " record does not exist");
		
		IDReasonAction origReasonAction= (IDReasonAction)reasonAction.clone();
		
		// find orgu id of company
		BigDecimal orguId = fetchOrgUnit(data.getCompany()).getId();  
		reasonAction.setOrgUnitId(orguId);
		
		int action = data.getAction();
		BigDecimal validationCodeId = super.fetchValidationCode(550, action, orguId);
		reasonAction.setValidationCodeId(validationCodeId);

		double extraPct = data.getExtraPct(); 
		if(data.isElementPresent())
			reasonAction.setExtraPct(new BigDecimal("" + extraPct));
		
		
		if(!origReasonAction.equals(reasonAction)) {
			try {
				reasonActionLookup.update(reasonAction);
			} catch (VException ve) {
				throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot insert REASON_ACTION" 
						+ " - Reason: " + reasonId + " Orgu Code: " + data.getCompany()
						+ " Reason Action insert failed)", ve));
			}
			super.saveData(reasonAction, 2);
		}
		return;
		
	}
	
	// DELETE
	protected void delete(ICDBData theData) throws UpdateFailedException {
		
		ReasonData data = (ReasonData)theData;
		
		// fetch reason type
		BigDecimal reasonTypeId = getReasonTypeId(data.getType());
		
		IDReason reason = select(data, reasonTypeId);

		// Deleting an unknown reason fails, whereas a missing child in deleteSubReasons or
		// deleteActions is ignored.
		if(reason == null)
			throw new UpdateFailedException(super.getAdapterName() + " (cannot delete REASON" 
					+ " - Code: " + data.getCode() + " Type: " + reasonTypeId +" record does not exist)");
		
		BigDecimal reasonId = reason.getId();
		
		// delete sub-reasons
		IDSubReason[] subReasons = null;
		// Children go first: every sub-reason, then every reason action linked to this reason id,
		// and only then the reason row. A failure inside either loop stops the delete, and the
		// rows removed before it have already been passed to saveData.
		try {				
			QQuery query = new QQuery();
			// The query uses only the reason id, not any child code from the document, so
			// sub-reasons not listed in the document are removed as well.
			QCondition condition1 = new QCondition(new QField("IDSubReason", "reason"), 0, reasonId);
			query.setCondition(condition1);
	        subReasons = subReasonLookup.fetchQuery(query);
	        for (int x = 0; x < subReasons.length; x++) {
	        	subReasonLookup.delete(subReasons[x]);
        		super.saveData(subReasons[x], 1);
	        }
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot delete Reason: " + reason.getReasonCode() + " (Sub Reason lookup failed)", ve));
		}
		
		// delete reason actions
		IDReasonAction[] reasonActions = null;
		try {				
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDReasonAction", "reasonId"), 0, reasonId);
			query.setCondition(condition1);
			reasonActions = reasonActionLookup.fetchQuery(query);
	        for (int x = 0; x < reasonActions.length; x++) {
	        	reasonActionLookup.delete(reasonActions[x]);
        		super.saveData(reasonActions[x], 1);
	        }
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot delete Reason: " + reason.getReasonCode() + " (Reason Action lookup failed)", ve));
		}
		
		// delete reason
		try {
			reasonLookup.delete(reason);
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot delete REASON" 
				+ " - Code: " + data.getCode() + " Type: " + reasonTypeId + " Reason lookup failed)", ve));
		}
		super.saveData(reason, 1);
		
	}
	
	// Fetch Equal
	public Object fetchEqual(Object[] keys) throws UpdateFailedException {
		return null;
	}
	
	public Object fetchXML1(Object[] keys) throws UpdateFailedException {
		return null;
	}
	
	/**
	 * A sub-reason that is not there counts as already deleted, and the method returns without
	 * error.
	 */
	private void deleteSubReasons(SubReasonData data, BigDecimal reasonId) throws UpdateFailedException {
		
		IDSubReason subReason = getSubReason(data, reasonId); 
		
		if(subReason == null)  return;
		
		try {
			subReasonLookup.delete(subReason);
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot delete SUB_REASON" 
					+ " - Code: " + data.getCode()
					+ " Reason: " + reasonId + " Sub Reason delete failed)", ve));
		}
		super.saveData(subReason, 1);
		return; 
		
	}
	
	/**
	 * getReasonAction resolves the company first, so an unknown company still throws even though a
	 * missing action is ignored.
	 */
	private void deleteActions(ReasonActionData data, BigDecimal reasonId) throws UpdateFailedException {
		
		IDReasonAction reasonAction = getReasonAction(data, reasonId); 
		
		if(reasonAction == null)  return;
		
		try {
			reasonActionLookup.delete(reasonAction);
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot delete REASON_ACTION" 
					+ " - Reason: " + reasonId + " Orgu Code: " + data.getCompany() 
					+ " Reason Action delete failed)", ve));
		}
		super.saveData(reasonAction, 1);
		return; 
		
	}
	
	/**
	 * Looks up a reason by the document code and the resolved type id, joining both conditions
	 * with operator 8. Only the first row returned is used, so if several match, the others are
	 * neither updated nor deleted by this adapter.
	 */
	public IDReason select(ReasonData data, BigDecimal reasonTypeId) throws UpdateFailedException {
		
		try {				
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDReason", "reasonCode"), 0, data.getCode());
			QCondition condition2 = new QCondition(new QField("IDReason", "reasonType"), 0, reasonTypeId);
			QCondition condition12 = new QCondition(condition1, 8, condition2);
			query.setCondition(condition12);
	        IDReason[] reasons = reasonLookup.fetchQuery(query);
	        if(reasons.length == 0)  return null;
	        return reasons[0];
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot fetch REASON" 
					+ " - Code: " + data.getCode() + " Type: " + reasonTypeId + " Reason lookup failed)", ve));
		}
		
	}
	
	/**
	 * Identifies a sub-reason by its parent reason id and its code; returns null when none is
	 * found and the first row when several are.
	 */
	public IDSubReason getSubReason(SubReasonData data, BigDecimal reasonId) throws UpdateFailedException {
		
		IDSubReason[] subReasons = null;
		try {				
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDSubReason", "reason"), 0, reasonId);
			QCondition condition2 = new QCondition(new QField("IDSubReason", "code"), 0, data.getCode());
			QCondition condition = new QCondition(condition1, 8, condition2);
			query.setCondition(condition);
	        subReasons = subReasonLookup.fetchQuery(query);
	        if(subReasons.length == 0)  return null;
	        else return subReasons[0];
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot fetch SUB_REASON" 
					+ " - Code: " + data.getCode() + " Reason: " + reasonId + " Sub Reason lookup failed)", ve));
		}
		
	}
	
	/**
	 * An action is identified by three ids: the parent reason, the org unit of the company code,
	 * and the validation code for the action number under constant 550. All three conditions must
	 * hold together for a row to match.
	 */
	public IDReasonAction getReasonAction(ReasonActionData data, BigDecimal reasonId) throws UpdateFailedException {
		 
		// find orgu id of company
		BigDecimal orguId = fetchOrgUnit(data.getCompany()).getId();  
		
		// fetch validation code for action
		int action = data.getAction();
		BigDecimal validationCodeId = super.fetchValidationCode(550, action, orguId);
		
		IDReasonAction[] reasonActions = null;
		try {				
			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDReasonAction", "reasonId"), 0, reasonId);
			QCondition condition2 = new QCondition(new QField("IDReasonAction", "orgUnitId"), 0, orguId);
			QCondition condition3 = new QCondition(new QField("IDReasonAction", "validationCodeId"), 0, validationCodeId);
			QCondition condition = new QCondition(new QCondition(condition1, 8, condition2), 8, condition3);
			query.setCondition(condition);
	        reasonActions = reasonActionLookup.fetchQuery(query);
	        if(reasonActions.length == 0)  return null;
	        return reasonActions[0];
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot fetch REASON_ACTION" 
					+ " - Reason: " + reasonId + " Orgu Code: " + data.getCompany() + " Reason Action lookup failed)", ve));
		}
		
	}
	
	/**
	 * Takes the first org unit returned for the code and throws when there is none, so callers can
	 * call getId on the result without a null check.
	 */
	protected IDOrgUnit fetchOrgUnit(String code) throws UpdateFailedException {
		
		try {
			IDOrgUnit[] orgUnits = orgUnitBoKeyLookup.fetchByCode(code);
		    if(orgUnits.length == 0) 
		    	throw new UpdateFailedException(super.getAdapterName() + " (cannot fetch ORG_UNIT" 
					+ " of CODE - " + code + " record does not exist)");
		    return orgUnits[0];
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot fetch ORG_UNIT" 
					+ " of CODE - " + code + " Org Unit lookup failed)", ve));
		}
		
	}
	
	/**
	 * Maps the document's type string to a reason type id, and the first match wins. The not-found
	 * message leaves out the type string, while the lookup-failure message includes it.
	 */
	protected BigDecimal getReasonTypeId(String reasonType) throws UpdateFailedException {
		
		try {
			IDReasonType[] reasonTypes = reasonTypeBoKeyLookup.fetchByType(reasonType);
		    if(reasonTypes.length == 0)
		    	throw new UpdateFailedException(super.getAdapterName() + " (cannot fetch REASON_TYPE" 
					+ " -  no record found)");
		    return reasonTypes[0].getId();
		} catch (VException ve) {
			throw new UpdateFailedException(super.createErrorMessage(super.getAdapterName() + " (cannot fetch REASON_TYPE" 
					+ " - " + reasonType + " Reason Type lookup failed)", ve));
		}
		
	}
	
	/**
	 * Returns the revision.
	 */
	public long getRevision() {
		// The revision keyword string is passed unchanged to the base class, which returns the
		// value.
		return super.determineRevision("$Revision$");
	}

}
