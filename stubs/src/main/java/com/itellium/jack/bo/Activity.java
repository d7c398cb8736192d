// Stand-in for the outside "jack" library: marker of a business activity (a manager/service).
package com.itellium.jack.bo;

public interface Activity extends BusinessOperations
{
}
