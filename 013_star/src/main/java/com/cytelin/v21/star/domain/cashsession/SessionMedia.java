package com.cytelin.v21.star.domain.cashsession;

/**
 * CashSession domain business object
 */
public class SessionMedia extends SessionMediaBase implements ISessionMedia
{

}
