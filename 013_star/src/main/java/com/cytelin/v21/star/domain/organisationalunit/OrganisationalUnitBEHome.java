/*
 * Gives callers an IOrganisationalUnitBE by asking the shared ObjectFactory with
 * OrganisationalUnitBE.class as the second argument, then casting the result.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class OrganisationalUnitBEHome {

    public static IOrganisationalUnitBE create() {
        return (IOrganisationalUnitBE) ObjectFactory.getInstance().getInstance(
                IOrganisationalUnitBE.class, OrganisationalUnitBE.class);
    }
}
