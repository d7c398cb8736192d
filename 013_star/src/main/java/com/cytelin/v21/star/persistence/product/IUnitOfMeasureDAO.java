package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * The IUnitOfMeasureDAO interface declares the functionality of the UNOM DAO.
 * UNOM maintains the local unit of measure definitions.
 */
public interface IUnitOfMeasureDAO extends IDAO {

    /**
     * Find the unit of measure given its primary key.
     *
     * @param unitKey PrimaryKey of the unit of measure
     * @return SingleRecordBlock container of IUnitOfMeasureDTO or null
     * @throws PersistenceException Thrown when there is an error finding the data.
     */
    public SingleRecordBlock findByPrimaryKey(PrimaryKey unitKey) throws PersistenceException;

    /**
     * Find all instances of units of measure.
     *
     * @return RecordBlock container of IUnitOfMeasureDTO or null
     * @throws PersistenceException Thrown when there is an error finding the data.
     */
    public RecordBlock findAll() throws PersistenceException;

    /**
     * Find units of measure given a package size type constant.
     *
     * @param measurement Constant value of the UNOM
     * @return RecordBlock container of IUnitOfMeasureDTO or null
     * @throws PersistenceException Thrown when there is an error finding the data.
     */
    public RecordBlock findByConstant(int measurement) throws PersistenceException;

    /**
     * Find the unit of measure given a unit of measure code.
     *
     * @param measurement Code of the unit of measure
     * @return SingleRecordBlock container of IUnitOfMeasureDTO or null
     * @throws PersistenceException Thrown when there is an error finding the data.
     */
    public SingleRecordBlock findByCode(String measurement) throws PersistenceException;

    /**
     * Save the unit of measure data to the database.
     *
     * @param context     ITransactionContext to save the data inside.
     * @param measurement IUnitOfMeasureDTO to save.
     * @throws PersistenceException Thrown when there is an error saving the data.
     */
    public void save(ITransactionContext context, IUnitOfMeasureDTO measurement) throws PersistenceException;

    /**
     * Overload of save for conversion rows. The static argument type picks the overload, so a
     * unit-of-measure DTO always goes to the save above.
     */
    public void save(ITransactionContext context, IUnomConversionDTO unomConversionDTO) throws PersistenceException;

    /**
     * Looks up the conversion by the from and to unit codes, in that order. Swapping them looks up
     * the opposite direction. Unlike save, it takes no transaction context.
     */
    public SingleRecordBlock fetchUnomConversion(String fromUnomCode, String toUnomCode) throws PersistenceException;
}
