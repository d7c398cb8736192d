/*
 * Turns one POS sale line message into a stock update. processMessageImpl drops a message whose
 * sale or line is missing or voided, or whose line has no product key, logging an error and
 * returning normally; otherwise updateStock runs in the caller's transaction. updateStock has
 * three outcomes: a date-last-sold update for products not of stock type 701, a POS refund
 * movement for refund lines and sale types 4 and 20, and a POS sale movement for everything else.
 * Both movements are filled from the same helper values and sent to StockManagerHome's
 * updateStock.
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
import com.cytelin.v21.star.domain.stockupdate.IPOSRefundStockMovement;
import com.cytelin.v21.star.domain.stockupdate.IPOSSaleStockMovement;
import com.cytelin.v21.star.domain.stockupdate.StockMovementRequestHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleDTO;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleLineDTO;

import java.rmi.RemoteException;

public class ProductSaleListener extends BaseServerActivityListener {

    protected void processMessageImpl(ITransactionContext transactionContext, IServerActivityMessage systemActivity) throws BOException, RemoteException {
        PosSaleHelper sale = new PosSaleHelper(transactionContext, systemActivity);
        if (log.isDebugEnabled()) {
            try {
                log.debug("Product sale found for " + sale.toString());
                log.debug("Sale= " + sale.getSale());
                log.debug("Sale line= " + sale.getLine());
            } catch (BOException ex) {
                log.debug("Error in product sale", ex);
                throw ex;
            } catch (RemoteException ex) {
                log.debug("Error in product sale", ex);
                throw ex;
            }
        }

        //Get the sale and the sale line
        PosSaleDTO saleRecord = sale.getSale();
        // A missing or voided sale only logs an error and returns without throwing.
        if (saleRecord == null || saleRecord.getVoided()) {
            if (log.isErrorEnabled()) {
                log.error("Sale not found "+sale.toString());
            }
            return; // dont process
        }
        PosSaleLineDTO saleLine = sale.getLine();

        // Missing, voided or product-less lines are skipped the same way, with no stock change at
        // all.
        if ((saleLine == null || saleLine.getVoided() ) || saleLine.getProductKey() == null) {
            if (log.isErrorEnabled()) {
                log.error("Sale Line not found "+sale.toString());
            }
            return; // dont process                
        } else { //the sale line is not null so perform the updates
            try {
                updateStock(transactionContext, sale);
            } catch (RemoteException ex2) {
                log.error("!!! Exception!!!", ex2);
                throw ex2;
            } catch (BOException ex2) {
                log.error("!!! Exception!!!", ex2);
                throw ex2;
            }
            return;
        }
    }

    /**
     * Builds and posts the stock change for a line that passed the checks above, and rewraps any
     * jack BOException from the domain calls through wrapJackBOException. It returns early with no
     * stock movement when the product is not of stock type 701, or when a refund-type line has no
     * reason.
     */
    private void updateStock(ITransactionContext transactionContext, PosSaleHelper sale) throws RemoteException, BOException {
        try {
            PosSaleDTO saleRecord = sale.getSale();
            PosSaleLineDTO saleLine = sale.getLine();

            IUnitOfSale puos = null;
            IProduct product = sale.getProduct();
            if (product.getStockType().getConstant() != 701) {
                // products of any other stock type only get their date last sold updated
                StockManagerHome.create().updateDateLastSold(transactionContext, product, saleRecord.getTransactionDate());
                return;
            }

            //Calculate the quantity of product sold or returned
            if (saleLine.getSplitPack()) {
                puos = product.getUnitOfSaleSplitPack();
            } else {
                puos = product.getUnitOfSalePreferred();
            }
            // A missing measure quantity defaults to one and is written back onto the line DTO
            // itself, so later readers of this line object see the default.
            if (saleLine.getMeasureQty() == null) {
                saleLine.setMeasureQty(Constants.ONE);
            }
            // The quantity is quantitySold times measureQty in the chosen unit: 3 sold with
            // measure 2 gives 6, and 3 sold with the default measure gives 3.
            IProductQuantity stkQty = ProductQuantityHome.create(product, saleLine.getQuantitySold().multiply(saleLine.getMeasureQty()), puos);

            // Refund lines, sale type 4 and sale type 20 post a refund movement; every other line
            // falls through to the sale branch below.
            if ((saleLine.getRefund()) || (saleRecord.getType() == 4) || (saleRecord.getType() == 20)) {
                IReason rtnReason = null;
                // Refunds and type 4 need the return reason and type 20 needs the transaction
                // reason; without one the method returns and posts nothing, not even a
                // date-last-sold update.
                if (saleLine.getRefund() || saleRecord.getType() == 4) {
                    rtnReason = sale.getReturnReason();
                    if (rtnReason == null) {
                        return; // do not process stock movement
                    }	
                } else {
                    // sale type 20
                    rtnReason = sale.getTransactionReason();
                    if (rtnReason == null) {
                        return; // do not process stock movement
                    }	
                }
                    

                // The location is looked up by store, the line's stock location reference and type
                // 33002 only when the line names one; otherwise the movement carries a null
                // location.
                ILocation location = null;
                if (saleLine.getStockLocation() != null) {
                    location = LocationManagerHome.create().fetchByReferenceAndType(sale.getStore(), saleLine.getStockLocation(),
                            33002);
                }

                //Generate a POS refund stock update
                IPOSRefundStockMovement update = StockMovementRequestHome.createPOSRefundMovement();

                update.setOrgUnit(sale.getStore());
                update.setTransactionDate(saleRecord.getTransactionDate());
                update.setDocumentRef(sale.getFormattedDocumentRef());
                update.setDocumentLineNumber(saleLine.getTransactionLineNumber());
                update.setLogon(sale.getLogon());
                update.setStockUpdateQuantity(stkQty);
                // The refund movement's selling price, when one exists, is the absolute value of
                // the sold price, so it is never negative.
                if (saleLine.getPriceSold() != null) {
                    update.setSellingPrice(saleLine.getPriceSold().abs());
                }

                update.setReason(rtnReason);

                update.setLocation(location);

                StockManagerHome.create().updateStock(transactionContext, update);

            } else {
                // Sale movements carry a reason only for sale type 42, taken from the transaction
                // reason; all other sales post with a null reason.
                IReason reason = null;
                if (saleLine.getRefund() || saleRecord.getType() == 42) {
                    if (saleRecord.getType() == 42) {
                        reason = sale.getTransactionReason();
                    }
                }

                ILocation location = null;
                if (saleLine.getStockLocation() != null) {
                    location = LocationManagerHome.create().fetchByReferenceAndType(sale.getStore(), saleLine.getStockLocation(),
                            33002);
                }

                //Generate a POS sale stock update
                IPOSSaleStockMovement update = StockMovementRequestHome.createPOSSaleMovement();

                update.setOrgUnit(sale.getStore());
                update.setTransactionDate(saleRecord.getTransactionDate());
                update.setDocumentRef(sale.getFormattedDocumentRef());
                update.setDocumentLineNumber(saleLine.getTransactionLineNumber());
                update.setLogon(sale.getLogon());
                update.setStockUpdateQuantity(stkQty);
                // Unlike the refund branch, the sold price is passed on unchanged, including a
                // null or negative value.
                update.setSellingPrice(saleLine.getPriceSold());

                update.setReason(reason);
                
                update.setLocation(location);
                
                StockManagerHome.create().updateStock(transactionContext, update);
            }
        } catch (com.itellium.jack.bo.BOException boe){
            throw BOException.wrapJackBOException(boe);
        }
    }

    protected String getMessageType() {
        return "productsale";
    }

}
