package com.cytelin.v21.star.domain.purchaseorder;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;

/**
 * 
 * <p>
 * <table border=1 bgcolor="#DDDDFF">
 * <tr>
 * <td><strong>Title: </strong></td>
 * <td>IPurchaseOrderSubtype</td>
 * </tr>
 * <tr>
 * <td><strong>Description: </strong></td>
 * <td>The Business Object for dealing with Purchase Order sub-types</td>
 * </tr>
 * </table>
 * </p>
 */

public interface IPurchaseOrderSubtype extends IDataBusinessObject {

}
