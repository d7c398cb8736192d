/*
 * Concrete cash session entity: adds no members and takes all state and behaviour from
 * CashSessionBase, exposed through ICashSession.
 */
package com.cytelin.v21.star.domain.cashsession;

public class CashSession extends CashSessionBase implements ICashSession
{
}
