package com.cytelin.v21.star.maintenance.application.menucard;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

/*
 *     This class hold all information necessary for the search of the products in the Complementary Menu Card tab
 */
public class MenuCardArticleView extends BaseValidatorView
{   
    
    // Search parameters
    protected String department  = "";
    /**
     * Both fields start as empty strings, so the getters return "" rather than null unless a
     * setter is given null.
     */
    protected String article     = "";
    
    public String getArticle()
    {
        return this.article;
    }

    public String getDepartment()
    {
        return this.department;
    }

    public void setArticle(String article)
    {
        this.article = article;
    }

    public void setDepartment(String department)
    {
        this.department  = department;
    }

}
