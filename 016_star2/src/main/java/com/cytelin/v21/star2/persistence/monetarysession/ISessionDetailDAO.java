/*
 * Data access for session detail rows. Rows are saved and deleted one at a time, and are read per
 * session media either as the detail list or as the quantity recorded for that media type.
 */
package com.cytelin.v21.star2.persistence.monetarysession;

import com.cytelin.v21.star2.domain.monetarysession.details.ISessionDetail;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.persistence.monetarysession.detail.ISessionDetailDTO;

import java.math.BigDecimal;
import java.util.Collection;

import org.springframework.dao.DataAccessException;

public interface ISessionDetailDAO  {
    
    void save(ISessionDetailDTO detail) throws DataAccessException;
    
    BigDecimal getQuantityRecordedForMediaType(ISessionMedia media) throws DataAccessException;

    /**
     * The bounded wildcard lets implementations return a collection of any ISessionDetail subtype.
     */
    Collection<? extends ISessionDetail> getSessionDetails(ISessionMedia media) throws DataAccessException;

    void delete(ISessionDetailDTO detail) throws DataAccessException;

}
