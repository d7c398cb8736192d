// Stand-in for the outside "jack" library: base class of business entities.
package com.itellium.jack.bo;

public class EntityImpl implements Entity
{
    public EntityImpl() throws BOException
    {
    }
}
