/*
 * Declares the product link lookups for one product, optionally narrowed by a type constant. Each
 * returns one RecordBlock page that begins at startingposition and holds up to blocksize records.
 */
package com.cytelin.v21.star.domain.prodHosp;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.math.BigDecimal;
import java.rmi.RemoteException;

public interface IProductProductLink extends IDataBusinessObject {

	public RecordBlock findByProductId(PrimaryKey productId,
			int startingposition, int blocksize) throws BOException,
			RemoteException;

	public RecordBlock findByProductIdProductTypeConst(PrimaryKey productId,
			BigDecimal typeConst, int startingposition, int blocksize)
			throws BOException, RemoteException;
}
