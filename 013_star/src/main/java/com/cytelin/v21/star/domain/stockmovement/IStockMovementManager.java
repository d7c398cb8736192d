package com.cytelin.v21.star.domain.stockmovement;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.util.Collection;
import java.util.Date;

/**
 * Interface for the StockMovementManager class. Contains methods for dealing with Stock Movements.
 */
public interface IStockMovementManager
{
	/**
	 * Finds the requested movement in the database based on the PrimaryKey provided.
	 * 
	 * @param pk	A primary key representing the movement to find the movement for
	 * @return		The stock movement requested
	 * @throws		BOException If an error occurs searching for the stock movement
	 */
	public IStockMovement fetchMovementByPrimaryKey(PrimaryKey pk) throws BOException;
	
	/**
     * Gets a list of stock movements for a particular product and organisational unit from the database by using
     * provided from and to dates.
     * 
     * @param fromDate 		the start date for the range of movements to search for
	 * @param toDate 		the end date for the range of movements to search for
     * @return 				a RecordBlock containing the movements between the fromDate and toDate
     */
	public RecordBlock fetchMovementsByDate(IOrganisationalUnitBE doh, IProduct prod, Date fromDate, Date toDate)
	throws BOException;

    /**
     * Generates the reference for a document that is created for a stock adjustment.
     *
     * @return The generated reference number
     */ 
    public String generateStockAdjustmentDocumentRef() throws BOException;

    /**
     * Returns the stock movement type object given the primary key.
     *
     * @param movBeId       the primary key of the movement type object to return
     * @return              the movement type object with the given primary key
     */
    public IStockMovementType fetchMovementTypeByPrimaryKey(PrimaryKey movBeId) throws BOException;        
        
    /**
     * Returns the stock movement type object given the reference type code.
     * 
     * @param movBeType     the reference type code for the movement type object
     * @return              the movement type object with the given reference type code
     */
    public IStockMovementType fetchMovementTypeByCode(String movBeType) throws BOException;
   
    /**
     * Returns the stock movement type object given the stock movement constant.
     *
     * @param movType        the integer code representing a movement type in the database
     * @return               the movement type object with the given stock movement constant
     */
    public IStockMovementType fetchMovementTypeByConstant(int movType) throws BOException;        
     
    /**
     * Returns a collection of all the stock movement types that are available within the database.
     *
     * @return              A collection of the stock movement types in the database
     */
    public java.util.Collection fetchMovementTypes() throws BOException;
}
