package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;

/**
 * <p>
 * <table border=1 bgcolor="#DDDDFF">
 * <tr>
 * <td><strong>Title: </strong></td>
 * <td>IPurchaseOrderStatus</td>
 * </tr>
 * <tr>
 * <td><strong>Description: </strong></td>
 * <td>Business object for dealing with purchase order status types</td>
 * </tr>
 * </table>
 * </p>
 */

public interface IPurchaseOrderStatus extends IValidationCode {

}
