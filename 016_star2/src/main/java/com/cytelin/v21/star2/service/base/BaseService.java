/*
 * Turns a numeric request type and a repository into a concrete monetary movement request for
 * service subclasses. The protected four-argument entry point derives a comment from the
 * repository narrative. It then sends safe repositories to a private factory and all other
 * repositories to the five-argument factory. Each factory picks a class by type code, sets the
 * user, payment medias and comment, and returns it. The two factories accept different codes, so
 * which codes are valid depends on the repository kind, and an unknown code throws
 * IllegalArgumentException.
 */
package com.cytelin.v21.star2.service.base;

import com.cytelin.v21.star2.domain.movementrequest.ActionBankingMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.ActionPendingPickUpMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.CancelDeclarationMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.CancelPendingPickUpMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.CancelSafeDeclarationMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.DeclarationMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.EndedMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.ExchangeMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.FloatMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.HOBankingMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.IMonetaryMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.PayInMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.PayOutMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.PickUpMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.PrepareBankingMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.SaveDeclarationMovementRequest;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.domain.user.IUser;

import java.util.List;

import org.apache.log4j.Logger;

public class BaseService implements IBaseService {

    /**
     * Built per instance from the runtime class, so a subclass such as BankingService logs under
     * its own class name.
     */
    protected Logger log = Logger.getLogger(this.getClass());

    protected IMonetaryMovementRequest createMonetaryMovementRequest(IUser user, IMonetaryRepository monetaryRepository, List<IPaymentMedia> tenders, int requestType) {

        // getNarrative is called even for safe repositories, whose narrative is then discarded; a
        // null repository throws NullPointerException here.
        String comments = monetaryRepository.getNarrative();
        // A null narrative becomes an empty string, so this path never passes a null comment on.
        if (comments == null) {
            comments = "";
        }

        // The check uses the runtime type, so a safe repository passed under the wider
        // IMonetaryRepository type still reaches the safe factory.
        if (monetaryRepository instanceof ISafeMonetaryRepository) {
            comments = ""; // safe movements carry no narrative

            return createSafeMonetaryMovementRequest(user, (ISafeMonetaryRepository) monetaryRepository, tenders, requestType, comments);
        }

        // Overload resolution picks the five-argument factory here, not this method, so there is
        // no recursion.
        return createMonetaryMovementRequest(user, monetaryRepository, tenders, requestType, comments);
    }

    /**
     * Takes a raw List, so the media list is set without element type checks.
     */
    private IMonetaryMovementRequest createSafeMonetaryMovementRequest(IUser user, ISafeMonetaryRepository monetaryRepository, List paymentMedias, int requestType, String comment) {

        IMonetaryMovementRequest movementRequest = null;

        // The safe codes are 3, 5, 6, 8, 9, 10, 11, 12 and 13; for example, code 1 on a safe
        // repository falls to default and throws, even though the general factory accepts it.
        switch (requestType) {
            case 3:
                movementRequest = new PrepareBankingMovementRequest(monetaryRepository);
                break;
            case 5:
                movementRequest = new PayInMovementRequest(monetaryRepository);
                break;
            case 6:
                movementRequest = new PayOutMovementRequest(monetaryRepository);
                break;
            case 8:
                movementRequest = new ExchangeMovementRequest(monetaryRepository);
                break;
            case 9:
                movementRequest = new ActionBankingMovementRequest(monetaryRepository);
                break;
            // Code 10 gives the safe-specific cancel class here, while the general factory maps 10
            // to CancelDeclarationMovementRequest.
            case 10:
                movementRequest = new CancelSafeDeclarationMovementRequest(monetaryRepository);
                break;
            case 11:
                movementRequest = new DeclarationMovementRequest(monetaryRepository);
                break;
            case 12: 
                movementRequest = new HOBankingMovementRequest(monetaryRepository);
                break;
            case 13:
                movementRequest = new SaveDeclarationMovementRequest(monetaryRepository);
                break;
            
            default:
                throw new IllegalArgumentException("Invalid Monetary Movement Type. Type=" + requestType);
        }

        // Because default throws, execution only reaches here after a case assigned a request, so
        // movementRequest is not null.
        movementRequest.setUser(user);
        movementRequest.setPaymentMedias(paymentMedias);
        movementRequest.setComment(comment);

        return movementRequest;
    }

    /**
     * Accepts codes 1, 2, 10, 13, 14, 16 and 17 and does no repository check, so a subclass
     * calling it directly with a safe repository gets the general classes, and code 3 or 12
     * throws.
     */
    protected IMonetaryMovementRequest createMonetaryMovementRequest(IUser user, IMonetaryRepository monetaryRepository, List<IPaymentMedia> paymentMedias, int requestType, String comment) {
        IMonetaryMovementRequest movementRequest = null;

        switch (requestType) {
            case 1:
                movementRequest = new PickUpMovementRequest(monetaryRepository);
                break;
            case 2:
                movementRequest = new FloatMovementRequest(monetaryRepository);
                break;
            case 10:
                movementRequest = new CancelDeclarationMovementRequest(monetaryRepository);
                break;
            // Code 13 maps to the same SaveDeclarationMovementRequest class in both factories.
            case 13:
                movementRequest = new SaveDeclarationMovementRequest(monetaryRepository);
                break;
            case 14:
                movementRequest = new EndedMovementRequest(monetaryRepository);
                break;            
            case 16:
                movementRequest = new ActionPendingPickUpMovementRequest(monetaryRepository);
                break;
            case 17:
                movementRequest = new CancelPendingPickUpMovementRequest(monetaryRepository);
                break;
            
            default:
                throw new IllegalArgumentException("Invalid Monetary Movement Type. Type=" + requestType);
        }

        movementRequest.setUser(user);
        movementRequest.setPaymentMedias(paymentMedias);
        movementRequest.setComment(comment);

        return movementRequest;
    }

}
