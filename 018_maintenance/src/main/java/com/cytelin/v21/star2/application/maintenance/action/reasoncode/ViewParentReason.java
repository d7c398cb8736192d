package com.cytelin.v21.star2.application.maintenance.action.reasoncode;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.service.reason.IReasonService;
import com.cytelin.v21.star2.service.reasontype.IReasonTypeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 *         <p>
 *         Action class for displaying a reason and it's details
 */
public class ViewParentReason extends BaseSessionAction {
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

	public ViewParentReason(IReasonService reasonService, IReasonTypeService reasonTypeService) {
		this.reasonService = reasonService;
		this.reasonTypeService = reasonTypeService;
	}

	public String execute() {
		/*
		 * Retrieve Reason DTO from session, if present
		 */
		this.reason =  (IReason) getSessionStore().retrieve("REASONDTO", getScope());
		this.ancestors = new ArrayList<IReason>((List) getSessionStore().retrieve("ANCESTORS", getScope()));
		Collections.reverse(ancestors);
		this.reasonPrimaryKey = this.reason.getId();


		PrimaryKey parent = reason.getParentReason();
		if (parent != null){
			this.parentReason = this.reasonService
					.findByPrimaryKey(parent
							.getStringRepresentation());
		}
		this.reasonTypeCode = String.valueOf(this.reason.getReasonType()
				.getType());
		this.reasonTypeDesc = this.reason.getReasonType().getDescription();
		this.setNewRecord(false);
		this.reasonTypePrimaryKey = this.reason.getId();
		return "success";
	}

	public String getReasonPrimaryKey() {
		return reasonPrimaryKey;
	}

	public void setReasonPrimaryKey(String reasonPrimaryKey) {
		this.reasonPrimaryKey = reasonPrimaryKey;
	}

	public IReasonService getReasonService() {
		return reasonService;
	}

	public void setReasonService(IReasonService reasonService) {
		this.reasonService = reasonService;
	}

	public IReasonTypeService getReasonTypeService() {
		return reasonTypeService;
	}

	public void setReasonTypeService(IReasonTypeService reasonTypeService) {
		this.reasonTypeService = reasonTypeService;
	}

	public IReason getReason() {
		return reason;
	}

	public void setReason(IReason reason) {
		this.reason = reason;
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

	/**
	 * @return Returns the reasonTypeCode.
	 */
	public String getReasonTypeCode() {
		return this.reasonTypeCode;
	}

	/**
	 * @param reasonTypeCode
	 *            The reasonTypeCode to set.
	 */
	public void setReasonTypeCode(String reasonTypeCode) {
		this.reasonTypeCode = reasonTypeCode;
	}

	/**
	 * @return Returns the reasonTypeDesc.
	 */
	public String getReasonTypeDesc() {
		return this.reasonTypeDesc;
	}

	/**
	 * @param reasonTypeDesc
	 *            The reasonTypeDesc to set.
	 */
	public void setReasonTypeDesc(String reasonTypeDesc) {
		this.reasonTypeDesc = reasonTypeDesc;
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

	public List<IReason> getAncestors() {
		return ancestors;
	}

}
