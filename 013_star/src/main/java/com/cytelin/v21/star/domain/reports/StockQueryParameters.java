/*
 * Adds a category and a condition, both free text stored as given, to the filters inherited from
 * BaseReportParameters.
 */
package com.cytelin.v21.star.domain.reports;

/**
 * Filter values of the stock query report.
 */
public class StockQueryParameters extends BaseReportParameters
{
    /**
     * Both read null until their setters are called.
     */
    private String category;
    private String condition;

    public String getCategory()
    {
        return category;
    }

    public void setCategory(String category)
    {
        this.category = category;
    }

    public String getCondition()
    {
        return condition;
    }

    public void setCondition(String condition)
    {
        this.condition = condition;
    }

}
