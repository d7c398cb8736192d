/*
 * Looks up a unit-of-measure conversion by its from and to unit keys. It declares only
 * BOException, and its implementation wraps RemoteException in one.
 */
package com.cytelin.v21.star.maintenance.service.unitofmeasureconversion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.unitofmeasureconversion.UnitOfMeasureConversionDTO;

public interface IUnitOfMeasureConversionService {

	public UnitOfMeasureConversionDTO findByFromAndToId(PrimaryKey unomFromID,
			PrimaryKey unomToID) throws BOException;

}
