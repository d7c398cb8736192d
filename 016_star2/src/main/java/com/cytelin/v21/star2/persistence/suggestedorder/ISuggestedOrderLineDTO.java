/*
 * Declares a suggested order line type with no members.
 */
package com.cytelin.v21.star2.persistence.suggestedorder;

public interface ISuggestedOrderLineDTO
{
}
