/*
 * Holds the options of a stock value report, read once from a table of InitParam entries keyed by
 * name in the constructor and then exposed through getters and setters. Blank category or
 * condition text is turned into "all categories" or "all conditions" flags at construction time.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.reporting.reportobjects.InitParam;

import java.util.Hashtable;

import org.apache.commons.validator.GenericValidator;

public class StockValueParameters extends BaseReportParameters 
{    
    private String category = "";
    private String condition = "";
	private boolean byCategoryCondition = false;
	private boolean includeRetail;
	private int valuedAt;

	private boolean allCategories;
	private boolean allConditions = false;  

    public StockValueParameters(Hashtable initParams)
            throws ClassCastException
    {
        super(initParams);
        // Each key must be present and hold a value of the cast type. A missing key makes get
        // return null, so getValue throws NullPointerException; a value of another type throws
        // ClassCastException; and a null Boolean or Integer value fails when unboxed.
        byCategoryCondition = (Boolean) ((InitParam) initParams.get("by_category_and_condition")).getValue();
        condition = ((String) ((InitParam) initParams.get("stock_condition")).getValue()).trim();
        category = ((String) ((InitParam) initParams.get("stock_category")).getValue()).trim();
        valuedAt = (Integer) ((InitParam) initParams.get("valued_at")).getValue();
        includeRetail = (Boolean) ((InitParam) initParams.get("include_retail")).getValue();
        
        // The check runs after trimming, so a condition of "  " is stored as "" and sets
        // allConditions.
        if (GenericValidator.isBlankOrNull(condition)) 
        {
        	allConditions = true;
        }	
        if (GenericValidator.isBlankOrNull(category)) 
        {
        	allCategories = true;
        }	             
    }
    
	/**
	 * @return true if report is breakdown by category and condition
	 */
	public boolean getByCategoryCondition() {
		return byCategoryCondition;
	}

	public String getCategory() {
		return category;
	}

	public String getCondition() {
		return condition;
	}
	
	public void setByCategoryCondition(boolean byCategoryCondition) {
		this.byCategoryCondition = byCategoryCondition;
	}

	/**
	 * Changing the category here leaves allCategories as it was, because the flag follows the text
	 * only in the constructor.
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	public void setCondition(String string) {
		condition = string;
	}

	public boolean isIncludeRetail() {
		return includeRetail;
	}


	public void setIncludeRetail(boolean b) {
		includeRetail = b;
	}


		/**
		 * @return Returns the valuedAt.
		 */
		public int getValuedAt() {
			return valuedAt;
		}
		/**
		 * @param valuedAt The valuedAt to set.
		 */
		public void setValuedAt(int valuedAt) {
			this.valuedAt = valuedAt;
		}

	public boolean isAllCategories() {
		return allCategories;
	}



	public void setAllCategories(boolean b) {
		allCategories = b;
	}



	public boolean isAllConditions() {
		return allConditions;
	}



	public void setAllConditions(boolean b) {
		allConditions = b;
	}


}
