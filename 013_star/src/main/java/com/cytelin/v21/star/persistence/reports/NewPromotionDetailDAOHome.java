/*
 * Returns whatever implementation DomainFactory has registered for INewPromotionDetailDAO, cast to
 * that interface; unlike the other homes, it declares no checked exception.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class NewPromotionDetailDAOHome {

    public static INewPromotionDetailDAO create() {

        INewPromotionDetailDAO newPromotionDetailDAO = (INewPromotionDetailDAO)DomainFactory.getInstance().getInstance(INewPromotionDetailDAO.class);

        return newPromotionDetailDAO;
    }

}
