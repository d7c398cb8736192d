package com.cytelin.v21.star.domain.purchaseorder;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;

/**
 * Implementations create the formatted strings that make up a supplier order file:
 * header, lines, trailer and the file name.
 */
public interface IOrderFileFormat extends IBaseOrderFileFormat {

    /**
     * Builds the header record. No checked exceptions are declared, so lookup failures must be
     * handled inside the method.
     */
    public String createHeader(IPurchaseOrder po, OrganisationalUnitDTO storeOrgu, OrganisationalUnitDTO companyOrgu);

    /**
     * Called once per order line. Unlike the header, lookup failures may be thrown.
     */
    public String createLine(IPurchaseOrder po, IPurchaseOrderLine pol, OrganisationalUnitDTO storeOrgu, OrganisationalUnitDTO companyOrgu) throws RemoteException, BOException;

    public String createTrailer(IPurchaseOrder po);

    /**
     * Used instead of createTrailer for deleted orders. It may return an empty string.
     */
    public String createDeletedTrailer();

    /**
     * The transmission time becomes part of the file name.
     */
    public String createFileName(String path, IPurchaseOrder po, OrganisationalUnitDTO ou, String tranmissoinTime);
}
