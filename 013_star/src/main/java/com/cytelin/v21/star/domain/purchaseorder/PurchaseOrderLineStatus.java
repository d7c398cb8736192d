package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.domain.validationcode.ValidationCode;

/**
 * Business object for orderline status lookup.
 */
public class PurchaseOrderLineStatus extends ValidationCode implements IPurchaseOrderLineStatus
{
}
