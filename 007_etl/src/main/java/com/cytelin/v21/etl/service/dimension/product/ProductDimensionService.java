/*
 * Resolves a product SKU to its data warehouse dimension key, creating the dimension row from CDB
 * product data the first time a SKU is seen. getProductPrimaryKey checks the warehouse first. Only
 * on a miss does it read the product through the store's organisational unit, map it with
 * buildDimensionDTO and insert it. getProduct reads a stored row back by key. The three DAOs are
 * injected through setters, and a lookup that misses uses all of them.
 */
package com.cytelin.v21.etl.service.dimension.product;

import com.cytelin.v21.etl.framework.EtlDimensionSourceDataMissingException;
import com.cytelin.v21.etl.persistence.dimension.product.IProductDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.product.IProductDimensionDao;
import com.cytelin.v21.etl.persistence.dimension.product.ProductDimensionDTO;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfSale;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDAO;
import com.cytelin.v21.star2.persistence.product.IProductDao;

import org.apache.log4j.Logger;

/**
 * Service class for product dimension
 *
 */
public class ProductDimensionService implements IProductDimensionService {
    protected Logger log = Logger.getLogger(getClass());

    private IProductDimensionDao productDimensionDao;
    private IProductDao productDao;
    private IOrganisationalUnitDAO organisationalUnitDao;

    public void setProductDimensionDao(IProductDimensionDao productDimensionDao) {
        this.productDimensionDao = productDimensionDao;
    }

    public void setProductDAO(IProductDao productDao) {
        this.productDao = productDao;
    }

    public void setOrganisationalUnitDao(IOrganisationalUnitDAO organisationalUnitDao) {
        this.organisationalUnitDao = organisationalUnitDao;
    }

    /**
     * The warehouse lookup uses only the SKU, so storeCode matters only on a miss, where it picks
     * the organisational unit the CDB product is read through. A product absent from the CDB
     * raises EtlDimensionSourceDataMissingException and nothing is inserted; otherwise the key
     * returned by insertProduct is passed back.
     */
    public PrimaryKey getProductPrimaryKey(String skuCode, String storeCode) {
        PrimaryKey pk = productDimensionDao.getProductPrimaryKey(skuCode);
        if (pk == null) {
            IOrganisationalUnit organisationalUnit = organisationalUnitDao.getByCode(storeCode);
            IProduct product = productDao.findByCode(skuCode, organisationalUnit);
            if(product == null) {
                throw new EtlDimensionSourceDataMissingException("Failed to fetch product " + skuCode + " from CDB");
            }
            IProductDimensionDTO productDimension = buildDimensionDTO(product);
            pk = productDimensionDao.insertProduct(productDimension);
        }

        return pk;
    }

    private IProductDimensionDTO buildDimensionDTO(IProduct product) {
        IProductDimensionDTO productDimensionDTO = new ProductDimensionDTO();
        productDimensionDTO.setProductSku(product.getCode());
        productDimensionDTO.setProductName(product.getName());
        // The description falls back from the product description to the receipt description and
        // then to the name, so it is set whenever any of the three is non-null.
        String description = product.getDescription();
        if(description == null) {
            description = product.getReceiptDescription();
            if(description == null) {
                description = product.getName();
            }
        }
        productDimensionDTO.setProductDesc(description);
        IUnitOfSale preferredUnitOfSale = product.getPreferredUnitOfSale();
        // Without a preferred unit of sale, the quantity, unit description and unit code stay
        // unset on the DTO; the quantity is stored as text, so a quantity of 6 becomes "6".
        if(preferredUnitOfSale != null) {
            productDimensionDTO.setProductUnomQty(""+preferredUnitOfSale.getQuantity());
            productDimensionDTO.setProductUnomDesc(preferredUnitOfSale.getUnitOfMeasure().getDescription());
            productDimensionDTO.setProductUnomCode(preferredUnitOfSale.getUnitOfMeasure().getCode());
        }
        String packSize = product.getPackSize();
        productDimensionDTO.setProductPackSize(packSize);
        return productDimensionDTO;
    }

    public IProductDimensionDTO getProduct(PrimaryKey primaryKey) {
        return productDimensionDao.getProduct(primaryKey);
    }


}
