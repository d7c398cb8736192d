// Stand-in for the outside "jack" library: base class of business activities (managers/services).
package com.itellium.jack.bo;

public abstract class ActivityImpl implements Activity
{
    public ActivityImpl() throws BOException
    {
    }
}
