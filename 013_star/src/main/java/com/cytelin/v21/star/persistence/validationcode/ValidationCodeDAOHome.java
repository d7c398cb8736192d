package com.cytelin.v21.star.persistence.validationcode;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class ValidationCodeDAOHome {

        /**
         * Fetches an instance of the current IValidationCodeDAO implementation
         * @return instance of IValidationCodeDAO implementation
         */
        public static IValidationCodeDAO create()  {
            DomainFactory.getInstance();
            return (IValidationCodeDAO) DomainFactory.getInstance(IValidationCodeDAO.class);
        }

}
