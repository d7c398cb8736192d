/*
 * Dispatch note status that joins its base class and interface, adding nothing.
 */
package com.cytelin.v21.star.domain.dispatchnote;

public class DispatchNoteStatus extends DispatchNoteStatusBase implements IDispatchNoteStatus {

}
