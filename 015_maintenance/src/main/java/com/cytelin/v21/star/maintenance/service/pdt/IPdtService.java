/*
 * Declares the one service operation, which takes a product history entry and a price to be saved
 * together, reporting business or remote failures.
 */
package com.cytelin.v21.star.maintenance.service.pdt;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.ProductHistoryDTO;

import java.rmi.RemoteException;

public interface IPdtService {

    public void pdtAmendPrice(ProductHistoryDTO productHistory, PriceDTO price) throws BOException, RemoteException;
}
