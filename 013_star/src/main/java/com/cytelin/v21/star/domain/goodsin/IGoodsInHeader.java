package com.cytelin.v21.star.domain.goodsin;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.goodsin.IGoodsInHeaderDTO;

/**
 * Interface definition for IGoodsInHeader. 
 */
public interface IGoodsInHeader extends  IGoodsInHeaderDTO
{
    /**
     * @return the organisational unit
     * @throws BOException
     */
	public IOrganisationalUnitBE getOrgUnit() throws BOException;
	/**
	 * @param orgUnit the organisational unit to set
	 */
	public void setOrgUnit(IOrganisationalUnitBE  orgUnit);
    
    /**
     * @param validationCode The validation code to set
     */
	public void setStatus(IValidationCode validationCode) ;
    
	/**
	 * @return the IValidationCode
	 * @throws BOException
	 */
	public IValidationCode getStatus() throws BOException;
 
    
}
