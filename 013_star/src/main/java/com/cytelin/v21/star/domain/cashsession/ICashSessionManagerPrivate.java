/*
 * Package-internal manager operations that the entities use for lazy loading of events, media,
 * details and status text.
 */
package com.cytelin.v21.star.domain.cashsession;

import com.itellium.jack.bo.BOException;

import java.util.Collection;

public interface ICashSessionManagerPrivate extends ICashSessionManager
{
    Collection getSessionEvents(ICashSession session) throws BOException;

    Collection getEventMedia(ISessionEvent event) throws BOException;

    Collection getMediaDetails(ISessionMedia media) throws BOException;

    String getSessionStatusDescription(int statusCode) throws BOException;
}
