package com.cytelin.v21.star2.service.price;

import com.cytelin.v21.star2.domain.price.IPriceCode;

import java.util.Collection;
import java.util.List;

/**
 * Interface for getting price codes
 */
public interface IPriceCodeService {
    /**
     * Get by code.
     *
     * @param code
     *            the code
     *
     * @return the price code
     */
    IPriceCode getByCode(String code);

    /**
     * Fetches the price codes for a whole list of keys in one call, instead of one getByCode per
     * key.
     */
    Collection<IPriceCode> getCodes(List<String> keys);
}
