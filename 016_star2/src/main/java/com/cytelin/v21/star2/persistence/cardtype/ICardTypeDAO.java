/*
 * Read contract for card types, returned as an untyped Collection.
 */
package com.cytelin.v21.star2.persistence.cardtype;

import java.util.Collection;

public interface ICardTypeDAO
{
    Collection getCardTypes();
}
