/*
 * Looks up a single product type by its integer constant: the value is boxed into a parameter map
 * and run through the getProductTypeByConstant statement, and the returned record is cast to
 * IProductTypeDTO.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;

import java.util.HashMap;

public class ProductTypeDAO extends BaseIBatisDAO implements IProductTypeDAO {

    public IProductTypeDTO fetchByConstant(int constant)
        throws PersistenceException {

        HashMap params = new HashMap();
        params.put("constant", new Integer(constant));

        SingleRecordBlock result =
            queryForObject("getProductTypeByConstant", params);

        return (IProductTypeDTO) result.getRecord();

    }
}
