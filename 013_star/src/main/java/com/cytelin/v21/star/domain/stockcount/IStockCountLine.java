/*
 * Declares the stock count line business object: batched retrieval of the lines on a count form,
 * creation of new count lines for an organisational unit and a product, and setting of a line's
 * status and type within an organisational unit.
 */
package com.cytelin.v21.star.domain.stockcount;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountFormDTO;
import com.cytelin.v21.star.persistence.stockcount.StockCountLineDTO;

import java.rmi.RemoteException;
import java.util.Collection;

public interface IStockCountLine extends IDataBusinessObject {

    /**
     * batchSize and useOffSet control paging, as in the other RecordBlock searches in this
     * package.
     */
    public RecordBlock searchByFormKey(StockCountFormDTO form, int batchSize, int useOffSet) throws BOException, RemoteException;
    /**
     * Returns a Collection rather than a single line DTO.
     */
    public Collection createNewCountLine(OrganisationalUnitDTO oudto, IProduct product) throws BOException, RemoteException;
    public void setStockCountLineStatus(StockCountLineDTO scl, OrganisationalUnitDTO oudto, int newStatus) throws BOException, RemoteException;
    /**
     * The int parameter keeps the name newStatus here, although this method sets the line type.
     */
    public void setStockCountLineType(StockCountLineDTO scl, OrganisationalUnitDTO oudto, int newStatus) throws BOException, RemoteException;
}
