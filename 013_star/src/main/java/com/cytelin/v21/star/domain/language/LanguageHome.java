package com.cytelin.v21.star.domain.language;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * LanguageHome Class to return instance of Language business object
 */

public class LanguageHome
{
    /**
     * Creates a new Language on every call; nothing is cached or shared.
     */
    public static ILanguage create() throws BOException, RemoteException
    {
        return new Language();
    }
}
