// Stand-in for the outside "jack" library: base class of business activities (managers/services).
package com.itellium.jack.bo;

public abstract class ActivityImpl implements Activity
{
    public ActivityImpl() throws BOException
    {
    }

    /** the logger of the concrete activity class */
    protected org.apache.log4j.Logger getLogger()
    {
        return org.apache.log4j.Logger.getLogger(getClass());
    }
}
