/*
 * Carries the stock audit report's own filter choices on top of BaseReportParameters: category,
 * condition, a warehouse key, movement type as text, a valued-at option, and an organisation unit
 * code and name. StockAuditReport.findProducts reads category, condition, movement type and
 * organisation code to build its query filters. Every member is a plain getter or setter with no
 * checks.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

public class StockAuditParameters 
	extends BaseReportParameters
{

    // ======================================================================
    // Private Variables
    // ======================================================================
    private int category = -1;
    /**
     * Category, condition and valuedAt start at -1. findProducts treats only a category or
     * condition of 0 as all, so an unset value of -1 reaches the DAO as a filter bound.
     */
    private int condition = -1;
    /**
     * Starts as null until setWhouseId is called.
     */
    private PrimaryKey whouseId = null;
    /**
     * Kept as text. findProducts parses it with Integer.parseInt and treats an empty or
     * non-numeric value as 0, which means all movement types.
     */
    private String movementType = "";
    private int valuedAt = -1;
	/**
	 * Starts as null. findProducts treats a null or blank code as all organisation units and sends
	 * any other code as both ends of the range.
	 */
	private String orguCode;
	private String orguName;

    
    // ======================================================================
    // Constructors
    // ======================================================================
    
    
    public StockAuditParameters() 
    {
        super();
    }
    
    // ======================================================================
    // Accessor Methods
    // ======================================================================
    
    public int getCategory() 
    {
         return this.category;   
    }
    
    public int getCondition() 
    {
         return this.condition;   
    }

    public String getMovementType() 
    {
         return this.movementType;   
    }
    
    public PrimaryKey getWhouseId() 
    {
         return this.whouseId;   
    }
    
    
    // ======================================================================
    // Set Methods
    // ======================================================================
    
   
    public void setCategory(int category) 
    {
        this.category = category;
    }
    
    public void setCondition(int condition) 
    {
        this.condition = condition;
    }
    
    public void setWhouseId(PrimaryKey whouseId) 
    {
        // The key is stored as given, with no copy or null check.
        this.whouseId = whouseId;
    }

    public void setMovementType(String movementType) 
    {
        // Stored unparsed; the number is only extracted when the report is run.
        this.movementType = movementType;
    }
    
	/**
	 * @return Returns the valuedAt.
	 */
	public int getValuedAt() 
	{
		return valuedAt;
	}
	/**
	 * @param valuedAt The valuedAt to set.
	 */
	public void setValuedAt(int valuedAt) 
	{
		this.valuedAt = valuedAt;
	}

	/**
	 * @return Returns the orguCode.
	 */
	public String getOrguCode() 
	{
		return this.orguCode;
	}
	/**
	 * @param orguCode The orguCode to set.
	 */
	public void setOrguCode(String orguCode) 
	{
		this.orguCode = orguCode;
	}

	/**
	 * @return Returns the orguName.
	 */
	public String getOrguName() 
	{
		return this.orguName;
	}
	/**
	 * @param orguName The orguName to set.
	 */
	public void setOrguName(String orguName) 
	{
		this.orguName = orguName;
	}
    
}
