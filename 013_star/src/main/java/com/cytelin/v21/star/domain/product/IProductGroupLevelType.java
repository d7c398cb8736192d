package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.persistence.product.ProductGroupLevelTypeDTO;

import java.rmi.RemoteException;

/** 
 * Interface of the Data Business Object defined as a Facade to the Product Group Level Type Data in the Database. 
 * @remote
 */
public interface IProductGroupLevelType extends IDataBusinessObject {

    /**
     * Find the product group level type record with the specified level type constant.
     * @param levelTypeConst ProductGroupLevelTypeConstants:
     * <blockquote><pre><code>MAINTENANCE</code></pre></blockquote>
     * @return ProductGroupLevelTypeDTO
     * @throws BOException
     * @throws RemoteException
     */
   public ProductGroupLevelTypeDTO findByConst(String levelTypeConst) throws BOException, RemoteException;

}
