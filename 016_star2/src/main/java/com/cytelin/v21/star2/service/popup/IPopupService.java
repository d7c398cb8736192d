/*
 * Contract shared by popup services: describe one code, or search by text.
 */
package com.cytelin.v21.star2.service.popup;

import java.util.List;

public interface IPopupService<X extends PopupData> {

  String findDescription(String code, String context);

  List<X> search(String text, String context);

}
