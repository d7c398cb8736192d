/*
 * Public cash session operations: create an unsaved session for a store, load one by store and
 * number, and a persist call.
 */
package com.cytelin.v21.star.domain.cashsession;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;

import java.math.BigDecimal;

public interface ICashSessionManager
{
    ICashSession persistSession(ICashSession session) throws BOException;

    ICashSession createNewSession(IOrganisationalUnitBE store, String operatorCode, String tillShortDesc) throws BOException;

    ICashSession getCashSession(IOrganisationalUnitBE store, BigDecimal sessionNumber) throws BOException;
}
