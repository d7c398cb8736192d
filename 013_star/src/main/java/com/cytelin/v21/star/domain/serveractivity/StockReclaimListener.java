/*
 * Turns a stock reclaim message from a point-of-sale sale into test sampling stock movements.
 * processMessageImpl resolves the sale and its line through a PosSaleHelper, logs an error and
 * stops when either is missing or voided, and otherwise calls updateStock. updateStock builds one
 * stock quantity from the line, then scans the sale's lines for a return line of type 48. Without
 * one it posts a single movement out of the line's location. With one it posts two movements of
 * the same quantity between category constants 2603 and 2606, the second ending at the return
 * location. Every movement goes through StockManagerHome in the caller's transaction context.
 */
package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.location.LocationManagerHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stock.ProductQuantityHome;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.domain.stockupdate.ITestSamplingStockMovement;
import com.cytelin.v21.star.domain.stockupdate.StockMovementRequestHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleDTO;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleLineDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

    public class StockReclaimListener extends BaseServerActivityListener {

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.serveractivity.BaseServerActivityListener#processMessageImpl(com.cytelin.v21.star.framework.persistence.util.ITransactionContext, com.cytelin.v21.star.domain.serveractivity.IServerActivityMessage)
     */
    @Override
    protected void processMessageImpl(ITransactionContext transactionContext, IServerActivityMessage iServerActivityMessage) throws com.cytelin.v21.star.framework.common.exception.BOException, java.rmi.RemoteException
    {
        // The helper is built from the message and the transaction. It supplies the sale, line,
        // product, store, reason, logon and document reference used below.
        PosSaleHelper helper = new PosSaleHelper(transactionContext, iServerActivityMessage);
        // The debug block already reads the sale and line, so with debug on a lookup failure shows
        // up here first. It is logged at debug level and rethrown unchanged.
        if (log.isDebugEnabled()) {
            try {
                log.debug("Stock reclaim found for " + helper.toString());
                log.debug("Sale= " + helper.getSale());
                log.debug("Sale line= " + helper.getLine());
            } catch (BOException boe) {
                log.debug("Error in product sale", boe);
                throw boe;
            } catch (RemoteException re) {
                log.debug("Error in product sale", re);
                throw re;
            }
        }

        PosSaleDTO sale = helper.getSale();
        // If the sale is voided or the helper cannot find it, "Sale not found" is logged and the
        // message completes with no stock change and no exception.
        if (sale != null && ! sale.getVoided()) {
            PosSaleLineDTO line = helper.getLine();

            // The line must exist, must not be voided and must carry a product key, because
            // updateStock builds the stock quantity from that product. Otherwise only an error is
            // logged.
            if (line != null && ! line.getVoided() && line.getProductKey() != null) {
                try
                {
                    updateStock(transactionContext, helper);
                }
                catch (RemoteException re)
                {
                    // Failures from the stock update are logged at error level and rethrown, so
                    // the caller still receives the same exception type.
                    log.error("!!! Exception!!!", re);
                    throw re;
                }
                catch ( BOException be )
                {
                    log.error("!!! Exception!!!", be);
                    throw be;
                }
            } else {
                // something wrong
                if (log.isErrorEnabled()) {
                    log.error("Sale Line not found " + helper.toString());
                }
            }
        } else {
            // something wrong
            if (log.isErrorEnabled()) {
                log.error("Sale not found " + helper.toString());
            }
        }
    }

    /**
     * Expects a non-null sale and line, which processMessageImpl checks. A jack BOException from
     * any lookup or update is converted to the framework BOException at the end.
     */
    private void updateStock(ITransactionContext transactionContext, PosSaleHelper helper)
        throws RemoteException, BOException
    {
        try
        {
            // Get hold of the relevant domain objects.
            PosSaleDTO sale = helper.getSale();
            PosSaleLineDTO line = helper.getLine();
            IProduct product = helper.getProduct();
            IUnitOfSale puos = product.getUnitOfSalePreferred ();

            // Calculate the stock quantity to be used to update the stock record.
            if (line.getMeasureQty() == null)
                line.setMeasureQty (Constants.ONE);
            // A missing measure quantity is first set to one on the line object itself. For
            // example, 3 sold with no measure gives 3 x 1 = 3, and 3 sold with measure 0.5 gives
            // 1.5, both in the product's preferred unit of sale. This one quantity object is used
            // for every movement below.
            IProductQuantity stkQty = ProductQuantityHome.create (product,
                line.getQuantitySold().multiply (line.getMeasureQty()),
                puos);

            // Firstly check to see if this was a return line. If so the quantity should be
            // treated as stock out and then stock back in against the return location (assuming there is one).
            boolean stockReturned = false;
            // Stays null when there is no return line, or when the return line has no stock
            // location. In that case the second movement of the return branch gets a null
            // destination.
            ILocation returnLocation = null;
            Collection lines = helper.getLines();
            if (lines != null) {
                Iterator linesIterator = lines.iterator();
                // The scan stops at the first line of type 48, so any later return lines and their
                // locations are ignored.
                while (!stockReturned && linesIterator.hasNext()) {
                    PosSaleLineDTO testLine = (PosSaleLineDTO) linesIterator.next();
                    if (testLine.getType() == 48) {
                        stockReturned = true;
                        if (testLine.getStockLocation() != null) {
                            // Location lookups here and below all use the store, the line's stock
                            // location reference and type 33002.
                            returnLocation = LocationManagerHome.create().fetchByReferenceAndType(
                                                helper.getStore(), testLine.getStockLocation(),
                                                33002);
                        }
                    }
                }
            }

            // Reclaim try to take out the product from inventory.
            if (! stockReturned) {
                // Non-return case: one movement takes the quantity out of the line's location with
                // the transaction reason. The location is null when the line names none.
                IReason reason = helper.getTransactionReason();

                // Reclaim case.
                ILocation location = null;
                if (line.getStockLocation() != null)
                    location = LocationManagerHome.create().fetchByReferenceAndType(
                                        helper.getStore(), line.getStockLocation(),
                                        33002);

                // Create a test sampling movement.
                ITestSamplingStockMovement movement = StockMovementRequestHome.createTestSamplingMovement();
                // Store, transaction date, document reference and line number tie the movement to
                // the originating sale line.
                movement.setOrgUnit(helper.getStore());
                movement.setTransactionDate (sale.getTransactionDate());
                movement.setDocumentRef(helper.getFormattedDocumentRef());
                movement.setDocumentLineNumber(line.getTransactionLineNumber());
                movement.setLogon(helper.getLogon());
                movement.setStockUpdateQuantity(stkQty);
                movement.setSellingPrice(line.getPriceSold());
                movement.setReason(reason);
                movement.setLocationFrom(location);

                // Update the stock.
                StockManagerHome.create().updateStock(transactionContext, movement);
            }
            else {
                // Return case: the same fields as the single movement plus category constants,
                // posted twice and in this order.
                IReason reason = helper.getTransactionReason();

                // Reclaim case.
                ILocation location = null;
                if (line.getStockLocation() != null)
                    location = LocationManagerHome.create().fetchByReferenceAndType(
                                        helper.getStore(), line.getStockLocation(),
                                        33002);

                ITestSamplingStockMovement movement = StockMovementRequestHome.createTestSamplingMovement();
                movement.setOrgUnit(helper.getStore());
                movement.setTransactionDate (sale.getTransactionDate());
                movement.setDocumentRef(helper.getFormattedDocumentRef());
                movement.setDocumentLineNumber(line.getTransactionLineNumber());
                movement.setLogon(helper.getLogon());
                movement.setStockUpdateQuantity(stkQty);
                movement.setSellingPrice(line.getPriceSold());
                movement.setReason(reason);
                // The first movement moves the quantity from category 2603 to 2606 at the line's
                // location.
                movement.setCategoryFromConstant(2603);
                movement.setCategoryToConstant(2606);
                movement.setLocationFrom(location);

                // Update the stock.
                StockManagerHome.create().updateStock(transactionContext, movement);

                // A fresh movement object is created rather than changing the one already passed
                // to updateStock.
                movement = StockMovementRequestHome.createTestSamplingMovement();
                movement.setOrgUnit(helper.getStore());
                movement.setTransactionDate (sale.getTransactionDate());
                movement.setDocumentRef(helper.getFormattedDocumentRef());
                movement.setDocumentLineNumber(line.getTransactionLineNumber());
                movement.setLogon(helper.getLogon());
                movement.setStockUpdateQuantity(stkQty);
                movement.setSellingPrice(line.getPriceSold());
                movement.setReason(reason);
                // The second movement reverses the categories, 2606 to 2603, and adds the return
                // location as its destination.
                movement.setCategoryFromConstant(2606);
                movement.setCategoryToConstant(2603);
                movement.setLocationFrom(location);
                movement.setLocationTo(returnLocation);

                // Update the stock.
                StockManagerHome.create().updateStock(transactionContext, movement);
            }
         }
         catch (com.itellium.jack.bo.BOException e)
        {
            // Converts the library exception, so this method only throws the framework BOException
            // or RemoteException.
            throw BOException.wrapJackBOException (e);
        }
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.domain.serveractivity.BaseServerActivityListener#getMessageType()
     */
    @Override
    protected String getMessageType() {
        // Message type name this listener returns to its base class.
        return "StockReclaim";
    }
}
