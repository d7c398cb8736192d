/*
 * Marks discounts as data business objects without declaring any methods of its own.
 */
package com.cytelin.v21.star.domain.discount;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;

public interface IDiscount extends IDataBusinessObject {

}
