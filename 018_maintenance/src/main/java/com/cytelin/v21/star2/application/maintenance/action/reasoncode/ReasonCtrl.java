package com.cytelin.v21.star2.application.maintenance.action.reasoncode;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonType;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.service.exception.DeleteException;
import com.cytelin.v21.star2.service.reason.IReasonService;
import com.cytelin.v21.star2.service.reasontype.IReasonTypeService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 *         <p>
 *         Action class for displaying a reason and it's details
 */
public class ReasonCtrl extends BaseSessionAction {
	private String reasonPrimaryKey;
	private IReasonService reasonService;
	private IReasonTypeService reasonTypeService;
	private IReason reason;
	private IReason parentReason;
	private List<IReason> ancestors;
	/**
	 * For displaying reason data
	 */
	private String reasonTypeCode;
	private String reasonTypeDesc;
	private boolean newRecord;
	private String reasonTypePrimaryKey;

	private String reasonCode;
	private String reasonCodeDesc;
	private String reasonDefaultDiscPct;
	private String reasonMaxDiscPct;
	private String reasonMinDiscPct;
	private boolean resellable;
	
	public ReasonCtrl(IReasonService reasonService, IReasonTypeService reasonTypeService) {
		this.reasonService = reasonService;
		this.reasonTypeService = reasonTypeService;
		ancestors = new ArrayList<IReason>();
	}

	public String execute() {
		/*
		 * Retrieve Reason Type from Session Store
		 */
		String reasonTypePk = (String) getSessionStore().retrieve("REASON_TYPE_PK", getScope());
		this.reasonTypePrimaryKey = reasonTypePk;

		IReasonType chosenReasonType = reasonTypeService
				.findByPrimaryKey(new SimplePrimaryKey(reasonTypePk));

		/*
		 * Retrieve Reason DTO from session, if present
		 */
		IReason reason = (IReason) getSessionStore().retrieve(
				 "REASONDTO", getScope());

		
		/*
		 * Action to perform when Previous button is pressed
		 */
		if (isPrevButtonPressed()) {
			return "previous";
		}
	

		/*
		 * Action to perform when Save button is pressed
		 */
		if (isSaveButtonPressed()) {
			reason.setCode(this.reasonCode);
			reason.setDescription(this.reasonCodeDesc);
			reason.setDefaultDiscountPct(new BigDecimal(
					this.reasonDefaultDiscPct));
			reason
					.setMinDiscountPct(new BigDecimal(
							this.reasonMinDiscPct));
			reason
					.setMaxDiscountPct(new BigDecimal(
							this.reasonMaxDiscPct));
			reason.setResellable(this.resellable);

			if (this.reasonCode == null || this.reasonCode.length() == 0) {
				addFieldError("reasonCodeError",getText("errors.invalidReasonCode"));
			}

			if (this.reasonCodeDesc == null
					|| this.reasonCodeDesc.length() == 0) {
				addFieldError("reasonDescError",getText("errors.invalidReasonDescription"));
			}

			if (newRecord) {
				// Check if the reason code is already in use
				IReason existingReason = this.reasonService
						.findByCode(this.reasonCode,
								chosenReasonType.getType(), getUser().getLoggedOnOrganisation());
				if (existingReason != null) {
					addFieldError("reasonCodeError",getText("errors.invalidDuplicateReasonCode"));
				}
			}

			if (!getFieldErrors().isEmpty()) {
				this.reason = reason;
				return "input";
			}
			this.reasonService.save(reason);
			PrimaryKey theParent = reason.getParentReason();
			if (theParent != null) {
				IReason parentReason = reasonService.findByPrimaryKey(theParent
						.getStringRepresentation());
				getSessionStore().store(
						"REASONDTO", getScope(), parentReason);
				populateAncestorReasons(parentReason);
				getSessionStore().store(
						"ANCESTORS", getScope(), ancestors);
				return "parent";
			}
			return "save";
		}

		/*
		 * Delete the current reason
		 */
		if (isDeleteButtonPressed() && !newRecord) 
		{
			/*
			 * Retrieve Reason DTO from session, if present
			 */
			IReason reasonToDelete = (IReason) getSessionStore().retrieve(
					 "REASONDTO", getScope());

			populateAncestorReasons(reasonToDelete);

			if (reasonToDelete.getChildren().isEmpty()) 
			{
				try 
				{
					boolean deleted = this.reasonService.delete(reasonToDelete);

					if (deleted) 
					{
						PrimaryKey theParent = reasonToDelete
								.getParentReason();
						if (theParent == null) 
						{
							return "delete";
						}
						IReason parentReason = reasonService.findByPrimaryKey(theParent
								.getStringRepresentation());
						getSessionStore().store(
								"REASONDTO", getScope(), parentReason);
						ancestors.clear();
						populateAncestorReasons(parentReason);
						getSessionStore().store(
								"ANCESTORS", getScope(), ancestors);
						// After deleting this reason - move back to the parent
						// level.
						return "parent";
					}
				} catch (DeleteException d) 
				{
					addActionError("reasonMaint.delete.dependencies", true);
				}
			} 
			else 
			{
				// The reason still has child reasons and cannot be deleted.
				addActionError("reasonMaint.delete.dependencies.children", true);
			}

			if (getActionErrors().size() > 0) 
			{
				this.reason = reasonToDelete;
				return "input";
			}
		}

		if (isAddButtonPressed()) 
		{
			this.parentReason = (IReason) getSessionStore().retrieve("REASONDTO",
					getScope());
		}

		if (reasonPrimaryKey != null) 
		{
			this.reason = this.reasonService.findByPrimaryKey(reasonPrimaryKey);
			populateAncestorReasons(this.reason);
			PrimaryKey parentKey = this.reason.getParentReason();
			if (parentKey != null) 
			{
				this.parentReason = this.reasonService.findByPrimaryKey(parentKey.getStringRepresentation());
			}
			this.reasonTypeCode = String.valueOf(this.reason.getReasonType().getType());
			this.reasonTypeDesc = this.reason.getReasonType().getDescription();
			this.setNewRecord(false);
		} 
		else 
		{
			this.reason = (IReason) ObjectFactory.getInstance().getInstance(IReason.class);
			this.reason.setReasonType(chosenReasonType);
			this.reason.setDefaultDiscountPct(new BigDecimal("0"));
			this.reason.setMaxDiscountPct(new BigDecimal("0"));
			this.reason.setMinDiscountPct(new BigDecimal("0"));
			this.reason.setResellable(true);
			this.reason.setCompany((IOrganisationalUnitPI) (IOrganisationalUnitPI) getUser().getLoggedOnOrganisation());
			if (this.parentReason != null) 
			{
				this.reason.setParentReason(new SimplePrimaryKey(this.parentReason.getId()));
			}
			populateAncestorReasons(this.reason);
			this.reasonTypeCode = String.valueOf(chosenReasonType.getType());
			this.reasonTypeDesc = chosenReasonType.getDescription();
			this.setNewRecord(true);
		}
		// Put the reason to the session store
		getSessionStore().store("REASONDTO", getScope(), this.reason);
		return "success";
	}

	/**
	 * @return Returns the reasonPrimaryKey.
	 */
	public String getReasonPrimaryKey() {
		return this.reasonPrimaryKey;
	}

	/**
	 * @param primaryKey
	 *            The reasonPrimaryKey to set.
	 */
	public void setReasonPrimaryKey(String primaryKey) {
		this.reasonPrimaryKey = primaryKey;
	}

	/**
	 * 
	 * @return Returns the reason.
	 */
	public IReason getReason() {
		return this.reason;
	}

	/**
	 * @return Returns the reasonTypeCode.
	 */
	public String getReasonTypeCode() {
		return this.reasonTypeCode;
	}

	/**
	 * @return Returns the reasonTypeDesc.
	 */
	public String getReasonTypeDesc() {
		return this.reasonTypeDesc;
	}

	/**
	 * @return Returns the newRecord.
	 */
	public boolean isNewRecord() {
		return this.newRecord;
	}

	/**
	 * @param newRecord
	 *            The newRecord to set.
	 */
	public void setNewRecord(boolean newRecord) {
		this.newRecord = newRecord;
	}

	/**
	 * @return Returns the resellable.
	 */
	public boolean isResellable() {
		return resellable;
	}

	/**
	 * @param resellable
	 *            The resellable to set.
	 */
	public void setResellable(boolean resellable) {
		this.resellable = resellable;
	}

	/**
	 * @return Returns the reasonCode.
	 */
	public String getReasonCode() {
		return this.reasonCode;
	}

	/**
	 * @param reasonCode
	 *            The reasonCode to set.
	 */
	public void setReasonCode(String reasonCode) {
		this.reasonCode = reasonCode;
	}

	/**
	 * @return Returns the reasonCodeDesc.
	 */
	public String getReasonCodeDesc() {
		return this.reasonCodeDesc;
	}

	/**
	 * @param reasonCodeDesc
	 *            The reasonCodeDesc to set.
	 */
	public void setReasonCodeDesc(String reasonCodeDesc) {
		this.reasonCodeDesc = reasonCodeDesc;
	}

	/**
	 * @return Returns the reasonDefaultDiscPct.
	 */
	public String getReasonDefaultDiscPct() {
		return this.reasonDefaultDiscPct;
	}

	/**
	 * @param reasonDefaultDiscPct
	 *            The reasonDefaultDiscPct to set.
	 */
	public void setReasonDefaultDiscPct(String reasonDefaultDiscPct) {
		this.reasonDefaultDiscPct = reasonDefaultDiscPct;
	}

	/**
	 * @return Returns the reasonMinDiscPct.
	 */
	public String getReasonMinDiscPct() {
		return this.reasonMinDiscPct;
	}

	/**
	 * @param reasonMinDiscPct
	 *            The reasonMinDiscPct to set.
	 */
	public void setReasonMinDiscPct(String reasonMinDiscPct) {
		this.reasonMinDiscPct = reasonMinDiscPct;
	}

	/**
	 * @return Returns the reasonMaxDiscPct.
	 */
	public String getReasonMaxDiscPct() {
		return this.reasonMaxDiscPct;
	}

	/**
	 * @param reasonMaxDiscPct
	 *            The reasonMaxDiscPct to set.
	 */
	public void setReasonMaxDiscPct(String reasonMaxDiscPct) {
		this.reasonMaxDiscPct = reasonMaxDiscPct;
	}

	/**
	 * @return Returns the reasonTypePrimaryKey.
	 */
	public String getReasonTypePrimaryKey() {
		return this.reasonTypePrimaryKey;
	}

	/**
	 * @param reasonTypePrimaryKey
	 *            The reasonTypePrimaryKey to set.
	 */
	public void setReasonTypePrimaryKey(String reasonTypePrimaryKey) {
		this.reasonTypePrimaryKey = reasonTypePrimaryKey;
	}

	/**
	 * Binds the information for the parent reason in to page context for UI
	 * drilldown.
	 */

	public IReason getParentReason() {
		return this.parentReason;
	}

	/**
	 * Sets the parent reason
	 * 
	 * @param parentReason
	 *            A IReason object
	 */
	public void setParentReason(IReason parentReason) {
		this.parentReason = parentReason;
	}

	private void populateAncestorReasons(IReason reason) {
		PrimaryKey parentId = reason.getParentReason();
		if (parentId != null) {
			IReason parent = this.reasonService.findByPrimaryKey(parentId
					.getStringRepresentation());
			ancestors.add(parent);
			populateAncestorReasons(parent);
		}
	}
	public List<IReason> getAncestors() {
		Collections.reverse(ancestors);
		return ancestors;
	}

}
