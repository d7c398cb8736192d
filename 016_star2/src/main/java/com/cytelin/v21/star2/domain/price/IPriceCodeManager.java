/*
 * Looks up price codes by numeric constant, by single code or by a list of codes.
 */
package com.cytelin.v21.star2.domain.price;

import java.util.Collection;
import java.util.List;

public interface IPriceCodeManager {

	IPriceCode getByConstant(int priceCode);

	IPriceCode getByCode(String code);

	Collection<IPriceCode> getCodes(List<String> codes);

}
