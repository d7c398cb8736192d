/*
 * Persistence entity for one denomination row. It holds the name, value, image URL, from and to
 * dates, and the acceptable and coin flags behind plain accessors, and gives the persistence
 * framework its table name through BasePersistenceEntity.
 */
package com.cytelin.v21.star.domain.currency;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.persistence.currency.INewDenominationDTO;

import java.math.BigDecimal;
import java.util.HashMap;

public class DenominationBase extends BasePersistenceEntity implements INewDenominationDTO {
	
	/**
	 * Returned by getTableName, so every instance maps to the same table.
	 */
	private static final String TABLE_NAME = "DENOMINATION";
	
	
	private String name;
	/**
	 * Held as BigDecimal so the amount keeps its exact decimal scale.
	 */
	private BigDecimal value;
	private String imageURL;
	private DateOnly fromDate;
	private DateOnly toDate;
	private boolean acceptable;
	private boolean coin;

    public String getName() {
        return this.name;
    }

	
	public void setName(String name) {
		this.name = name;
	}
	
    public BigDecimal getValue() {
        return this.value;
    }

	
	public void setValue(BigDecimal value) {
		this.value = value;
	}
	
    public String getImageURL() {
        return this.imageURL;
    }

	
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	
    public DateOnly getFromDate() {
        return this.fromDate;
    }

	
	public void setFromDate(DateOnly fromDate) {
		this.fromDate = fromDate;
	}
	
    public DateOnly getToDate() {
        return this.toDate;
    }

	
	public void setToDate(DateOnly toDate) {
		this.toDate = toDate;
	}
	
    public boolean isAcceptable() {
        return this.acceptable;
    }

	
	public void setAcceptable(boolean acceptable) {
		this.acceptable = acceptable;
	}
	
    public boolean isCoin() {
        return this.coin;
    }

	
	public void setCoin(boolean coin) {
		this.coin = coin;
	}

    /**
     * @see com.cytelin.v21.star.framework.persistence.BasePersistenceEntity#getChangeXMLColumns()
     */
    public HashMap getChangeXMLColumns() {
        
        // A new empty map is built on every call, so callers get no change-XML columns and cannot
        // alter shared state through the result.
        return new HashMap();

    }

    
    /**
     * @see com.cytelin.v21.star.framework.persistence.BasePersistenceEntity#getTableName()
     */
    public String getTableName() {
        return TABLE_NAME;
    }

}
