/*
 * Declares product lookup, search, save and statistics update operations, most of them scoped to
 * an organisational unit. The find methods return domain IProduct objects. getByPluOrSku and
 * getBySellingCode return IProductPI and take the store as IOrganisationalUnitPI.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

public interface IProductDao {   
    
    public IProduct findByPrimaryKey(PrimaryKey primaryKey, IOrganisationalUnit org);
    
    public IProduct findByCode(String code, IOrganisationalUnit org);
    
    public void saveProduct(IProductPI productPI);
    
    public IProductPI getByPluOrSku(String pluOrSku, IOrganisationalUnitPI store);

    /**
     * There are three searchProducts overloads: this one by substring, one taking four search
     * strings and several int selectors, and one by product group. Only the four-string overload
     * returns a List.
     */
    public Collection searchProducts(int substringType, String substring, IOrganisationalUnitPI store);
    
    public IProductPI getBySellingCode(String sellingCode, IOrganisationalUnitPI store);
    
    public void updateProductStatistics(IProductPI productPI);
    
    public List searchProducts(int substringType,
		            int selstoreCode, 
		            int selector, 
		            int queryOption, 
		            String searchString1,
		            String searchString2,
		            String searchString3,
		            String searchString4,
		            IOrganisationalUnitPI orgPI);
    
    public Collection searchProducts(IProductGroupPI productGroupPI, IOrganisationalUnitPI orgPI);
    
    /**
     * Takes an id as a String and returns the selling code as a String, not as an ISellingCodeDTO.
     */
    public String getSellingCodeByKey(String id);

    public Collection fetchProductIDsByProductGroups(Collection productGroupIds, IOrganisationalUnitPI orgPI, boolean productWithStockOnlyCheck);

    public Collection fetchProductIDsBySuppilerId(BigDecimal supplierId, IOrganisationalUnitPI orgPI, boolean productWithStockOnlyCheck);

}
