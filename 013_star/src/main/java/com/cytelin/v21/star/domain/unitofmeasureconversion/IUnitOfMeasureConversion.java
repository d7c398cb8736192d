package com.cytelin.v21.star.domain.unitofmeasureconversion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.unitofmeasureconversion.UnitOfMeasureConversionDTO;

import java.util.Collection;

/**
 * Defines the business methods for the bo component <code>UnitOfMeasureConversion</code>
 * 
 */
public interface IUnitOfMeasureConversion {

  /**
   * Find an <code>UnitOfMeasureConversion</code> by its foreign keys.
   * 
   * @param unomFromID
   *            the foreign key reference of the unit of measure it converts from.
   * @param unomToID
   *            the foreign key reference of the unit of measure it converts to.
   * @return the <code>UnitOfMeasureConversion</code> corresponding to the foreign keys.
   * @exception BOException
   *                thrown when there is an exception in the persistence layer.
   */
  UnitOfMeasureConversionDTO findByFromAndToId(PrimaryKey unomFromID, PrimaryKey unomToID) throws BOException;

  /**
   * Find an <code>UnitOfMeasureConversion</code> by its foreign keys.
   * 
   * @param context
   *            transaction context.
   * @param unomFromID
   *            the foreign key reference of the unit of measure it converts from.
   * @param unomToID
   *            the foreign key reference of the unit of measure it converts to.
   * @return the <code>UnitOfMeasureConversion</code> corresponding to the foreign keys.
   * @exception BOException
   *                thrown when there is an exception in the persistence layer.
   */
  UnitOfMeasureConversionDTO findByFromAndToId(ITransactionContext context, PrimaryKey unomFromID, PrimaryKey unomToID)
      throws BOException;

  /**
   * Find an <code>UnitOfMeasureConversion</code> by its foreign keys, finds the entity by a from (foreignKey1) to
   * (foreignKey2) search or a to (foreignKey1) and from (foreignKey2) search.
   * 
   * @param unomFromID
   *            the foreign key reference of the unit of measure it converts from.
   * @param unomToID
   *            the foreign key reference of the unit of measure it converts to.
   * @return the <code>UnitOfMeasureConversion</code> corresponding to the foreign keys.
   * @exception BOException
   *                thrown when there is an exception in the persistence layer.
   */
  UnitOfMeasureConversionDTO findEitherWay(PrimaryKey unomFromID, PrimaryKey unomToID) throws BOException;

  /**
   * Find an <code>UnitOfMeasureConversion</code> by its foreign keys, finds the entity by a from (foreignKey1) to
   * (foreignKey2) search or a to (foreignKey1) and from (foreignKey2) search.
   * 
   * @param rec
   *            transaction context.
   * @param unomFromID
   *            the foreign key reference of the unit of measure it converts from.
   * @param unomToID
   *            the foreign key reference of the unit of measure it converts to.
   * @return the <code>UnitOfMeasureConversion</code> corresponding to the foreign keys.
   * @exception BOException
   *                thrown when there is an exception in the persistence layer.
   */
  UnitOfMeasureConversionDTO findEitherWay(ITransactionContext rec, PrimaryKey unomFromID, PrimaryKey unomToID)
      throws BOException;

  /**
   * Fetch all conversions.
   * 
   * @return a collection of all conversions.
   * 
   * @throws BOException
   *             throwable exception
   */
  public Collection fetchAll() throws BOException;

}
