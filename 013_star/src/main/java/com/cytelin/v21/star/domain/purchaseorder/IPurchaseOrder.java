/*
 * Business-object contract for a purchase order, layered over the persistence-level
 * IPurchaseOrderDTO. It adds the owning organisational unit, a list of imported file names,
 * order-type lookup, status changes and cancellation, line creation and lookup, order totals, and
 * creating or deleting the supplier order file. Two unrelated exception types share the simple
 * name BOException here: the imported framework one, and the jack one written out in full on
 * fetchPurchaseOrderType and fetchPurchaseOrderLine.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.purchaseorder.IPurchaseOrderDTO;
import com.cytelin.v21.star.persistence.taxlegvariance.TaxLegVarianceDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;

public interface IPurchaseOrder extends IPurchaseOrderDTO {

    /* This method sets the OrgUnit for which this object (order) was created. */
    public void setOrgUnit(IOrganisationalUnitBE orgunit);

    /* This method gets the organisational unit to which this order applies. */
    public IOrganisationalUnitBE getOrgUnit() throws BOException;

    /* This method adds the filename that was imported (or attempted to load). */
    public void addImportedFilename(String filename);

    /* This method gets the collection of filenames of files that were imported */
    public Collection getImportedFilenames();

    /* This method gets the purchase order type for this order. */
    public IPurchaseOrderType fetchPurchaseOrderType(
            IOrganisationalUnitBE organisationalUnit,
            int delMethod)
            throws com.itellium.jack.bo.BOException, RemoteException;

    /**
     * This method sets the orders status
     *
     * @throws BOException
     */
    public void setOrderStatus(int purchaseOrderStatus) throws BOException;


    boolean isCancelled() throws BOException, RemoteException;

    void deleteOrderFile(String path, OrganisationalUnitDTO ou, OrganisationalUnitDTO pou, String lastTransTime)
            throws BOException, RemoteException;

    boolean isOrderAboveSupplierMinOrderValue() throws BOException, RemoteException;

    java.math.BigDecimal getTotalCostPrice() throws BOException, RemoteException;

    public void cancelPurchaseOrder() throws BOException;

    public Collection getUndeletedOrderLines() throws BOException, RemoteException;

    public int getNoofUndeletedOrderLines() throws BOException, RemoteException;

    public int getTotalQuantityExcludingCancelled() throws BOException, RemoteException;

    /**
     * Argument order matters here because neighbouring parameters share types: two IUnitOfMeasure,
     * three BigDecimal values after the quantity, and two trailing Strings. A swapped pair still
     * compiles, so callers must match positions exactly.
     */
    public IPurchaseOrderLine createPurchaseOrderLine(OrganisationalUnitDTO storeOU, ApplicationUserDTO user, int statusID,
                                                      BigDecimal outstandingOrderQuantity, IUnitOfMeasure UoMforOrdering, BigDecimal suppliersPackSize,
                                                      IUnitOfMeasure UoMforPack, BigDecimal pricePerUoM, BigDecimal priceToIssue, IProduct product,
                                                      TaxLegVarianceDTO taxLegVariance, DeprecatedProductGroupDTO productGroup, String suppliersProductCode,
                                                      String lineComment) throws RemoteException, BOException;

    /**
     * Declares the jack BOException, not the imported framework one, so a catch clause written for
     * the other methods of this interface will not catch its failure.
     */
    public IPurchaseOrderLine fetchPurchaseOrderLine(IProduct product) throws com.itellium.jack.bo.BOException, RemoteException;

    public void createOrderFile(String path, OrganisationalUnitDTO ou, boolean mailOrder, OrganisationalUnitDTO pou) throws BOException, RemoteException;

    /**
     * The extra transmissionTime string is the kind IOrderFileFormat.createFileName accepts;
     * BWGOrderFileFormat strips its colons before appending it to the file name.
     */
    public void createOrderFile(String path, OrganisationalUnitDTO ou, boolean mailOrder, OrganisationalUnitDTO pou, String transmissionTime)
            throws BOException, RemoteException;

    /**
     * Declares no checked exceptions, unlike most queries on this interface, so an implementation
     * cannot report a failed lookup through this method.
     */
    public boolean hasOrderLines();
}
