/*
 * Activates the product of one POS sale line when a server activity message arrives.
 * processMessageImpl wraps the message and transaction in a PosSaleHelper and reads the sale
 * header and line. Only when both exist does it call ProductManagerHome's activateProduct with the
 * line's product, store and logon, inside the caller's transaction.
 */
package com.cytelin.v21.star.domain.serveractivity;

import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleDTO;
import com.cytelin.v21.star.persistence.serveractivity.PosSaleLineDTO;

import java.rmi.RemoteException;

public class ProductActivationListener extends BaseServerActivityListener {

    protected void processMessageImpl(ITransactionContext transactionContext, IServerActivityMessage systemActivity) throws BOException, RemoteException {
        PosSaleHelper sale = new PosSaleHelper(transactionContext, systemActivity);
        // In debug mode the sale and line are already fetched here, so a helper failure is logged
        // and rethrown before any activation work starts.
        if (log.isDebugEnabled()) {
            try {
                log.debug("Product activation found for " + sale.toString());
                log.debug("Sale= " + sale.getSale());
                log.debug("Sale line= " + sale.getLine());
            } catch (BOException ex) {
                log.debug("Error in activation", ex);
                throw ex;
            } catch (RemoteException ex) {
                log.debug("Error in activation", ex);
                throw ex;
            }
        }

        //Get the sale and the sale line
        PosSaleDTO saleRecord = sale.getSale();
        PosSaleLineDTO saleLine = sale.getLine();

        if ((saleLine != null) & (saleRecord != null)) {
            if (log.isDebugEnabled()) {
                log.debug("Activating product for sale=" + sale.toString());
            }

            // refunds (line refund or sale type 4) are activated as 78002, everything else as 78001
            int activatedBy = 78001;
            // Example: a type 4 sale whose line has no refund flag still takes 78002, while a type
            // 1 sale with a non-refund line keeps 78001.
            if ((saleLine.getRefund()) || (saleRecord.getType() == 4)) {
                activatedBy = 78002;
            }

            //Perform updates
            try {
                ProductManagerHome.create().activateProduct(transactionContext, sale.getProduct(), sale.getStore(),
                        sale.getLogon(), true, 2, activatedBy);
            } catch (com.itellium.jack.bo.BOException ex1) {
                throw new BOException(ex1.getMessage(), ex1.getOriginalError());
            }
        }
    }

    protected String getMessageType() {
        return "productactivation";
    }

}
