/*
 * Declares no members of its own; it only extends IDbDAO.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;

public interface IPromotionDetailRetailPriceSellingCodeDAO extends IDbDAO
{
}
