/*
 * Copies media type fields between the edit form and MediaTypeDTO in both directions. The form
 * keeps every value as a string, so each direction converts the number and flag fields.
 */
package com.cytelin.v21.star.maintenance.application.mediatype;

import com.cytelin.v21.star.persistence.mediatype.MediaTypeDTO;

import java.math.BigDecimal;
import java.text.ParseException;

public class MediaTypeUtils
{
    public static void updateViewFromDto(MediaTypeView mediaViewbj, MediaTypeDTO object)
    {		
        mediaViewbj.setName(object.getName());
        mediaViewbj.setDescription(object.getDescription());
        // A null constant becomes the text "null" through string concatenation.
        mediaViewbj.setConstant("" + object.getConstant());
        mediaViewbj.setOpenDrawer(object.getOpenDrawer() ? "true" : "false");
        mediaViewbj.setAllowExchangeIn(object.getAllowExchangeIn() ? "true" : "false");
        mediaViewbj.setAllowExchangeOut(object.getAllowExchangeOut() ? "true" : "false");
        mediaViewbj.setRefundable(object.getRefundable() ? "true" : "false");
        mediaViewbj.setShowExRate(object.getShowExRate() ? "true" : "false");
        mediaViewbj.setDeclarationTypeCode(object.getDeclarationTypeCode());
        mediaViewbj.setDeclarationTypeDesc(object.getDeclarationTypeDesc());
    }		

    public static void updateDtoFromView(MediaTypeDTO object, MediaTypeView mediaViewbj)
    throws ParseException
    {
        object.setName(mediaViewbj.getName());
        object.setDescription(mediaViewbj.getDescription());
        // A null constant throws NullPointerException and non-numeric text throws
        // NumberFormatException; the callers shown do not catch either.
        object.setConstant(new BigDecimal(mediaViewbj.getConstant()));
        // Only the exact text "on", which a checked HTML checkbox sends when it has no value
        // attribute, sets a flag; any other value, including null, gives false.
        object.setOpenDrawer("on".equals(mediaViewbj.getOpenDrawer()));
        object.setAllowExchangeIn("on".equals(mediaViewbj.getAllowExchangeIn()));
        object.setAllowExchangeOut("on".equals(mediaViewbj.getAllowExchangeOut()));
        object.setRefundable("on".equals(mediaViewbj.getRefundable()));
        object.setShowExRate("on".equals(mediaViewbj.getShowExRate()));
        // The description is not copied back; MediaTypeCtrl and MediaTypePopDeclarationTypeCtrl
        // set it together with the declaration type key.
        object.setDeclarationTypeCode(mediaViewbj.getDeclarationTypeCode());
    }

}
