/*
 * Hands out IPrivateOrganisationalUnitBE objects; create builds a new OrganisationalUnitBE on
 * every call, without any factory or caching.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.itellium.jack.bo.BOException;

/**
 * @see IPrivateOrganisationalUnitBE
 */
public class PrivateOrganisationalUnitBEHome {

    /**
     * @see IPrivateOrganisationalUnitBE
     * @return IPrivateOrganisationalUnitBE
     * @throws BOException
     */
    public static IPrivateOrganisationalUnitBE create() throws BOException {
        return new OrganisationalUnitBE();
    }
}
