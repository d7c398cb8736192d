package com.cytelin.v21.star.domain.price;

public class NewPriceControlManagerHome {

    /**
     * Static factory method hiding actual implementation
     */
    public static final INewPriceControlManager create() {
        // Each call returns a new manager, and with it a new DAO.
        return new NewPriceControlManager();
    }
}
