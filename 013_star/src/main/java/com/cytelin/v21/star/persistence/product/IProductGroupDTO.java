/*
 * Carries a product group's code, name and description, together with an int value for its product
 * group structure.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

public interface IProductGroupDTO extends IPersistenceEntity{
    String getCode();
    void setCode(String code);

    String getDescription();
    void setDescription(String description);

    String getName();
    void setName(String name);

    int getProductGroupStructure();
    void setProductGroupStructure(int productGroupStructure);
}
