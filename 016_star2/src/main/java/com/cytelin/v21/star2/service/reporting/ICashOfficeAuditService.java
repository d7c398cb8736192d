/*
 * Declares the lookup that turns cash-office report keys, tagged by kind, into their descriptions.
 */
package com.cytelin.v21.star2.service.reporting;

import java.util.Map;

public interface ICashOfficeAuditService
{

    public enum KeyType
    {
        TILL, SESSION_EVENT_TYPE, REASON_TYPE, REASON
    };

    public Map<KeyType, String> getDescriptionsGivenKeys( String orgucode, CashofficeKeyMap keys );
}
