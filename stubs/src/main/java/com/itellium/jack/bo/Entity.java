// Stand-in for the outside "jack" library: marker of a business entity.
package com.itellium.jack.bo;

public interface Entity
{
}
