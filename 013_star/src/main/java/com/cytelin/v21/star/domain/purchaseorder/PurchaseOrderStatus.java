/*
 * Purchase order status type that adds nothing to what ValidationCode already provides.
 */
package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.domain.validationcode.ValidationCode;

public class PurchaseOrderStatus extends ValidationCode
    implements IPurchaseOrderStatus
{
}
