package com.cytelin.v21.star.domain.hhtpriceaudit;

/**
 * Creates the hand-held price audit look-up.
 */
public class HHTPriceAuditHome {

    public static IHHTPriceAudit create() {
        return new HHTPriceAudit();
    }
}
