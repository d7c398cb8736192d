package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

/**
 * Display bean for one template schedule row. It holds its values only and does no calculation.
 */
public class TemplateScheduleDisplayer extends BaseDisplayer{

	private PrimaryKey primaryKey;
	private DateOnly scheduledDate;
	private String templateID;
	private String description;
	/**
	 * lastCountedDate is a String, unlike the DateOnly fields, so it must be set as text ready to
	 * show.
	 */
	private String lastCountedDate;
	private DateOnly dateCreated;
	private DateOnly expectedByDate;
	/**
	 * productCount is held as text, not as a number.
	 */
	private String productCount;
	/**
	 * @return Returns the dateCreated.
	 */
	public DateOnly getDateCreated() {
		return dateCreated;
	}
	/**
	 * @param dateCreated The dateCreated to set.
	 */
	public void setDateCreated(DateOnly dateCreated) {
		this.dateCreated = dateCreated;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return Returns the expectedByDate.
	 */
	public DateOnly getExpectedByDate() {
		return expectedByDate;
	}
	/**
	 * @param expectedByDate The expectedByDate to set.
	 */
	public void setExpectedByDate(DateOnly expectedByDate) {
		this.expectedByDate = expectedByDate;
	}
	/**
	 * @return Returns the lastCountedDate.
	 */
	public String getLastCountedDate() {
		return lastCountedDate;
	}
	/**
	 * @param lastCountedDate The lastCountedDate to set.
	 */
	public void setLastCountedDate(String lastCountedDate) {
		this.lastCountedDate = lastCountedDate;
	}

	/**
	 * @return Returns the primaryKey.
	 */
	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}
	/**
	 * @param primaryKey The primaryKey to set.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}
	/**
	 * @return Returns the productCount.
	 */
	public String getProductCount() {
		return productCount;
	}
	/**
	 * @param productCount The productCount to set.
	 */
	public void setProductCount(String productCount) {
		this.productCount = productCount;
	}
	/**
	 * @return Returns the scheduledDate.
	 */
	public DateOnly getScheduledDate() {
		return scheduledDate;
	}
	/**
	 * @param scheduledDate The scheduledDate to set.
	 */
	public void setScheduledDate(DateOnly scheduledDate) {
		this.scheduledDate = scheduledDate;
	}
	/**
	 * @return Returns the templateID.
	 */
	public String getTemplateID() {
		return templateID;
	}
	/**
	 * @param templateID The templateID to set.
	 */
	public void setTemplateID(String templateID) {
		this.templateID = templateID;
	}
}
