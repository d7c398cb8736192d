/*
 * Declares no members, so it behaves as a plain displaytag TableDecorator.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import org.displaytag.decorator.TableDecorator;

public class OrderLineWrapper extends TableDecorator {
}
