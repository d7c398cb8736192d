/*
 * Dispatch method type that joins its base class and interface, adding nothing.
 */
package com.cytelin.v21.star.domain.dispatchnote;

public class DispatchMethod extends DispatchMethodBase implements IDispatchMethod {

}
