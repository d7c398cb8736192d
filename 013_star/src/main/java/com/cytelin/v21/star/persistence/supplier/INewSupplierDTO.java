package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

import java.math.BigDecimal;

/**
 * Supplier fields as persisted. Lead time here is a bare BigDecimal, while ISupplierProductDTO
 * pairs it with a lead-time unit of measure. The default currency is a domain currency object, not
 * a key.
 */
public interface INewSupplierDTO extends IPersistenceEntity {
    /** 
     * @return the code
     */
    public String getCode();

    /** 
     * @param supplierCode the code to set
     */
    public void setCode(String supplierCode);

    /** 
     * @return the name
     */
    public String getName();

    /** 
     * @param name the name to set
     */
    public void setName(String name);

    /** 
     * @return the minimumOrderValue
     */
    public BigDecimal getMinimumOrderValue();

    /** 
     * @param minimumOrderValue the minimumOrderValue to set
     */
    public void setMinimumOrderValue(BigDecimal minimumOrderValue);

    /** 
     * @return the leadTime
     */
    public BigDecimal getLeadTime();

    /** 
     * @param leadTime the leadTime to set
     */
    public void setLeadTime(BigDecimal leadTime);

    /** 
     * @return the defaultCurrency
     */
    public ICurrencyBE getDefaultCurrency();

    /** 
     * @param defaultCurrency the defaultCurrency to set
     */
    public void setDefaultCurrency(ICurrencyBE defaultCurrency);

    /** 
     * @return the alternate supplier code
     */
    public String getAlternateCode();

    /** 
     * @param supplierAlternateRef the alternate supplier code to set
     */
    public void setAlternateCode(String supplierAlternateRef);
}
