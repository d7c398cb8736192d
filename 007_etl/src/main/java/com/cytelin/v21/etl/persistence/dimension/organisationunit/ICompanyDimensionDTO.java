package com.cytelin.v21.etl.persistence.dimension.organisationunit;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.util.DateOnly;

/**
 * Interface for a company dimension DTO, used by stores and regions dimensions.
 *
 */
public interface ICompanyDimensionDTO extends IPersistenceInfo, IPersistenceEntity {

    /**
     * @return the company code.
     */
    String getCompanyCode();

    /**
     * @param companyCode Company Code.
     */
    void setCompanyCode(String companyCode);

    /**
     * @return the company name.
     */
    String getCompanyName();

    /**
     * @param companyName Company Name.
     */
    void setCompanyName(String companyName);

    /**
     * @return the expiry date.
     */
    DateOnly getExpiryDate();

    /**
     * @param expiryDate Expiry Date.
     */
    void setExpiryDate(DateOnly expiryDate);
}
