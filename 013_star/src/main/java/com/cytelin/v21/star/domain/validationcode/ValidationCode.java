/*
 * Concrete validation code built on ValidationCodeBase, adding conversion into another
 * IValidationCode class.
 */
package com.cytelin.v21.star.domain.validationcode;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class ValidationCode extends ValidationCodeBase implements IValidationCode {
   
    /**
     * Creates clazz through ObjectFactory; the result must be an IValidationCode. Only the primary
     * key, code, constant and description are copied into it.
     */
    public Object convert(Class clazz) {
    	IValidationCode v = (IValidationCode) ObjectFactory.getInstance().getInstance(clazz);
        v.setPrimaryKey(this.getPrimaryKey());
        v.setCode(this.getCode());
        v.setConstant(this.getConstant());
        v.setDescription(this.getDescription());
        return v;
    }
   
}
