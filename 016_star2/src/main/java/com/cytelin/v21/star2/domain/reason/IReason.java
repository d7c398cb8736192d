/*
 * Domain contract for a reason, adding access to its actions for an organisational unit and to its
 * child reasons. It also holds integer constants for particular reason types, which as interface
 * fields are public, static and final.
 */
package com.cytelin.v21.star2.domain.reason;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.persistence.reason.IReasonDTO;

import java.util.Collection;
import java.util.List;

public interface IReason extends IReasonDTO
{

    List<IReasonAction> getReasonActions(IOrganisationalUnit company);

    Collection<IReason> getChildren();

    static final int REASON_TYPE_PAYIN = 5;

    static final int REASON_TYPE_PAYOUT = 6;

    public static final int REASON_TYPE_CO_TENDER_EXCHANGE = 23;

    public static final int REASON_TYPE_CO_TENDER_TRANSFER = 62;
}
