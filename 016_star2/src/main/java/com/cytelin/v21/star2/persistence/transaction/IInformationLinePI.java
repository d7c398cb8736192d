/*
 * Marker subtype of IInformationLineDTO that adds no members; InformationLineDTO implements it.
 */
package com.cytelin.v21.star2.persistence.transaction;

public interface IInformationLinePI extends IInformationLineDTO
{
}
