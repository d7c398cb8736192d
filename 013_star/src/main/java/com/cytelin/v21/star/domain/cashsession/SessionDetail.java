/*
 * Concrete session detail entity with no members beyond SessionDetailBase.
 */
package com.cytelin.v21.star.domain.cashsession;

public class SessionDetail extends SessionDetailBase implements ISessionDetail
{
}
