/*
 * Holds a from and a to repository for the non-safe movement requests. The two-argument
 * constructor fills both through setMonetaryRepository. The package-private one-argument
 * constructor fills neither, so any subclass that uses it must call a setter afterwards.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;

public class MonetaryMovementRequest extends MonetaryMovementRequestBase {


    private IMonetaryRepository monetaryRepositoryFrom;
    private IMonetaryRepository monetaryRepositoryTo;


    public MonetaryMovementRequest(IMonetaryRepository monetaryRepositoryFrom, IMonetaryRepository monetaryRepositoryTo){
        setMonetaryRepository(monetaryRepositoryFrom, monetaryRepositoryTo);
    }

    /**
     * Its argument is not stored; PickUpMovementRequest and the two pending pick-up classes store
     * it themselves through setMonetaryRepositoryFrom.
     */
    MonetaryMovementRequest(IMonetaryRepository monetaryRepository){
    }

    /**
     * Each argument is stored as given, null included, from side first.
     */
    public void setMonetaryRepository(IMonetaryRepository monetaryRepositoryFrom, IMonetaryRepository monetaryRepositoryTo){
        setMonetaryRepositoryFrom(monetaryRepositoryFrom);
        setMonetaryRepositoryTo(monetaryRepositoryTo);
    }

    public IMonetaryRepository getMonetaryRepositoryFrom() {
        return monetaryRepositoryFrom;
    }

    public void setMonetaryRepositoryFrom(IMonetaryRepository monetaryRepositoryFrom) {
        this.monetaryRepositoryFrom = monetaryRepositoryFrom;
    }

    public IMonetaryRepository getMonetaryRepositoryTo() {
        return monetaryRepositoryTo;
    }

    public void setMonetaryRepositoryTo(IMonetaryRepository monetaryRepositoryTo) {
        this.monetaryRepositoryTo = monetaryRepositoryTo;
    }


}
