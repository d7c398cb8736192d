/*
 * Empty marker interface tying business objects to the Activity type.
 */
package com.cytelin.v21.star.framework.domain;

import com.itellium.jack.bo.Activity;

public interface IBusinessObject extends Activity{
}
