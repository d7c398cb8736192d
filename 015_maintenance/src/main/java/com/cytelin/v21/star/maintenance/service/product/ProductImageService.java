/*
 * Offers paged searches over product images by filename or by datestamp, each forwarding to a
 * domain object from ProductImageHome.create() that is fetched per call; results come back as the
 * domain's RecordBlock, unchanged.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProductImage;
import com.cytelin.v21.star.domain.product.ProductImageHome;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.rmi.RemoteException;
import java.util.Date;

public class ProductImageService extends BusinessObject implements IProductImageService {

    protected ProductImageService() throws BOException, RemoteException {
    }
    
    /*
     * (non-Javadoc)
     * @see com.cytelin.v21.star.maintenance.service.product.ProductImageService#searchByFilename(java.lang.String, int, int)
     */
    public RecordBlock searchByFilename(String filename, int startRecord, int blockSize) throws BOException, RemoteException {

        // No logging or exception handling is added; the filename and the paging arguments reach
        // the domain search as given.
        IProductImage productImage = ProductImageHome.create();
        return productImage.searchByFilename(filename, startRecord, blockSize);
    }

	/**
	 * Same pattern as searchByFilename, keyed on a java.util.Date instead of a name.
	 */
	public RecordBlock searchByDatestamp(Date datestamp, int startRecord, int blockSize) throws BOException, RemoteException {
        IProductImage productImage = ProductImageHome.create();
        return productImage.searchByDatestamp(datestamp, startRecord, blockSize);

	}
	
	

}
