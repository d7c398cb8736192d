/*
 * Creates IValidationCode instances through ObjectFactory, passing the interface together with
 * ValidationCode.
 */
package com.cytelin.v21.star.domain.validationcode;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class ValidationCodeHome {
    
    public static IValidationCode create() {
        return (IValidationCode)ObjectFactory.getInstance().getInstance(IValidationCode.class, ValidationCode.class);
    }

}
