/*
 * Displaytag decorator whose one property, nullValue, yields null for each row.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import org.displaytag.decorator.TableDecorator;

public class ProductStopBarcodeFindWrapper extends TableDecorator {
    public String getNullValue() {
        return null;
    }
}
