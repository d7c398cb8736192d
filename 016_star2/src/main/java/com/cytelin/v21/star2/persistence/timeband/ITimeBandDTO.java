package com.cytelin.v21.star2.persistence.timeband;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

/**
 * A time band of one organisational unit, bounded by start and end times held as 24-hour text such
 * as 14:30. It extends both IPersistenceEntity and IPersistenceInfo. Times are kept as plain
 * strings, so this type itself checks no format and no start-before-end order.
 */
public interface ITimeBandDTO extends IPersistenceEntity, IPersistenceInfo
{
    /**
     * Returns the parent organisational unit (usually an IStoreDTO)
     *
     * @return IOrganisationalUnit parent organisational unit.
     */
    IOrganisationalUnit getOrganisation();

    /**
     * Sets the parent organisational unit (usually an IstoreDTO)
     *
     * @param organisation an organisational unit.
     */
    void setOrganisation(IOrganisationalUnit organisation);

    /**
     * Returns the start time for the time band
     *
     * @return String start time
     */
    String getStartTime();

    /**
     * Sets the start time for this time band
     *
     * @param startTime start time in 24hr  format, i.e. 14:30
     */
    void setStartTime(String startTime);

    /**
     * Returns the end time for this time band
     *
     * @return String end time
     */
    String getEndTime();

    /**
     * Sets the end time for this time band
     *
     * @param endTime end time in 24hr format, i.e. 14:30
     */
    void setEndTime(String endTime);

    /**
     * Returns the report text associated with time band.  This is usually used for a report description of time band.
     *
     * @return String report text
     */
    String getReportText();

    /**
     * Sets the report text for time band.  The is usually used for a report description of time band.
     *
     * @param reportText report text
     */
    void setReportText(String reportText);
}
