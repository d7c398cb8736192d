/*
 * Status base; inherits everything from ValidationCodeBase without additions.
 */
package com.cytelin.v21.star.domain.dispatchnote;

import com.cytelin.v21.star.domain.validationcode.ValidationCodeBase;

public class DispatchNoteStatusBase extends ValidationCodeBase {


}
