/*
 * Suggested order audit that maps its validation-code fields to and from integer constants.
 * Setters resolve a constant to an IValidationCode through the IValidationCodeManager that
 * ObjectFactory provides. Getters read the constant back from the stored code. It also searches
 * its own lines for a product code.
 */
package com.cytelin.v21.star2.domain.suggestedorder;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.suggestedorder.SuggestedOrderAuditDTO;

import java.util.List;

public class SuggestedOrderAudit extends SuggestedOrderAuditDTO implements ISuggestedOrderAudit {

	/**
	 * A missing algorithm code reads as 0, so 0 cannot be told apart from a code whose constant is
	 * 0.
	 */
	public int getAlgorithmType() {
		IValidationCode type = getAlgorithm();
		if (type == null) {
			return 0;
		}
		return type.getConstant();
	}

	public int getBalanceOnHandType() {
		IValidationCode type = getBalanceOnHand();
		if (type == null) {
			return 0;
		}
		return type.getConstant();
	}

	/**
	 * Stores whatever getByValcConst returns for the value.
	 */
	public void setAlgorithmType(int value) {
		IValidationCodeManager vcm = (IValidationCodeManager) ObjectFactory.getInstance().getInstance(IValidationCodeManager.class);
		IValidationCode alg = vcm.getByValcConst(value);
		setAlgorithm(alg);
	}

	public void setBalanceOnHandType(int value) {
		IValidationCodeManager vcm = (IValidationCodeManager) ObjectFactory.getInstance().getInstance(IValidationCodeManager.class);
		IValidationCode boh = vcm.getByValcConst(value);
		setBalanceOnHand(boh);
	}

	/**
	 * Returns the first line whose product code equals sku, skipping lines that have no product.
	 * It returns null when nothing matches or there are no lines. sku must be non-null.
	 */
	public ISuggestedOrderAuditLine getLineByProductSku(String sku) {
		List<ISuggestedOrderAuditLine> lines = getLines();
		if (lines != null) {
			for (ISuggestedOrderAuditLine line : lines) {
				if (line.getProduct() != null && sku.equals(line.getProduct().getCode())) {
					return line;
				}
			}
		}

		return null;
	}

	/**
	 * Unlike the type getters, a missing error reads as null rather than 0.
	 */
	public Integer getErrorType() {
		IValidationCode error = getError();
		if (error == null) {
			return null;
		}
		return Integer.valueOf(error.getConstant());
	}

	/**
	 * errorCode must be non-null, because it is unboxed with intValue before the lookup.
	 */
	public void setErrorType(Integer errorCode) {
		IValidationCodeManager vcm = (IValidationCodeManager) ObjectFactory.getInstance().getInstance(IValidationCodeManager.class);
		IValidationCode validationCode = vcm.getByValcConst(errorCode.intValue());
		setError(validationCode);
	}

}
