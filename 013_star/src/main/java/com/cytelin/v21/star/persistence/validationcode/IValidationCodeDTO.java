/*
 * Defines the smallest contract for a validation code entity: a string code, an int constant and a
 * description, each readable and writable.
 */
package com.cytelin.v21.star.persistence.validationcode;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

public interface IValidationCodeDTO extends IPersistenceEntity {
    public String getCode();

    public void setCode(String code);

    public int getConstant();

    public void setConstant(int constant);

    public String getDescription();

    public void setDescription(String description);
}
