package com.cytelin.v21.star2.domain.purchaseorder;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.persistence.purchaseorder.PurchaseOrderDTO;

import java.util.ArrayList;

/**
 * This class will represent interaction with PurchaseOrderDTO.
 */
public class PurchaseOrder extends PurchaseOrderDTO implements IPurchaseOrder
{
    /**
     * Represents a failure to add an order line for a specific product. 
     */
    public static class LineError 
    {
        /** The product for which the line could not be added. */
        private final IProduct product;
        
        /** A simple message to say why the order line add failed. */
        private final String message;

        /**
         * @param product The product for which the line could not be added.
         * @param message The reason why the add failed.
         */
        public LineError(IProduct product, String message)
        {
            // Both values are final, so a LineError cannot change after it is recorded.
            this.product = product;
            this.message = message;
        }
        
        /** @return Return the product for which the order line could not be added. */
        public IProduct getProduct()
        {
            return product;
        }
        
        /** @return Return a message to say why the order line add failed. */
        public String getMessage()
        {
            return message;
        }
        
    }

    /**
     * One entry per failed line add, in the order reported. Duplicates for the same product are
     * kept.
     */
    private final ArrayList<LineError> errors = new ArrayList<LineError>();
    
    /**
     * @param product The product for which the line add failed.
     * @param message The reason why the add failed.
     */
    public void addError(IProduct product, String message)
    {
        // Nothing checks product or message, so nulls are stored as given.
        errors.add(new LineError(product, message));
    }

    /** @return Return a copy of the recorded line errors, in the order reported. */
    public ArrayList<LineError> getErrors()
    {
        return new ArrayList<LineError>(errors);
    }
}
