package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;

/**
 * The status of a PurchaseOrderLine
 */
public interface IPurchaseOrderLineStatus extends IValidationCode {
}
