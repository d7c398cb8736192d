package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;

/**
 * Factory for StockMovementRequest
 */
public final class StockMovementRequestHome
{
    private static ILog log = LogFactory.getLog(StockMovementRequestHome.class);

    /**
     * Creates new instance of stock movement request.
     */
    public static IPOSSaleStockMovement createPOSSaleMovement()
            throws BOException
    {
        // Each factory builds the request and then sets its movement type from a fixed constant,
        // so no request is handed out without a resolved type key.
        StockMovementRequest mvmnt = new POSSaleStockMovement();
        setMovementType(mvmnt, 1);
        return ((IPOSSaleStockMovement) mvmnt);
    }

    /**
     * Creates new instance of stock movement request.
     */
    public static IPOSRefundStockMovement createPOSRefundMovement()
            throws BOException
    {
        StockMovementRequest mvmnt = new POSRefundStockMovement();
        setMovementType(mvmnt, 2);
        return ((IPOSRefundStockMovement) mvmnt);
    }

    /**
     * Creates new instance of stock movement request.
     */
    public static IWastageStockMovement createWastageMovement()
            throws BOException
    {
        StockMovementRequest mvmnt = new WastageStockMovement();
        setMovementType(mvmnt, 14);
        return ((IWastageStockMovement) mvmnt);
    }

    /**
     * Creates new instance of stock movement request.
     */
    public static IStockTakeMovement createStockTakeMovement()
            throws BOException
    {
        StockMovementRequest mvmnt = new StockTakeMovement();
        setMovementType(mvmnt, 3);
        return ((IStockTakeMovement) mvmnt);
    }

    /**
     * Creates a correction movement, used to reverse another stock movement.
     * Transaction id, document numbers etc. are to be populated by callers.
     */
    public static ICorrectionMovement createCorrectionMovement()
            throws BOException
    {
        StockMovementRequest mvmnt = new CorrectionMovement();
        setMovementType(mvmnt, 13);
        return ((ICorrectionMovement) mvmnt);
    }

    /**
    * Use this when you want to change the category of the stock.
    */
    public static ICategoryChangeMovement createCategoryChangeMovement()
            throws BOException
    {
        StockMovementRequest mvmnt = new CategoryChangeMovement();
        setMovementType(mvmnt, 12);
        return ((ICategoryChangeMovement) mvmnt);
    }

    /**
     * Use this when you want to change the condition of the stock.
     */
    public static IConditionChangeMovement createConditionChangeMovement()
            throws BOException
    {
        StockMovementRequest mvmnt = new ConditionChangeMovement();
        setMovementType(mvmnt, 11);
        return ((IConditionChangeMovement) mvmnt);
    }

    /**
     * Creates new instance of stock movement request.
     */
    public static IDeliveryNoteMovement createDeliveryNoteMovement()
            throws BOException
    {
        StockMovementRequest mvmnt = new DeliveryNoteMovement();
        setMovementType(mvmnt, 4);
        return ((IDeliveryNoteMovement) mvmnt);
    }

    /**
     * Creates new instance of stock movement request.
     */
    public static ITestSamplingStockMovement createTestSamplingMovement()
            throws BOException
    {
        StockMovementRequest mvmnt = new TestSamplingSaleStockMovement();
        setMovementType(mvmnt, 18);
        return ((ITestSamplingStockMovement) mvmnt);
    }

    /**
     * Creates new instance of stock movement request.
     *
     * @throws BOException
     */
    public static IStockAdjustmentMovement createStockAdjustmentMovement(IReason reason)
            throws BOException
    {
        StockMovementRequest mvmt = new StockAdjustmentMovement();
        setMovementType(mvmt, 13);
        // The reason is stored as given, null included. It is set only after the type lookup
        // succeeds.
        mvmt.setReason(reason);
        return ((IStockAdjustmentMovement) mvmt);
    }
    /**
     * Resolves the constant in a short transaction of its own for each request. An unknown
     * constant raises StockUpdateException from setMovementTypeConstant, and persistence errors
     * become BOException. The rollback in finally runs on every exit, and its failures are only
     * logged.
     */
    private static void setMovementType(StockMovementRequest request, int movementType)
            throws BOException
    {
        ITransactionContext transactionContext = null;
        try
        {
            transactionContext = TransactionContextHome.create(request);
            transactionContext.begin(StockMovementRequestHome.class.getName());
            request.setMovementTypeConstant(transactionContext, movementType);
            transactionContext.commit();
        }
        catch (PersistenceException de)
        {
            if (log.isErrorEnabled())
            {
                log.error("Could not get all DTOs due to an error in the persistence layer", de);
            }
            throw new BOException("Could not get all DTOs due to an error in the persistence layer", de);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe2)
            {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
    }

    public static IDispatchNoteMovement createDispatchNoteMovement() throws BOException
    {
        StockMovementRequest mvmnt = new DispatchNoteMovement();
        setMovementType(mvmnt, 10);
        return ((IDispatchNoteMovement) mvmnt);
    }

    /**
     * Creates new instance of stock movement request relating to goods returned to supplier.
     */
    public static IDispatchNoteMovement createGoodsReturnsDispatchNoteMovement(String supplierName) throws BOException
    {
        StockMovementRequest mvmnt = new DispatchNoteMovement();
        // Both dispatch factories build the same DispatchNoteMovement class. They differ only in
        // the constant and in this supplier, which is set before the type lookup.
        mvmnt.setSupplierTo(supplierName);
        setMovementType(mvmnt, 17);
        return ((IDispatchNoteMovement) mvmnt);
    }

}
