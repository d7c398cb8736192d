/*
 * Implements the purchase-order service by passing each call to an injected collaborator: a header
 * DAO, a line DAO and a manager for supplier queries. Saving writes the order first and then each
 * of its lines, casting the domain objects to their persistence-interface types on the way. Lookup
 * by number goes to the header DAO after a null check, and supplier lookup goes to the manager.
 * Each collaborator is set through its setter and must be set before the methods that use it are
 * called, since none of them checks for null.
 */
package com.cytelin.v21.star2.service.purchaseorder;

import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrder;
import com.cytelin.v21.star2.domain.purchaseorder.IPurchaseOrderManager;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderDAO;
import com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLineDAO;
import com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderLinePI;
import com.cytelin.v21.star2.persistence.purchaseorder.IPurchaseOrderPI;

import java.util.Iterator;
import java.util.List;

public class
        PurchaseOrderService
        implements IPurchaseOrderService
{

    // Constructors

    public
    PurchaseOrderService()
    {
    }


    // Service operations

    public void
    save( IPurchaseOrder purchaseOrder )
    {
        // Save the purchase-order
        purchaseOrderDAO.save( ( IPurchaseOrderPI ) purchaseOrder );

        // Save the lines
        Iterator lines = purchaseOrder.getLines().iterator();
        // Each line is saved with its parent order passed alongside, which is why the header is
        // saved before the loop. An order with no lines saves only the header. Every line object
        // must implement the line persistence interface, or the cast throws ClassCastException.
        while ( lines.hasNext() ) {
            purchaseOrderLineDAO.save( ( IPurchaseOrderLinePI ) lines.next(),
                    ( IPurchaseOrderPI ) purchaseOrder );
        }

    }

    
    // Getters and setters for dao collaborators

    public IPurchaseOrderDAO
    getPurchaseOrderDAO()
    {
        return purchaseOrderDAO;
    }


    public void
    setPurchaseOrderDAO( IPurchaseOrderDAO purchaseOrderDAO )
    {
        this.purchaseOrderDAO = purchaseOrderDAO;
    }


    public IPurchaseOrderLineDAO
    getPurchaseOrderLineDAO()
    {
        return purchaseOrderLineDAO;
    }


    public void
    setPurchaseOrderLineDAO( IPurchaseOrderLineDAO purchaseOrderLineDAO )
    {
        this.purchaseOrderLineDAO = purchaseOrderLineDAO;
    }
    
    

    // Other finder operations

    public IPurchaseOrder
    fetchByNumber( Long number )
    {
        // A null number is rejected here with IllegalArgumentException, before the DAO is reached.
        if ( number == null )
            throw new IllegalArgumentException( "Purchase order number is null" );

        // The DAO returns its persistence type, and the result is cast back to the domain
        // interface.
        return ( IPurchaseOrder ) purchaseOrderDAO.fetchByNumber( number );
    }

    
    // Domain layer getters and setters and other message

    public List fetchBySupplier( ISupplier supplier,
                                 IValidationCode sessionEventType,
                                 IValidationCode resultCode )
    {
        return purchaseOrderManager.fetchBySupplierCode( supplier, sessionEventType, resultCode );
    }
    
    
    public IPurchaseOrderManager
    getPurchaseOrderManager()
    {
        return purchaseOrderManager;
    }
    
    
    public void
    setPurchaseOrderManager( IPurchaseOrderManager purchaseOrderManager )
    {
        this.purchaseOrderManager = purchaseOrderManager;
    }
    
    

    // Fields

    private IPurchaseOrderDAO purchaseOrderDAO;
    private IPurchaseOrderLineDAO purchaseOrderLineDAO;
    
    private IPurchaseOrderManager purchaseOrderManager;
    
}
