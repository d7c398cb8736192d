/*
 * Empty class joining DenominationBase behaviour to the INewDenomination type.
 */
package com.cytelin.v21.star.domain.currency;

public class NewDenomination extends DenominationBase implements INewDenomination
{
}
