/*
 * Dispatch method base; inherits everything from ValidationCodeBase and adds nothing.
 */
package com.cytelin.v21.star.domain.dispatchnote;

import com.cytelin.v21.star.domain.validationcode.ValidationCodeBase;

public class DispatchMethodBase extends ValidationCodeBase {}
