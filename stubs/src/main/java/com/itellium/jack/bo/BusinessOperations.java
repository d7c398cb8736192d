// Stand-in for the outside "jack" library: marker of the operations a business object offers.
package com.itellium.jack.bo;

public interface BusinessOperations
{
}
