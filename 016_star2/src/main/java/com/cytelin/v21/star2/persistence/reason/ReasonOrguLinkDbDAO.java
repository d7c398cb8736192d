/*
 * Runs the "ReasonOrguLink." SQL map statements. findByReason looks link rows up by a reason's
 * primary key. save picks insert, update or delete for one link from its persisted, modified and
 * deleted flags, and passes the parent reason along for insert and update.
 */
package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.dao.exception.PersistenceException;

import java.util.Collection;
import java.util.HashMap;

public class ReasonOrguLinkDbDAO extends BaseFactoryAwareSqlMapClientDao implements IReasonOrguLinkDAO {


    public final static String NAMESPACE = "ReasonOrguLink.";

    private static final String FIND_BY_REASON = NAMESPACE + "findByReason";
    static final String UDPATE_REASON_ORGU_LINK = NAMESPACE + "updateReasonOrguLink";
    static final String INSERT_REASON_ORGU_LINK = NAMESPACE + "insertReasonOrguLink";
    static final String DELETE_REASON_ORGU_LINK = NAMESPACE + "deleteReasonOrguLink";

    public Collection<IReasonOrguLinkPI> findByReason(IReasonPI reason) {
        HashMap params = new HashMap();
        // Only the reason's primary key is sent, under the parameter name "reason".
        params.put("reason", reason.getPrimaryKey());
        return queryForList(FIND_BY_REASON, params);
    }

    public void save(IReasonPI parent, IReasonOrguLinkPI reasonOrguLink) throws PersistenceException {
        // The branches are checked in order. A persisted link that is both modified and deleted is
        // updated, not deleted. One that is neither modified nor deleted is left alone. Any link
        // not yet persisted is inserted, whatever its deleted flag.
        if (reasonOrguLink.isPersisted()) {
            if (reasonOrguLink.isModified()) {
                update(UDPATE_REASON_ORGU_LINK, reasonOrguLink, parent);
            } else if (reasonOrguLink.isDeleted()) {
                delete(DELETE_REASON_ORGU_LINK, reasonOrguLink);
            }
        } else {
            insert(INSERT_REASON_ORGU_LINK, reasonOrguLink, parent);
        }
    }

    /**
     * Deletes without checking the link's flags, unlike save.
     */
    public void delete(IReasonOrguLinkPI reasonOrguLink) throws PersistenceException {
        delete(DELETE_REASON_ORGU_LINK, reasonOrguLink);
    }

}
