/*
 * Copies values between the local-price form (strings) and LocalPriceDTO (keys, ints, BigDecimal,
 * boolean). Going from view to DTO, blank or unparsable text becomes null or 0. Going from DTO to
 * view, each value is turned back into text, so a round trip turns a bad price into null and a bad
 * constant into "0".
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.persistence.price.LocalPriceDTO;

import java.math.BigDecimal;

public class LocalPriceRoutines {

    /**
     * Store View in DTO.
     *
     * @param dto
     *            LocalPriceDTO.
     * @param view
     *            LocalPriceView.
     */
    public static void storeViewInDTOGeneral(final LocalPriceDTO dto,
                                                  final LocalPriceView view) {

        // A null or "" key gives a null key instead of a key built from an empty string; the same
        // rule holds for the product, price band and puos keys below.
        if (view.getOrgUnitKey() != null && !view.getOrgUnitKey().equals("")) {
            dto.setOrgUnitKey(new SimplePrimaryKey(view.getOrgUnitKey()
                    .toString()));
        }
        else {
        	dto.setOrgUnitKey(null);
		}

        if (view.getPriceConstant() != null && !view.getPriceConstant().equals("")) {
        	try {
        		// Example: "2" gives 2. Non-numeric text such as "x" and a blank value both give
        		// 0.
        		dto.setPriceConstant(Integer.parseInt(view.getPriceConstant()));
        	} catch (NumberFormatException nfe) {
        		dto.setPriceConstant(0);
        	}
        }
        else {
			dto.setPriceConstant(0);
		}

        // SKU, name and selling unit code are copied as they are, with no blank-to-null change.
        dto.setProductSku(view.getProductSku());

        dto.setProductName(view.getProductName());

        if (view.getProductKey() != null && !view.getProductKey().equals("")) {
            dto.setProductKey(new SimplePrimaryKey(view.getProductKey()
                    .toString()));
        }
        else {
			dto.setProductKey(null);
		}

        if (view.getPriceBandKey() != null && !view.getPriceBandKey().equals("")) {
            dto.setPriceBandKey(new SimplePrimaryKey(view.getPriceBandKey()
                    .toString()));
        }
        else {
			dto.setPriceBandKey(null);
		}

        if (view.getPuosKey() != null && !view.getPuosKey().equals("")) {
            dto.setPuosKey(new SimplePrimaryKey(view.getPuosKey()
                    .toString()));
        }
        else {
			dto.setPuosKey(null);
		}

        if (view.getPrice() != null && !view.getPrice().equals("")) {
        	try {
	            // Example: "12.50" gives 12.50; "abc" throws NumberFormatException, which is
	            // caught here, and the price is stored as null.
	            dto.setPrice(new BigDecimal(view.getPrice()));
        	} catch (NumberFormatException nfe) {
        		dto.setPrice(null);
        	}
        }
        else {
			dto.setPrice(null);
		}

        dto.setSellingUnitCode(view.getSellingUnitCode());

        // Only the exact string "on" gives true. null, "off" or any other value gives false, and
        // the literal-first equals cannot throw on null.
        dto.setPrePriced( "on".equals(view.getPrePriced()) );
    }

    /**
     * Store DTO in view.
     *
     * @param dto
     *            LocalPriceDTO.
     * @param view
     *            LocalPriceView.
     */
    public static void storeDTOInView(final LocalPriceDTO dto,
                                               final LocalPriceView view) {
        if (dto.getPrimaryKey() == null) {
            view.setPrimaryKey(null);
        }
        else {
            view.setPrimaryKey(dto.getPrimaryKey().toString());
        }

        if (dto.getOrgUnitKey() == null) {
            view.setOrgUnitKey(null);
        }
        else {
            view.setOrgUnitKey(dto.getOrgUnitKey().toString());
        }

        // The int is always turned into text, so the view never gets a null constant; 0 becomes
        // "0".
        view.setPriceConstant(dto.getPriceConstant() + "");

        view.setProductSku(dto.getProductSku());

        view.setProductName(dto.getProductName());

        if (dto.getProductKey() == null) {
            view.setProductKey(null);
        }
        else {
            view.setProductKey(dto.getProductKey().toString());
        }

        if (dto.getPriceBandKey() == null) {
            view.setPriceBandKey(null);
        }
        else {
            view.setPriceBandKey(dto.getPriceBandKey().toString());
        }

        if (dto.getPuosKey() == null) {
            view.setPuosKey(null);
        }
        else {
            view.setPuosKey(dto.getPuosKey().toString());
        }

        if (dto.getPrice() == null) {
            view.setPrice(null);
        }
        else {
            view.setPrice(dto.getPrice().toString());
        }

        view.setSellingUnitCode(dto.getSellingUnitCode());

        // Writes the same "on"/"off" values that storeViewInDTOGeneral reads, so the flag survives
        // a round trip.
        view.setPrePriced( dto.getPrePriced() ? "on" : "off" );

    }
}
