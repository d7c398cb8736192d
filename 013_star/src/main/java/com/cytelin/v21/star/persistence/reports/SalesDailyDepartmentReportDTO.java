/*
 * Holds one row of a daily per-department sales report: seven values, each paired with an old_
 * baseline. Setters for the current values call setModified with the previous value and the new
 * one before assigning it. The setOld* methods only assign and do no change tracking. equals and
 * hashCode use only the seven current values. toString prints each value with its baseline in
 * parentheses, then the inherited action, modified and persisted flags.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

import java.math.BigDecimal;

/**
 * <pre>
 * SalesDailyDepartmentReport Data Transport Object template.
 * </pre>
 */
public class SalesDailyDepartmentReportDTO
    extends PersistenceEntityImpl
{

    /**
     * Monetary totals are BigDecimal, and every current field has an old_ twin that holds the
     * baseline value.
     */
    protected BigDecimal totalGrossSales;
    protected BigDecimal old_totalGrossSales;
    protected String departmentName;
    protected String old_departmentName;
    protected String departmentCode;
    protected String old_departmentCode;
    /**
     * The date is kept as a plain string and is never parsed or checked.
     */
    protected String date;
    protected String old_date;
    protected BigDecimal totalNettSales;
    protected BigDecimal old_totalNettSales;
    protected BigDecimal totalNettRefund;
    protected BigDecimal old_totalNettRefund;
    protected BigDecimal totalGrossRefund;
    protected BigDecimal old_totalGrossRefund;

    /**
     * Persistent bean constructor.
     *
     * @throws BOException if problem occurs.
     */
    SalesDailyDepartmentReportDTO(  )
        throws BOException
    {
    }

    public BigDecimal getTotalGrossSales(  )
    {
        return totalGrossSales;
    }

    public void setTotalGrossSales( BigDecimal totalGrossSales )
    {
        // setModified runs before the assignment, so it still sees the previous value as its first
        // argument. Swapping these two lines would pass it the new value twice.
        setModified(this.totalGrossSales,totalGrossSales);
        this.totalGrossSales = totalGrossSales;
    }

    public BigDecimal getOldTotalGrossSales(  )
    {
        return old_totalGrossSales;
    }
    
    /**
     * Setting a baseline does not call setModified, so it never marks the DTO as modified.
     */
    public void setOldTotalGrossSales( BigDecimal totalGrossSales )
    {
        this.old_totalGrossSales = totalGrossSales;
    }

    public String getDepartmentName(  )
    {
        return departmentName;
    }

    public void setDepartmentName( String departmentName )
    {
        // Same order as in setTotalGrossSales: report the change, then assign.
        setModified(this.departmentName,departmentName);
        this.departmentName = departmentName;
    }

    public String getOldDepartmentName(  )
    {
        return old_departmentName;
    }
    
    public void setOldDepartmentName( String departmentName )
    {
        this.old_departmentName = departmentName;
    }

    public String getDepartmentCode(  )
    {
        return departmentCode;
    }

    public void setDepartmentCode( String departmentCode )
    {
        setModified(this.departmentCode,departmentCode);
        this.departmentCode = departmentCode;
    }

    public String getOldDepartmentCode(  )
    {
        return old_departmentCode;
    }
    
    public void setOldDepartmentCode( String departmentCode )
    {
        this.old_departmentCode = departmentCode;
    }

    public String getDate(  )
    {
        return date;
    }

    public void setDate( String date )
    {
        setModified(this.date,date);
        this.date = date;
    }

    public String getOldDate(  )
    {
        return old_date;
    }
    
    public void setOldDate( String date )
    {
        this.old_date = date;
    }

    public BigDecimal getTotalNettSales(  )
    {
        return totalNettSales;
    }

    public void setTotalNettSales( BigDecimal totalNettSales )
    {
        setModified(this.totalNettSales,totalNettSales);
        this.totalNettSales = totalNettSales;
    }

    public BigDecimal getOldTotalNettSales(  )
    {
        return old_totalNettSales;
    }
    
    public void setOldTotalNettSales( BigDecimal totalNettSales )
    {
        this.old_totalNettSales = totalNettSales;
    }

    public BigDecimal getTotalNettRefund(  )
    {
        return totalNettRefund;
    }

    public void setTotalNettRefund( BigDecimal totalNettRefund )
    {
        setModified(this.totalNettRefund,totalNettRefund);
        this.totalNettRefund = totalNettRefund;
    }

    public BigDecimal getOldTotalNettRefund(  )
    {
        return old_totalNettRefund;
    }
    
    public void setOldTotalNettRefund( BigDecimal totalNettRefund )
    {
        this.old_totalNettRefund = totalNettRefund;
    }

    public BigDecimal getTotalGrossRefund(  )
    {
        return totalGrossRefund;
    }

    public void setTotalGrossRefund( BigDecimal totalGrossRefund )
    {
        setModified(this.totalGrossRefund,totalGrossRefund);
        this.totalGrossRefund = totalGrossRefund;
    }

    public BigDecimal getOldTotalGrossRefund(  )
    {
        return old_totalGrossRefund;
    }
    
    public void setOldTotalGrossRefund( BigDecimal totalGrossRefund )
    {
        this.old_totalGrossRefund = totalGrossRefund;
    }

    /**
     * Generate a String object representing this persistent bean.
     *
     * @return String representation of this persistent bean.
     */
    //CHECKSTYLE:OFF
    @Override
    public String toString(  )
    {
        final StringBuffer s = new StringBuffer( "SalesDailyDepartmentReportDTO" );

       	// Null values are appended as the text "null" by StringBuffer.append(Object).
       	s.append( " totalGrossSales=" ).append(getTotalGrossSales())  
            .append(" (").append(getOldTotalGrossSales()).append(")");
       	s.append( " departmentName=" ).append(getDepartmentName())  
            .append(" (").append(getOldDepartmentName()).append(")");
       	s.append( " departmentCode=" ).append(getDepartmentCode())  
            .append(" (").append(getOldDepartmentCode()).append(")");
       	s.append( " date=" ).append(getDate())  
            .append(" (").append(getOldDate()).append(")");
       	s.append( " totalNettSales=" ).append(getTotalNettSales())  
            .append(" (").append(getOldTotalNettSales()).append(")");
       	s.append( " totalNettRefund=" ).append(getTotalNettRefund())  
            .append(" (").append(getOldTotalNettRefund()).append(")");
       	s.append( " totalGrossRefund=" ).append(getTotalGrossRefund())  
            .append(" (").append(getOldTotalGrossRefund()).append(")");

        // The action and the modified and persisted flags come from PersistenceEntityImpl.
        s.append( " dtoAction=" ).append( this.getAction(  ) );
        s.append( " dtoModified=" ).append( this.isModified(  ) );
        s.append( " dtoPersisted=" ).append( this.isPersisted(  ) );

        return s.toString(  );
    }

    //CHECKSTYLE:ON 
    @Override
    public int hashCode(  )
    {
        // Each step multiplies by 29 and adds the field's hash, with null counting as 0. If all
        // seven fields are null the result is 29^7 = 17249876309, which wraps in int arithmetic to
        // 70007125.
        int result = 1;

        // BigDecimal hash depends on scale, so 1.0 and 1.00 hash differently. This stays
        // consistent with BigDecimal.equals.
        result = ( 29 * result ) + ( ( totalGrossSales != null ) ? totalGrossSales.hashCode() : 0 );
        result = ( 29 * result ) + ( ( departmentName != null ) ? departmentName.hashCode() : 0 );
        result = ( 29 * result ) + ( ( departmentCode != null ) ? departmentCode.hashCode() : 0 );
        result = ( 29 * result ) + ( ( date != null ) ? date.hashCode() : 0 );
        result = ( 29 * result ) + ( ( totalNettSales != null ) ? totalNettSales.hashCode() : 0 );
        result = ( 29 * result ) + ( ( totalNettRefund != null ) ? totalNettRefund.hashCode() : 0 );
        result = ( 29 * result ) + ( ( totalGrossRefund != null ) ? totalGrossRefund.hashCode() : 0 );

        return result;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }

        // instanceof returns false for null and accepts subclasses, so an extension class can
        // equal the base type.
        if ( !( o instanceof SalesDailyDepartmentReportDTO ) )
        {
            return false;
        }

        final SalesDailyDepartmentReportDTO salesDailyDepartmentReportDTO = ( SalesDailyDepartmentReportDTO ) o;

        // Null-safe comparison: two nulls match, while null against a value does not.
        // BigDecimal.equals also treats 1.0 and 1.00 as different.
        if ( ( totalGrossSales != null ) 
            ? ( !totalGrossSales.equals( salesDailyDepartmentReportDTO.totalGrossSales ) )
            : ( salesDailyDepartmentReportDTO.totalGrossSales != null ) )
        {
            return false;
        }

        if ( ( departmentName != null ) 
            ? ( !departmentName.equals( salesDailyDepartmentReportDTO.departmentName ) )
            : ( salesDailyDepartmentReportDTO.departmentName != null ) )
        {
            return false;
        }

        if ( ( departmentCode != null ) 
            ? ( !departmentCode.equals( salesDailyDepartmentReportDTO.departmentCode ) )
            : ( salesDailyDepartmentReportDTO.departmentCode != null ) )
        {
            return false;
        }

        if ( ( date != null ) 
            ? ( !date.equals( salesDailyDepartmentReportDTO.date ) )
            : ( salesDailyDepartmentReportDTO.date != null ) )
        {
            return false;
        }

        if ( ( totalNettSales != null ) 
            ? ( !totalNettSales.equals( salesDailyDepartmentReportDTO.totalNettSales ) )
            : ( salesDailyDepartmentReportDTO.totalNettSales != null ) )
        {
            return false;
        }

        if ( ( totalNettRefund != null ) 
            ? ( !totalNettRefund.equals( salesDailyDepartmentReportDTO.totalNettRefund ) )
            : ( salesDailyDepartmentReportDTO.totalNettRefund != null ) )
        {
            return false;
        }

        if ( ( totalGrossRefund != null ) 
            ? ( !totalGrossRefund.equals( salesDailyDepartmentReportDTO.totalGrossRefund ) )
            : ( salesDailyDepartmentReportDTO.totalGrossRefund != null ) )
        {
            return false;
        }
    
        // The old_ values and the inherited flags are ignored, so two DTOs with the same current
        // values are equal even if their baselines differ.
        return true;
    }
}
