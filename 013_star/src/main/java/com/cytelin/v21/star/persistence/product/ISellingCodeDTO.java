package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductMetric;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

/**
 * Interface declaration: Selling Code DTO - used to retrieve and maintain  Selling Codes to
 * STAR product details
 */
public interface ISellingCodeDTO extends IPersistenceEntity {

    /**
     * Obtain the Type of selling code details in this DTO
     *
     * @return The Type.
     */
    public IValidationCode getType();

    /**
     * update the Type of selling code details in this DTO
     *
     * @param scodScofCode The new Type.
     */
    public void setType(IValidationCode scodScofCode);

    /**
     * Obtain the Status of the selling code details in this DTO
     *
     * @return The Status.
     */
    public IValidationCode getStatus();

    /**
     * update the Status of the selling code details in this DTO
     *
     * @param scodFunCode The new Status.
     */
    public void setStatus(IValidationCode scodFunCode);

    /**
     * Obtain the unique code that identifies the selling code in this DTO
     *
     * @return The Code.
     */
    public String getCode();

    /**
     * update the unique code that identifies the selling code in this DTO
     *
     * @param scodSellingCode The new Code.
     */
    public void setCode(String scodSellingCode);

    /**
     * Obtain the Name of the selling code in this DTO
     *
     * @return The Name.
     */
    public String getName() throws BOException;

    /**
     * update the Name of the selling code in this DTO
     *
     * @param oscdSellingCode The new Name.
     */
    public void setName(String oscdSellingCode);

    /**
     * Obtain the description of the selling code in this DTO
     *
     * @return The Description.
     */
    public String getDescription() throws BOException;

    /**
     * update the Description of the selling code in this DTO
     *
     * @param oscdSellingCodedescription The new Description.
     */
    public void setDescription(String oscdSellingCodedescription);

    /**
     * Reading the product can throw BOException, like getName and getDescription. Callers must
     * handle it even for a plain read.
     */
    public IProduct getProduct() throws BOException;

    /**
     * Overloaded with setProduct(IPersistenceProduct) below. The static type of the argument
     * decides which overload runs.
     */
    public void setProduct(IProduct product);

    /**
     * Reading the metric can also throw BOException, so it needs the same handling as the product
     * getter.
     */
    public IProductMetric getProductMetric() throws BOException;

    /**
     * Paired setter for the metric. Unlike its getter, it declares no checked exception.
     */
    public void setProductMetric(IProductMetric productMetric);

    /**
     * Set Store
     *
     * @param store
     */
    void setStore(IPersistenceOrgUnit store);

    /**
     * Set Product
     *
     * @param product
     */
    void setProduct(IPersistenceProduct product);

}
