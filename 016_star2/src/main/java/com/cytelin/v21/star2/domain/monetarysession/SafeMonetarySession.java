/*
 * Specialises the session for a safe. The repository is looked up as a safe repository and also
 * returned from getMonetaryRepository, so inherited code that reads the repository uses the safe.
 * The value sign follows the safe's own rules, and new request events depend on finding the safe
 * repository rather than on an attached movement. Sub-sections of the safe are turned into
 * sessions through the session service.
 */
package com.cytelin.v21.star2.domain.monetarysession;

import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.movementrequest.IFloatMovementRequest;
import com.cytelin.v21.star2.domain.movementrequest.SessionEventFactory;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepository;
import com.cytelin.v21.star2.domain.repository.IMonetaryRepositoryManager;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.monetarysession.ISafeMonetarySessionPI;
import com.cytelin.v21.star2.persistence.repository.ISafeMonetaryRepositoryPI;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A monetary session that is held in a safe
 */
public class SafeMonetarySession extends MonetarySession implements ISafeMonetarySession, ISafeMonetarySessionPI {

    public int getValueSign() {
        int direction = 0;

        if (log.isDebugEnabled()) {
            if (getMonetaryMovement() instanceof IFloatMovementRequest) {
                log.debug("!!! Monetary Repository To=" + ((IFloatMovementRequest) getMonetaryMovement()).getMonetaryRepositoryTo());
            }
            log.debug("!!! Monetary Repository=" + getSafeMonetaryRepository());
        }

        int eventType = getMonetaryMovement().getType();

        // Types 1 and 7 give +1. Type 2 gives +1 when the float movement has no source repository
        // and -1 when it has one. Type 15, and any type not listed, gives 0. Type 2 needs a float
        // movement request, because it is cast to one.
        switch (eventType) {
            case 1:
                direction = 1;
                break;
            case 2:
                if (((IFloatMovementRequest) getMonetaryMovement()).getMonetaryRepositoryFrom() == null) {
                    direction = 1;
                } else {
                    direction = -1;
                }
                break;
            case 7:
                direction = 1;
                break;
            case 15:
                direction = 0;
                break;
        }
        return direction;
    }

    public ISafeMonetaryRepository getSafeMonetaryRepository() {
        ISafeMonetaryRepositoryPI monetaryRepository =
            (ISafeMonetaryRepositoryPI) getMonetaryRepositoryPI();

        if (monetaryRepository == null) {
            IMonetaryRepositoryManager reposManager =
                (IMonetaryRepositoryManager) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryManager.class);

            // Without a store nothing is looked up or cached, so a later call tries again.
            if (getStore() == null) return null;

            String name;
            // The repository is named by operator code when the session is operator accountable,
            // otherwise by till short description, as in the parent class.
            if (isOperatorAccountable() == true) {
                name = getOperatorCode();
            } else {
                name = getTillShortDesc();
            }
            monetaryRepository = (ISafeMonetaryRepositoryPI) reposManager.getSafeRepositoryByName(
                getOrgUnit(),
                name);
            // Cached in the record so later calls, including the inherited ones, skip the manager.
            setMonetaryRepositoryPI(monetaryRepository);
        }

        return (ISafeMonetaryRepository) monetaryRepository;
    }

    public IMonetaryRepository getMonetaryRepository() {
        return getSafeMonetaryRepository();
    }

    /**
     * Makes the inherited reconcile filters treat medias that auto-reconcile in a safe as
     * automatic.
     */
    public boolean isSafeMonetarySession() {
        return true;
    }

    protected Collection<ISessionEvent> getNewRequestEvents() {
        setNewRequestEvents(new ArrayList<ISessionEvent>());
        // Unlike the parent, events are made whenever the safe repository is found, whether or not
        // a movement is attached.
        if (getSafeMonetaryRepository() != null) {
            setNewRequestEvents((Collection<ISessionEvent>) SessionEventFactory.createMovementRequestEvents(this));
        }
        return newRequestEvents;
    }

    public List<ISafeMonetarySession> getSafeSections() {
        IMonetaryRepositoryManager reposManager =
            (IMonetaryRepositoryManager) ObjectFactory.getInstance().getInstance(IMonetaryRepositoryManager.class);
        IMonetarySessionService sessionService =
            (IMonetarySessionService) ObjectFactory.getInstance().getInstance(IMonetarySessionService.class);

        List<ISafeMonetaryRepository> reposList =
            reposManager.fetchSafeSubSections(
                getOrgUnit(),
                getSafeMonetaryRepository());

        List<ISafeMonetarySession> sessions = new ArrayList<ISafeMonetarySession>();
        // One session per sub-section, in the order the manager returns them.
        for (ISafeMonetaryRepository safeRepos : reposList) {
            sessions.add(sessionService.getSafeSession(getOrgUnit(), safeRepos));
        }

        return sessions;
    }

    public List<ISessionEvent> getSafeBalanceEvents() {
        // Event types requested from the manager; H and P, which the parent's media totals use,
        // are not in this list.
        List balanceEvents = new ArrayList();
        balanceEvents.add("F");
        balanceEvents.add("T");
        balanceEvents.add("I");
        balanceEvents.add("W");
        balanceEvents.add("B");
        IMonetarySessionManager monetarySessionManager = (IMonetarySessionManager)
            ObjectFactory.getInstance().getInstance(IMonetarySessionManager.class);
        return monetarySessionManager.getSessionEventsByType(this, balanceEvents);
    }
}
