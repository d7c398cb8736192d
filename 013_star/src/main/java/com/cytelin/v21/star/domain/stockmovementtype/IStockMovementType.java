package com.cytelin.v21.star.domain.stockmovementtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.stockmovementtype.StockMovementTypeDTO;

/**
 * Interface for the stock movement type.
 */
public interface IStockMovementType extends IDataBusinessObject {

  /**
   * Finds a stock movement type by its constant.
   *
   * @param constant constant to search for
   *
   * @return the resultant dto
   *
   * @exception BOException thrown if any error occurs
   */
  public StockMovementTypeDTO findByConst(int constant) throws BOException;

  /**
   * Finds a stock movement type by its constant within a transaction context.
   *
   * @param transactionContext context to search in
   * @param constant constant to search for
   *
   * @return the resultant dto
   *
   * @exception BOException thrown if any error occurs
   */
  public StockMovementTypeDTO findByConst(ITransactionContext transactionContext, int constant) throws BOException;
}
