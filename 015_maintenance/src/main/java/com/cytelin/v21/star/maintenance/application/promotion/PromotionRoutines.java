/*
 * Static helpers that copy promotion data between the text-based form views and PromotionDTO, in
 * both directions. The class also looks up a product/organisational-unit link and clears the
 * promotion session keys. The store...InDTO methods turn view strings into typed values: dates are
 * parsed through Dates with the request, keys become SimplePrimaryKey and amounts become
 * BigDecimal. The storeDTOIn... methods format DTO values back into strings. Both
 * storeViewInDTOGeneral and storeFindViewInDTOGeneral write the start and end date-times, so when
 * both run on one DTO, the one called last decides those values. The class holds no fields of its
 * own.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

public class PromotionRoutines
{

  //********************************************************************************
  //*
  //* method name:  storeViewInDTOGeneral
  //* purpose:      populate "promotions" fields for form submit
  //* arguments:
  //*               dto
  //*                 type: PromotionDTO
  //*                 desc: promotion DTO holding values
  //*               view
  //*                 type: PromotionView
  //*                 desc: promotion view the information will be pulled out of
  //*               request
  //*                 type: HttpServletRequest
  //*                 desc: client request
  //*
  //**********

  public static void storeViewInDTOGeneral(PromotionDTO dto, PromotionView view, HttpServletRequest request)
      throws java.text.ParseException
  {
    // Copies form text into the DTO field by field. For each optional field, a null or empty
    // string becomes null in the DTO, so clearing a form field clears the stored value rather than
    // keeping the old one.
    dto.setDescription(view.getDescription());
    // Dates are parsed date-only through Dates with the request. Text it cannot parse ends the
    // method with ParseException, and any fields set before that point have already been changed
    // in the DTO.
    if (view.getCreatedDateTime() != null && !view.getCreatedDateTime().equals(""))
    {
      dto.setCreatedDateTime(Dates.parseDateOnly(request, view.getCreatedDateTime()));
    }
    else
    {
      dto.setCreatedDateTime(null);
    }
    if (view.getModifiedDateTime() != null && !view.getModifiedDateTime().equals(""))
    {
      dto.setModifiedDateTime(Dates.parseDateOnly(request, view.getModifiedDateTime()));
    }
    else
    {
      dto.setModifiedDateTime(null);
    }
    dto.setReceiptText(view.getReceiptText());
    if (view.getValcId() != null && !view.getValcId().equals(""))
    {
      // The key is built straight from the form text, e.g. the string "42" gives new
      // SimplePrimaryKey("42").
      dto.setValcId(new SimplePrimaryKey(view.getValcId().toString()));
    }
    else
    {
      dto.setValcId(null);
    }
    // The start keeps whatever time of day parseDateOnly yields. The end below is moved to the
    // time of day of Dates.infinity(), so the last day is covered up to that time.
    if (view.getStartDateTime() != null && !view.getStartDateTime().equals(""))
    {
      Calendar cal = Calendar.getInstance();
      cal.setTime(Dates.parseDateOnly(request, view.getStartDateTime()));
      dto.setStartDateTime(Dates.parseDateOnly(request, view.getStartDateTime()));
    }
    else
    {
      dto.setStartDateTime(null);
    }
    if (view.getEndDateTime() != null && !view.getEndDateTime().equals(""))
    {
      // end date takes the time of day from Dates.infinity()
      Date dt = Dates.parseDateOnly(request, view.getEndDateTime());
      // Only hour, minute and second are copied from Dates.infinity() onto the parsed day, so
      // milliseconds stay as parsed.
      Calendar cal = Calendar.getInstance();
      cal.setTime(dt);
      Calendar cTime = Calendar.getInstance();
      cTime.setTime(Dates.infinity());
      cal.set(Calendar.HOUR_OF_DAY, cTime.get(Calendar.HOUR_OF_DAY));
      cal.set(Calendar.MINUTE, cTime.get(Calendar.MINUTE));
      cal.set(Calendar.SECOND, cTime.get(Calendar.SECOND));
      dto.setEndDateTime(cal.getTime());
    }
    else
    {
      dto.setEndDateTime(null);
    }

    if (view.getReducedPrice() != null && !view.getReducedPrice().equals(""))
    {
      // new BigDecimal accepts text such as "1.99". Non-numeric text throws NumberFormatException
      // out of this method, whereas limit quantity below falls back to null.
      dto.setReducedPrice(new java.math.BigDecimal(view.getReducedPrice()));
    }
    else
    {
      dto.setReducedPrice(null);
    }
    if (view.getLimitQuantity() != null && !view.getLimitQuantity().equals(""))
    {
      try
      {

        // Bad quantity text such as "abc" is swallowed and the limit becomes null, the same result
        // as leaving the field blank.
        dto.setLimitQuantity(new java.math.BigDecimal(view.getLimitQuantity()));
      }
      catch (NumberFormatException nfe)
      {
        // ignore error, just set to null
        dto.setLimitQuantity(null);

      }
    }
    else
    {
      dto.setLimitQuantity(null);
    }
    // Checkbox rule: a missing parameter gives false, and only the text "on" in any letter case
    // gives true. So "ON" and "On" give true, and any other non-null text gives false. The seven
    // day flags and price override below follow the same rule.
    if (view.getPromMaximise() == null)
    {
      dto.setPromMaximise(false);
    }
    else
    {
      dto.setPromMaximise(view.getPromMaximise().toLowerCase().equals("on") ? true : false);
    }
    if (view.getDay1() == null)
    {
      dto.setDay1(false);
    }
    else
    {
      dto.setDay1(view.getDay1().toLowerCase().equals("on") ? true : false);
    }
    if (view.getDay2() == null)
    {
      dto.setDay2(false);
    }
    else
    {
      dto.setDay2(view.getDay2().toLowerCase().equals("on") ? true : false);
    }
    if (view.getDay3() == null)
    {
      dto.setDay3(false);
    }
    else
    {
      dto.setDay3(view.getDay3().toLowerCase().equals("on") ? true : false);
    }
    if (view.getDay4() == null)
    {
      dto.setDay4(false);
    }
    else
    {
      dto.setDay4(view.getDay4().toLowerCase().equals("on") ? true : false);
    }
    if (view.getDay5() == null)
    {
      dto.setDay5(false);
    }
    else
    {
      dto.setDay5(view.getDay5().toLowerCase().equals("on") ? true : false);
    }
    if (view.getDay6() == null)
    {
      dto.setDay6(false);
    }
    else
    {
      dto.setDay6(view.getDay6().toLowerCase().equals("on") ? true : false);
    }
    if (view.getDay7() == null)
    {
      dto.setDay7(false);
    }
    else
    {
      dto.setDay7(view.getDay7().toLowerCase().equals("on") ? true : false);
    }
    if (view.getCampaignId() != null && !view.getCampaignId().equals(""))
    {
      dto.setCampaignId(new SimplePrimaryKey(view.getCampaignId().toString()));
    }
    else
    {
      dto.setCampaignId(null);
    }
    if (view.getUserId() != null && !view.getUserId().equals(""))
    {
      dto.setUserId(new SimplePrimaryKey(view.getUserId().toString()));
    }
    else
    {
      dto.setUserId(null);
    }
    // This only ever clears the authorised date. A non-empty form value is not parsed, so the DTO
    // keeps whatever authorised date it already held.
    if (view.getAuthorisedDateTime() == null || view.getAuthorisedDateTime().equals(""))
    {
      dto.setAuthorisedDateTime(null);
    }
    if (view.getPriceOverride() == null)
    {
      dto.setPriceOverride(false);
    }
    else
    {
      dto.setPriceOverride(view.getPriceOverride().toLowerCase().equals("on") ? true : false);
    }
    if (view.getOrguIdCreatedAt() != null && !view.getOrguIdCreatedAt().equals(""))
    {
      dto.setOrguIdCreatedAt(new SimplePrimaryKey(view.getOrguIdCreatedAt().toString()));
    }
    else
    {
      dto.setOrguIdCreatedAt(null);
    }
    if (view.getValcIdCategory() != null && !view.getValcIdCategory().equals(""))
    {
      dto.setValcIdCategory(new SimplePrimaryKey(view.getValcIdCategory().toString()));
    }
    else
    {
      dto.setValcIdCategory(null);
    }
    if (view.getProductKey() != null && !view.getProductKey().equals(""))
    {
      dto.setProductKey(new SimplePrimaryKey(view.getProductKey().toString()));
    }
    else
    {
      dto.setProductKey(null);

    }
    // Price follows the same parse rule as reduced price: non-numeric text throws
    // NumberFormatException.
    if (view.getPrice() != null && !view.getPrice().equals(""))
    {
      dto.setPrice(new java.math.BigDecimal(view.getPrice()));
    }
    else
    {
      dto.setPrice(null);
    }
  }

  //********************************************************************************
  //*
  //* method name:  storeFindViewInDTOGeneral
  //* purpose:      populate "promotions" fields for form submit
  //* arguments:
  //*               dto
  //*                 type: PromotionDTO
  //*                 desc: promotion DTO holding values
  //*               view
  //*                 type: PromotionView
  //*                 desc: promotion view the information will be pulled out of
  //*               request
  //*                 type: HttpServletRequest
  //*                 desc: client request
  //*
  //**********

  public static void storeFindViewInDTOGeneral(PromotionDTO dto, PromotionView view, HttpServletRequest request)
      throws java.text.ParseException
  {
    // Rebuilds start and end as full date-times. The day comes from the date field, and hour,
    // minute and second come from the separate HH:MM time field, e.g. time "14:30" gives 14:30:00
    // on the parsed day. These values replace any date-only start or end written by
    // storeViewInDTOGeneral.
    if (view.getStartDateTime() != null && !view.getStartDateTime().equals(""))
    {
      Calendar dCal = Calendar.getInstance();
      dCal.setTime(Dates.parseDateOnly(request, view.getStartDateTime()));
      Calendar cTime = Calendar.getInstance();
      cTime.setTime(Dates.parseTimeHHMM(request, view.getStartTime()));
      dCal.set(Calendar.HOUR_OF_DAY, cTime.get(Calendar.HOUR_OF_DAY));
      dCal.set(Calendar.MINUTE, cTime.get(Calendar.MINUTE));
      dCal.set(Calendar.SECOND, cTime.get(Calendar.SECOND));
      dto.setStartDateTime(dCal.getTime());
    }
    else
    {
      dto.setStartDateTime(null);
    }
    if (view.getEndDateTime() != null && !view.getEndDateTime().equals(""))
    {
      Calendar dCal = Calendar.getInstance();
      dCal.setTime(Dates.parseDateOnly(request, view.getEndDateTime()));
      Calendar cTime = Calendar.getInstance();
      cTime.setTime(Dates.parseTimeHHMM(request, view.getEndTime()));
      dCal.set(Calendar.HOUR_OF_DAY, cTime.get(Calendar.HOUR_OF_DAY));
      dCal.set(Calendar.MINUTE, cTime.get(Calendar.MINUTE));
      dCal.set(Calendar.SECOND, cTime.get(Calendar.SECOND));
      dto.setEndDateTime(dCal.getTime());
    }
    else
    {
      dto.setEndDateTime(null);
    }
    // The times are also kept in their own DTO fields, which storeDTOInView and the find-view
    // methods read back through Dates.displayTime.
    if (view.getStartTime() != null && !view.getStartTime().equals(""))
    {
      dto.setStartTime(Dates.parseTimeHHMM(request, view.getStartTime()));
    }
    else
    {
      dto.setStartTime(null);
    }
    if (view.getEndTime() != null && !view.getEndTime().equals(""))
    {
      dto.setEndTime(Dates.parseTimeHHMM(request, view.getEndTime()));
    }
    else
    {
      dto.setEndTime(null);
    }

  }

  //********************************************************************************
  //*
  //* method name:  storeDTOInView
  //*
  //* purpose:      populate view with information from dto fields
  //*
  //* arguments:
  //*               dto
  //*                 type: PromotionDTO
  //*                 desc: promotion dto the information will be pulled out of
  //*               view
  //*                 type: PromotionView
  //*                 desc: promotion view to populate
  //*               request
  //*                 type: HttpServletRequest
  //*                 desc: http servlet request
  //*
  //**********
  public static void storeDTOInView(PromotionDTO dto, PromotionView view, HttpServletRequest request)
  {
    // Reverse of storeViewInDTOGeneral: null DTO values become null view strings, dates are shown
    // date-only, and keys are shown through toString. Unlike that method, it also fills code,
    // start and end times, and the authorised flag.
    view.setCode(dto.getCode());
    view.setDescription(dto.getDescription());

    if (dto.getCreatedDateTime() == null)
    {
      view.setCreatedDateTime(null);
    }
    else
    {
      view.setCreatedDateTime(Dates.displayDateOnly(request, dto.getCreatedDateTime()));
    }

    if (dto.getModifiedDateTime() == null)
    {
      view.setModifiedDateTime(null);
    }
    else
    {
      view.setModifiedDateTime(Dates.displayDateOnly(request, dto.getModifiedDateTime()));
    }
    view.setReceiptText(dto.getReceiptText());
    if (dto.getValcId() == null)
    {
      view.setValcId(null);
    }
    else
    {
      view.setValcId(dto.getValcId().toString());
    }
    // Note this is start 'date'.
    if (dto.getStartDateTime() == null)
    {
      view.setStartDateTime(null);
    }
    else
    {
      view.setStartDateTime(Dates.displayDateOnly(request, dto.getStartDateTime()));
    }
    // Note this is end 'date'
    if (dto.getEndDateTime() == null)
    {
      view.setEndDateTime(null);
    }
    else
    {
      view.setEndDateTime(Dates.displayDateOnly(request, dto.getEndDateTime()));
    }
    // Start time
    if (dto.getStartTime() == null)
    {
      view.setStartTime(null);
    }
    else
    {
      view.setStartTime(Dates.displayTime(request, dto.getStartTime()));
    }
    // End time
    if (dto.getEndTime() == null)
    {
      view.setEndTime(null);
    }
    else
    {
      view.setEndTime(Dates.displayTime(request, dto.getEndTime()));
    }
    if (dto.getLimitQuantity() == null)
    {
      view.setLimitQuantity(null);
    }
    else
    {
      // BigDecimal.toString keeps the scale, so a quantity of 10.00 shows as "10.00".
      view.setLimitQuantity(dto.getLimitQuantity().toString());
    }
    // Flags go to the view as "true"/"false" text, while authorised and price override further
    // down use "on"/"off".
    view.setPromMaximise(dto.getPromMaximise() == true ? "true" : "false");
    // dayChecked starts true and turns false at any unset day, so allChecked is "true" only when
    // all seven days are set. For example, days 1 to 6 set and day 7 unset gives "false".
    boolean dayChecked = true;
    view.setDay1(dto.getDay1() == true ? "true" : "false");
    if (!dto.getDay1())
      dayChecked = false;
    view.setDay2(dto.getDay2() == true ? "true" : "false");
    if (!dto.getDay2())
      dayChecked = false;
    view.setDay3(dto.getDay3() == true ? "true" : "false");
    if (!dto.getDay3())
      dayChecked = false;
    view.setDay4(dto.getDay4() == true ? "true" : "false");
    if (!dto.getDay4())
      dayChecked = false;
    view.setDay5(dto.getDay5() == true ? "true" : "false");
    if (!dto.getDay5())
      dayChecked = false;
    view.setDay6(dto.getDay6() == true ? "true" : "false");
    if (!dto.getDay6())
      dayChecked = false;
    view.setDay7(dto.getDay7() == true ? "true" : "false");
    if (!dto.getDay7())
      dayChecked = false;
    view.setAllChecked(dayChecked == true ? "true" : "false");
    if (dto.getCampaignId() == null)
    {
      view.setCampaignId(null);
    }
    else
    {
      view.setCampaignId(dto.getCampaignId().toString());
    }
    if (dto.getUserId() == null)
    {
      view.setUserId(null);
    }
    else
    {
      view.setUserId(dto.getUserId().toString());
    }
    // Written as "on"/"off" to match checkbox text, unlike the "true"/"false" day flags above.
    view.setAuthorised(dto.getAuthorised() == true ? "on" : "off");
    if (dto.getAuthorisedDateTime() == null)
    {
      view.setAuthorisedDateTime(null);
    }
    else
    {
      view.setAuthorisedDateTime(Dates.displayDateOnly(request, dto.getAuthorisedDateTime()));
    }
    view.setPriceOverride(dto.getPriceOverride() == true ? "on" : "off");
    if (dto.getOrguIdCreatedAt() == null)
    {
      view.setOrguIdCreatedAt(null);
    }
    else
    {
      view.setOrguIdCreatedAt(dto.getOrguIdCreatedAt().toString());
    }
    if (dto.getValcIdCategory() == null)
    {
      view.setValcIdCategory(null);
    }
    else
    {
      view.setValcIdCategory(dto.getValcIdCategory().toString());
    }
    // price is shown with two decimal places
    if ((dto.getPrice() != null) && !(dto.getPrice().equals("")))
    {
      // For example, 3.5 becomes "3.50" and 12 becomes "12.00".
      NumberFormat fmt = new DecimalFormat("0.00");
      view.setPrice(fmt.format(dto.getPrice()));
    }
    else
    {
      view.setPrice(null);
    }
  }

  //********************************************************************************
  //*
  //* method name:  storeDTOInFindView
  //* purpose:      populate view with information from dto fields
  //* arguments:
  //*               dto
  //*                 type: PromotionDTO
  //*                 desc: promotion dto the information will be pulled out of
  //*               view
  //*                 type: PromotionFindView
  //*                 desc: promotion find view to populate
  //*
  //**********
  public static void storeDTOInFindView(PromotionDTO dto, PromotionFindView view, HttpServletRequest request)
  {

    // Fills only the fields a search result row needs: key, code, description, start and end dates
    // and times, the immediate flag and the seven day flags.
    if (dto.getPrimaryKey() == null || dto.getPrimaryKey().equals(""))
    {
      view.setPrimaryKey(null);
    }
    else
    {
      view.setPrimaryKey(dto.getPrimaryKey().toString());
    }
    view.setCode(dto.getCode());
    view.setDescription(dto.getDescription());
    if (dto.getStartDateTime() == null)
    {
      view.setStartDateTime(null);
    }
    else
    {
      view.setStartDateTime(Dates.displayDateOnly(request, dto.getStartDateTime()));
    }
    // Note this is end 'date'
    if (dto.getEndDateTime() == null)
    {
      view.setEndDateTime(null);
    }
    else
    {
      view.setEndDateTime(Dates.displayDateOnly(request, dto.getEndDateTime()));
    }
    // Start time
    if (dto.getStartTime() == null)
    {
      view.setStartTime(null);
    }
    else
    {
      view.setStartTime(Dates.displayTime(request, dto.getStartTime()));
    }
    // End time
    if (dto.getEndTime() == null)
    {
      view.setEndTime(null);
    }
    else
    {
      view.setEndTime(Dates.displayTime(request, dto.getEndTime()));
    }
    // immediate is shown as "on"/"off", while the day flags below use "true"/"false".
    view.setImmediate(dto.getImmediate() == true ? "on" : "off");
    view.setDay1(dto.getDay1() == true ? "true" : "false");
    view.setDay2(dto.getDay2() == true ? "true" : "false");
    view.setDay3(dto.getDay3() == true ? "true" : "false");
    view.setDay4(dto.getDay4() == true ? "true" : "false");
    view.setDay5(dto.getDay5() == true ? "true" : "false");
    view.setDay6(dto.getDay6() == true ? "true" : "false");
    view.setDay7(dto.getDay7() == true ? "true" : "false");
  }

  //********************************************************************************
  //*
  //* method name:   storeDTOInProductFindView
  //* purpose:      populate view with information from dto fields
  //* arguments:
  //*               dto
  //*                 type: PromotionDTO
  //*                 desc: promotion dto the information will be pulled out of
  //*               view
  //*                 type: EndOfDayReductionsProductFindView
  //*                 desc: promotion find view to populate
  //*
  //**********
  public static void storeDTOInProductFindView(PromotionDTO dto, EndOfDayReductionsProductFindView view,
      HttpServletRequest request)
  {

    // Same mapping as storeDTOInFindView but without the day flags, filling the end-of-day
    // reductions product search view.
    if (dto.getPrimaryKey() == null || dto.getPrimaryKey().equals(""))
    {
      view.setPrimaryKey(null);
    }
    else
    {
      view.setPrimaryKey(dto.getPrimaryKey().toString());
    }
    view.setCode(dto.getCode());
    view.setDescription(dto.getDescription());
    if (dto.getStartDateTime() == null)
    {
      view.setStartDateTime(null);
    }
    else
    {
      view.setStartDateTime(Dates.displayDateOnly(request, dto.getStartDateTime()));
    }
    // Note this is end 'date'
    if (dto.getEndDateTime() == null)
    {
      view.setEndDateTime(null);
    }
    else
    {
      view.setEndDateTime(Dates.displayDateOnly(request, dto.getEndDateTime()));
    }
    // Start time
    if (dto.getStartTime() == null)
    {
      view.setStartTime(null);
    }
    else
    {
      view.setStartTime(Dates.displayTime(request, dto.getStartTime()));
    }
    // End time
    if (dto.getEndTime() == null)
    {
      view.setEndTime(null);
    }
    else
    {
      view.setEndTime(Dates.displayTime(request, dto.getEndTime()));
    }
    view.setImmediate(dto.getImmediate() == true ? "on" : "off");
  }

  //********************************************************************************
  //*
  //* method name:  getProductOrguLink
  //* purpose:      get productOrguLink dto based upon product/orgu
  //* arguments:
  //*             productDTO
  //*               type: DeprecatedProductDTO
  //*               desc: product the link is looked up for
  //*             storeOrgu
  //*               type: OrganisationalUnitDTO
  //*               desc: store organisational unit, tried first
  //*             companyOrgu
  //*               type: OrganisationalUnitDTO
  //*               desc: company organisational unit, used if the store has no link
  //*
  //* returns:      the product/orgu link, or null if none was found
  //*
  //**********
  public static ProductOrguLinkDTO getProductOrguLink(DeprecatedProductDTO productDTO,
      OrganisationalUnitDTO storeOrgu, OrganisationalUnitDTO companyOrgu)
      throws com.itellium.jack.bo.BOException,
      java.rmi.RemoteException
  {
    // Tries the store's own link first and falls back to the company's link only when the store
    // lookup returns null. If neither exists the result is null. productDTO and storeOrgu are
    // always dereferenced, while companyOrgu is used only on fallback. Each lookup obtains its
    // service through a separate ProductOrguLinkServiceHome.create() call.
    ProductOrguLinkDTO prodOrguLink = null;
    prodOrguLink = ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey(productDTO.getPrimaryKey(),
        storeOrgu.getPrimaryKey());
    if (prodOrguLink == null)
    {
      prodOrguLink = ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey(productDTO.getPrimaryKey(),
          companyOrgu.getPrimaryKey());
    }
    return prodOrguLink;
  }

  //********************************************************************************
  //*
  //* method name:  clearAllPromotionSessionObjects
  //*
  //* purpose:      clear key session objects used at the "Promotions" level
  //*
  //* arguments:
  //*               request
  //*                 type: HttpServletRequest
  //*                 desc: request whose session objects are removed
  //*
  //**********
  public static void clearAllPromotionSessionObjects(HttpServletRequest request)
  {
    // Removes the promotion-level session entries by key name, so a promotion session key not
    // listed here survives this call.
    SessionObject.remove("promoDTOHashtable", request);
    SessionObject.remove("dtoVectorsStripped", request);
    SessionObject.remove("promotionsQuickEntry", request);
    SessionObject.remove("campaignPK", request);
    SessionObject.remove("PROMOTION_DATA", request);
    SessionObject.remove("promotionsDTOs", request);
  }

}
