package com.cytelin.v21.star.domain.designation;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.designation.IDesignationDTO;

import java.util.Date;
import java.util.HashMap;

/**
 * Domain Object bean for the Designations
 * 
 */
public abstract class DesignationBase extends BasePersistenceEntity implements IDesignationDTO
{

	/**
	 * TABLE_NAME member variable
	 */
	private static final String TABLE_NAME = "DESIGNATION";

	/**
	 * tableName
	 */
	private String tableName = TABLE_NAME;

	/**
	 * The short code used to identify this Designation
	 */
	private String code;

	/**
	 * Name in text
	 */
	private String name;

	/**
	 * Long description of this code
	 */
	private String description;

	/**
	 * the date and time when this row was first created
	 */
	private java.util.Date createdDate;

	/**
	 * the date and time when this row was last modified
	 */
	private java.util.Date dateModified;

	/**
	 * The owning organisational unit's ID
	 */
	private PrimaryKey orguID;

	/**
	 * The owning organisational unit's Code
	 */
	private String orguCode;

	/**
	 * is this row part of a scheme
	 */
	private boolean scheme;

	/**
	 * is this a primary Designation
	 */
	private Boolean primaryDesignation;

	/**
	 * The Logger for this class
	 */
	private static final ILog log = LogFactory.getLog(DesignationBase.class);

	/**
	 * default empty constructor
	 */
	public DesignationBase()
	{
	}

	/**
	 * @return the code
	 */
	public String getCode()
	{
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code)
	{
		this.code = code;
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name)
	{
		// The old value goes to setModified before the field is overwritten. Only name and
		// description report changes this way; the other setters assign directly.
		this.setModified(this.name, name);
		this.name = name;
	}

	/**
	 * @return the description
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description)
	{
		this.setModified(this.description, description);
		this.description = description;
	}

	/**
	 * @return the createdDate
	 */
	public Date getCreatedDate()
	{
		return createdDate;
	}

	/**
	 * @param createdDate
	 *            the createdDate to set
	 */
	public void setCreatedDate(Date createdDate)
	{
		this.createdDate = createdDate;
	}

	/**
	 * @return the dateModified
	 */
	public Date getDateModified()
	{
		return dateModified;
	}

	/**
	 * @param dateModified
	 *            the dateModified to set
	 */
	public void setDateModified(Date dateModified)
	{
		this.dateModified = dateModified;
	}

	/**
	 * @return the orguCode
	 */
	public String getOrguCode()
	{
		return orguCode;
	}

	/**
	 * @param orguCode
	 *            the orguCode to set
	 */
	public void setOrguCode(String orguCode)
	{
		this.orguCode = orguCode;
	}

	/**
	 * @return the orguID
	 */
	public PrimaryKey getOrguID()
	{
		return orguID;
	}

	/**
	 * @param orguID
	 *            the orguID to set
	 */
	public void setOrguID(PrimaryKey orguID)
	{
		this.orguID = orguID;
	}

	/**
	 * @return the scheme
	 */
	public boolean getScheme()
	{
		return scheme;
	}

	/**
	 * @param scheme
	 *            the scheme to set
	 */
	public void setScheme(boolean scheme)
	{
		this.scheme = scheme;
	}

	/**
	 * tableName
	 * 
	 * @return String TABLE_NAME
	 */
	public String getTableName()
	{
		// Always returns the constant, so setTableName never changes this value.
		return TABLE_NAME;
	}

	/**
	 * 
	 * Returns a HashMap of the fields and the translation for their name in the ChangeXML interface.
	 * 
	 * @return HashMap of tables and fields
	 */
	public HashMap getChangeXMLColumns()
	{
		// orguID, orguCode and primaryDesignation have no entry in this map.
		return getChangeXMLColumnsByTable();
	}

	/**
	 * Get column mapping and translate to XML.
	 * 
	 * @return HashMap populated with column mapping
	 */
	private HashMap getChangeXMLColumnsByTable()
	{
		// A new map is built on every call, so changes made by a caller do not carry over.
		HashMap columns = new HashMap();
		// Any other table name set through setTableName gives an empty map.
		if (tableName.equals(TABLE_NAME))
		{
			columns.put("primaryKey", "DESI_ID");
			columns.put("code", "DESI_CODE");
			columns.put("name", "DESI_NAME");
			columns.put("description", "DESI_DESC");
			columns.put("createdDate", "DESI_CREATED");
			columns.put("modifiedDate", "DESI_MODIFIED");
			columns.put("scheme", "DESI_SCHE");
		}

		return columns;
	}

	/**
	 * @param tableName
	 *            the tableName to set
	 */
	public void setTableName(String tableName)
	{
		// Only affects which ChangeXML columns are returned; getTableName ignores it.
		this.tableName = tableName;
	}

	/**
	 * @return the primaryDesignation
	 */
	public Boolean getPrimaryDesignation()
	{
		// Boxed, so unlike scheme this can be null as well as true or false.
		return primaryDesignation;
	}

	/**
	 * @param primaryDesignation
	 *            the primaryDesignation to set
	 */
	public void setPrimaryDesignation(Boolean primaryDesignation)
	{
		this.primaryDesignation = primaryDesignation;
	}
}
