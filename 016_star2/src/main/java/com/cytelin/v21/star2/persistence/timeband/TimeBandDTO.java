/*
 * Holds a TIME_BAND row with the organisational unit it belongs to, start and end times kept as
 * strings, and a report text; each value is set and read back unchanged.
 */
package com.cytelin.v21.star2.persistence.timeband;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

/**
 * A reporting time band of an organisational unit (TIME_BAND).
 */
public class TimeBandDTO extends PersistenceEntity implements ITimeBandDTO
{
    /**
     * Holds the unit object itself as an IOrganisationalUnit reference, not its key.
     */
    private IOrganisationalUnit organisation;
    /**
     * Times are plain strings, and nothing here parses or checks them, or checks that the start
     * lies before the end.
     */
    private String startTime;
    private String endTime;
    private String reportText;

    public String getTableName()
    {
        return "TIME_BAND";
    }

    public IOrganisationalUnit getOrganisation()
    {
        return organisation;
    }

    public void setOrganisation(IOrganisationalUnit organisation)
    {
        this.organisation = organisation;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public void setStartTime(String startTime)
    {
        this.startTime = startTime;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    public String getReportText()
    {
        return reportText;
    }

    public void setReportText(String reportText)
    {
        this.reportText = reportText;
    }
}
