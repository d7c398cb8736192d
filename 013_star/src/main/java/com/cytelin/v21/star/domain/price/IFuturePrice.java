/*
 * Contract for creating, updating, deleting and listing future prices. Each write operation has a
 * self-contained form and a form that runs in a caller-supplied transaction context, which the
 * caller must begin and then commit or roll back.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.price.FuturePriceDTO;

/**
 * Specifies the FuturePrice business object.
 */
public interface IFuturePrice extends IDataBusinessObject
{
    public FuturePriceDTO create(FuturePriceDTO futurePriceDTO) throws BOException;

    public FuturePriceDTO create(ITransactionContext tx, FuturePriceDTO futurePriceDTO) throws BOException;

    public void update(FuturePriceDTO futurePriceDTO) throws BOException;

    public void update(ITransactionContext tx, FuturePriceDTO futurePriceDTO) throws BOException;

    public void delete(FuturePriceDTO futurePriceDTO) throws BOException;

    public void delete(ITransactionContext tx, FuturePriceDTO futurePriceDTO) throws BOException;

    /**
     * Only a transactional lookup is offered; there is no form that opens its own context.
     */
    public RecordBlock findByPriceControlID(ITransactionContext tx, PrimaryKey priceControlID) throws BOException;
}
