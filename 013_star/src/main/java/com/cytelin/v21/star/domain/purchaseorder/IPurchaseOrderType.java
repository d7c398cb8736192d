package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.persistence.purchaseorder.IPurchaseOrderTypeDTO;

/**
 * 
 * <p>
 * <table border=1 bgcolor="#DDDDFF">
 * <tr>
 * <td><strong>Title: </strong></td>
 * <td>IPurchaseOrderType</td>
 * </tr>
 * <tr>
 * <td><strong>Description: </strong></td>
 * <td>The Business Object for dealing with Purchase Order types</td>
 * </tr>
 * </table>
 * </p>
 */

public interface IPurchaseOrderType extends IPurchaseOrderTypeDTO {
}
