/*
 * Holds one row of the order schedule search results, a plain bean filled in and read by other
 * code. The row carries the schedule's code and name, its supplier and order group, each as a code
 * and a name, and its validity dates. It also carries the primary key that identifies the schedule
 * behind the row, and the row's position in the list.
 */
package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

import java.util.Date;

public class OrderScheduleFindDisplayer extends BaseDisplayer {
    
    /**
     * Position of the row within the result list.
     */
    private int lineNumber;
    
    private String code;
    private String name;
    private String supplierCode;
    private String supplierName;
    private String orderGroupCode;
    private String orderGroupName;
    /**
     * Dates are held as DateOnly values rather than as text, so the page formats them when it
     * displays them.
     */
    private DateOnly dateFrom;
    private DateOnly dateTo;
    private PrimaryKey primaryKey;
    

    /**
     * Declared to return Date, while getDateTo returns DateOnly; both return the stored DateOnly
     * itself.
     */
    public Date getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(DateOnly dateFrom) {
		this.dateFrom = dateFrom;
	}

	public DateOnly getDateTo() {
		return dateTo;
	}

	public void setDateTo(DateOnly dateTo) {
		this.dateTo = dateTo;
	}

	public int getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getOrderGroupCode() {
		return orderGroupCode;
	}

	public void setOrderGroupCode(String orderGroupCode) {
		this.orderGroupCode = orderGroupCode;
	}

	public String getOrderGroupName() {
		return orderGroupName;
	}

	public void setOrderGroupName(String orderGroupName) {
		this.orderGroupName = orderGroupName;
	}

    public String getCode() {
        return code;
    }

    /**
     * The parameter is named scheduleCode but sets the code field.
     */
    public void setCode(String scheduleCode) {
        code = scheduleCode;
    }
    
    public String getName() {
        return name;
    }

    public void setName(String scheduleName) {
        this.name = scheduleName;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(PrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

}
