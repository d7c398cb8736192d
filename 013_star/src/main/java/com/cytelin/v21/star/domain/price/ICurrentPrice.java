/*
 * Declares nothing beyond IDataBusinessObject; CurrentPrice implements it and CurrentPriceHome
 * returns it.
 */
package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;

public interface ICurrentPrice extends IDataBusinessObject {
}
