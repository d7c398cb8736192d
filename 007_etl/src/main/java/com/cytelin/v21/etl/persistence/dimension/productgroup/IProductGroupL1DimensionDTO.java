/*
 * Defines the top product group level: an L1 code and name, a company code and an expiry date.
 * Each deeper level interface extends this one, so all five levels share these fields.
 */
package com.cytelin.v21.etl.persistence.dimension.productgroup;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;
import com.cytelin.v21.star2.inf.util.DateOnly;

public interface IProductGroupL1DimensionDTO extends IPersistenceInfo, IPersistenceEntity {

	public String getProdGroupL1Code();

	public void setProdGroupL1Code(String prodGroupL1Code);

	public String getProdGroupL1Name();

	public void setProdGroupL1Name(String prodGroupL1Name);

	public String getCompanyCode();

	public void setCompanyCode(String companyCode);

	public DateOnly getExpiryDate();

	public void setExpiryDate(DateOnly expiryDate);
}
