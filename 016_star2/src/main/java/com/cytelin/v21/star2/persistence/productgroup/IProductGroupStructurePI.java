/*
 * Adds persistence info and validation-code accessors for a structure's algorithm and
 * balance-on-hand setting; ProductGroupDAO.fetchStructureByName returns this type.
 */
package com.cytelin.v21.star2.persistence.productgroup;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IProductGroupStructurePI extends IPersistenceInfo, IProductGroupStructureDTO {
	public abstract IValidationCode getAlgorithm();

	public abstract void setAlgorithm(IValidationCode algorithm);

	public abstract IValidationCode getBalanceOnHand();

	public abstract void setBalanceOnHand(IValidationCode bohCode);

}
