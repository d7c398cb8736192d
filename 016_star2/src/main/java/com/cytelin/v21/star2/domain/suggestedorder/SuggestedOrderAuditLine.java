/*
 * Audit line that stores its error as a validation code and exposes it as an Integer constant.
 */
package com.cytelin.v21.star2.domain.suggestedorder;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.suggestedorder.SuggestedOrderAuditLineDTO;

public class SuggestedOrderAuditLine extends SuggestedOrderAuditLineDTO implements ISuggestedOrderAuditLine {

	public Integer getErrorType() {
		IValidationCode error = getError();
		if (error == null) {
			return null;
		}
		return Integer.valueOf(error.getConstant());
	}

	/**
	 * errorCode must be non-null, as it is unboxed before getByValcConst resolves it.
	 */
	public void setErrorType(Integer errorCode) {
		IValidationCodeManager vcm = (IValidationCodeManager) ObjectFactory.getInstance().getInstance(IValidationCodeManager.class);
		IValidationCode validationCode = vcm.getByValcConst(errorCode.intValue());
		setError(validationCode);
	}

}
