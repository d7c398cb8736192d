/*
 * Form bean behind a three-level product group drill-down. It holds a collection of group
 * displayers per level, a level counter that the navigation methods move, a format constant, and
 * the names chosen at the first two levels. The level-name setters take group codes and store the
 * matching names found through findGroupName, so the level collections must be set before those
 * setters are called. getCurrentPosition builds the HTML-escaped breadcrumb from the counter and
 * the two names.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

import com.itellium.jack.util.StringUtils;
import com.cytelin.v21.star.framework.application.BaseFindView;

import java.util.Collection;
import java.util.Iterator;

/**
 * Form bean for the quick entry product group find page.
 */
public class ProductGroupFindView extends BaseFindView
{

    public static final int FIRST_LEVEL = 1;
    public static final int SECOND_LEVEL = 2;
    public static final int THIRD_LEVEL = 3;
    public static final String NAVIGATION_BACK = "back";

    /**
     * PopulateSearchResultsCtrl copies this value onto every result row whenever this view is in
     * the session.
     */
    private int formatConstant = 0;
    /**
     * The level starts at 0, not FIRST_LEVEL, until it is set or incremented.
     */
    public int level;
    /**
     * The position is kept between calls: at any level other than 1 to 3, getCurrentPosition
     * returns the last breadcrumb built, or this initial text if none has been built yet.
     */
    private String currentPosition = "UNSET!!!";

    private Collection firstLevel;
    private Collection secondLevel;
    private Collection thirdLevel;

    private String levelOneName;
    private String levelTwoName;

    public Collection getFirstLevel()
    {
        return firstLevel;
    }

    public void setFirstLevel(final Collection pFirstLevel)
    {
        firstLevel = pFirstLevel;
    }

    public Collection getSecondLevel()
    {
        return secondLevel;
    }

    public void setSecondLevel(final Collection pSecondLevel)
    {
        secondLevel = pSecondLevel;
    }

    public Collection getThirdLevel()
    {
        return thirdLevel;
    }

    public void setThirdLevel(final Collection pThirdLevel)
    {
        thirdLevel = pThirdLevel;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void incrementLevel()
    {
        level++;
    }

    public void decrementLevel()
    {
        level--;
    }

    /**
     * This steps the level back before choosing, so it changes state. From level 3 it returns the
     * second level's collection; from 2, or any other level, it returns the first.
     */
    public Collection getPreviousCollection()
    {
        decrementLevel();
        if (level == SECOND_LEVEL)
        {
            return secondLevel;
        }
        else
        {
            return firstLevel;
        }
    }

    public int getFormatConstant()
    {
        return formatConstant;
    }

    public String getCurrentPosition()
    {
        // Level 1 yields an empty string. Level 2 yields the first name. Level 3 yields both names
        // joined, for example "Food" and "Dairy" give "Food > Dairy" before escaping.
        if (level == FIRST_LEVEL)
        {
            return "";
        }

        if (level == SECOND_LEVEL)
        {
            currentPosition = levelOneName;
        }
        else if (level == THIRD_LEVEL)
        {
            currentPosition = levelOneName + " > " + levelTwoName;
        }

        return StringUtils.getHtmlSafe(currentPosition);
    }

    public String getLevelOneName()
    {
        return levelOneName;
    }

    public String getLevelTwoName()
    {
        return levelTwoName;
    }

    public void setFormatConstant(final int pFormatConstant)
    {
        formatConstant = pFormatConstant;
    }

    public void setLevelOneName(final String pLevelOneName)
    {
        // The stored value is the resolved name, not the code: a blank code gives "" and an
        // unknown code gives null.
        levelOneName = findGroupName( pLevelOneName );
    }

    public void setLevelTwoName(final String pLevelTwoName)
    {
        levelTwoName = findGroupName( pLevelTwoName );
    }

    /**
     * The levels are searched first to third, and the first level holding the code wins. Null or
     * blank codes short-circuit to "", while a code that is not found returns null.
     */
    public String findGroupName(String code)
    {
        String returnValue = null;

        if (code == null || code.trim().equals("")) { return ""; }

        if (firstLevel != null)
        {
            returnValue =  findGroupName(code, firstLevel);
        }

        if (secondLevel != null && returnValue == null)
        {
            returnValue = findGroupName(code, secondLevel);
        }

        if (thirdLevel != null && returnValue == null)
        {
            returnValue = findGroupName(code, thirdLevel);
        }

        return returnValue;
    }

    private String findGroupName (String code, Collection groups)
    {
        String retValue = null;
        Iterator it = groups.iterator();
        EntryBarProductGroupDisplayer disp;
        while (it.hasNext())
        {
            disp = (EntryBarProductGroupDisplayer) it.next();
            // Unlike the result-page lookup, this match is exact: case-sensitive and with no
            // trimming.
            if (disp.getProductGroupDTO().getCode().equals(code))
            {
                retValue = disp.getProductGroupDTO().getName();
                break;
            }
        }

        return retValue;
    }
}
