/*
 * Holds a promotional campaign: code, name, description, start and end dates, and the
 * organisational unit that created it. Unlike the rule, set and member DTOs, it extends
 * PersistenceEntity directly and has no parent. Every setter hands the old and new value to
 * setModified before replacing the field, so the comparison sees the previous value.
 * PromotionalCampaignDbDao.save writes an existing campaign only when isModified is true.
 */
package com.cytelin.v21.star2.persistence.promotion;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.util.Date;
import java.util.HashMap;

/**
 * Data Transfer Object (DTO) for creating new Promotional Campaign instances.
 * 
 */
public class PromotionalCampaignDTO extends PersistenceEntity implements
		IPromotionalCampaignPI {

	private final String TABLE_NAME = "PROM_CAMPAIGN";
	
	private String code;
	private String name;
	private String description;
	private Date startDate;
	private Date endDate;
	private IOrganisationalUnit creatingOrgu;

	public String getTableName() {
		return TABLE_NAME;
	}
	
	public String getCode() {
		return this.code;
	}

	public void setCode(final String code) {
		setModified(this.code, code); 
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		setModified(this.name, name);
		this.name = name;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(final String description) {
		setModified(this.description, description);
		this.description = description;
	}

	public Date getStartDate() {
		return this.startDate;
	}

	public void setStartDate(final Date startDate) {
		setModified(this.startDate, startDate);
		this.startDate = startDate;
	}
	
	public Date getEndDate() {
		return this.endDate;
	}

	public void setEndDate(final Date endDate) {
		setModified(this.endDate, endDate);
		this.endDate = endDate;
	}

	public IOrganisationalUnit getCreatingOrgu() {
		return this.creatingOrgu;
	}
	
	public void setCreatingOrgu(final IOrganisationalUnit creatingOrgu) {
		setModified(this.creatingOrgu, creatingOrgu);
		this.creatingOrgu = creatingOrgu;
	}
	
	@Override
	public HashMap getChangeXMLColumns() {
		HashMap columns = new HashMap();

        columns.put("primaryKey", "PCMP_ID");
        columns.put("code", "PCMP_CODE");
        columns.put("name", "PCMP_NAME");
        columns.put("startDate", "PCMP_START");
        columns.put("endDate", "PCMP_END");
        columns.put("creatingOrgu.primaryKey", "ORGU_ID_CREATED_AT");
		
		return columns;
	}

}
