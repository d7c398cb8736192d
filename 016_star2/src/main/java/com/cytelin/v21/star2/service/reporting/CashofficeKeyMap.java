package com.cytelin.v21.star2.service.reporting;

import com.cytelin.v21.star2.service.reporting.ICashOfficeAuditService.KeyType;

import java.util.HashMap;

/**
 * The criteria for session activity report only stores keys for values and when
 * the report is rerun from a report history that stores keys we have to look up
 * the description associated with the key with a call to the server.  The key
 * values are collected here so that all descriptions can be fetched in one call.
 * 
 */
public class
        CashofficeKeyMap
{
    private HashMap<KeyType, String> keys;

    public CashofficeKeyMap()
    {
        keys = new HashMap<KeyType, String>();
    }

    public boolean notEmpty()
    {
        return ( keys != null && !keys.isEmpty() );
    }

    public boolean containsKeyOfType( KeyType type )
    {
        return keys.containsKey( type );
    }

    public String get( KeyType type )
    {
        return keys.get( type );
    }

    public void put( KeyType type, String key )
    {
        // Null, empty and whitespace-only keys are dropped, so notEmpty and containsKeyOfType see
        // only usable keys. A second put for the same type replaces the first.
        if ( key != null && key.trim().length() > 0  ) {
            keys.put( type, key );
        }
    }

}
