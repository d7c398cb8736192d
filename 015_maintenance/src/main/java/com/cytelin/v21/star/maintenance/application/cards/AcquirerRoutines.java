/*
 * Static helpers that copy acquirer fields both ways between the text fields of AcquirerView and
 * an AcquirerDTO. codeLength is the only field that is converted: text becomes an int on store,
 * and the int becomes text on load.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.persistence.cards.AcquirerDTO;

public class AcquirerRoutines {
    public AcquirerRoutines() {
    }

    public static void storeViewInDTO(AcquirerDTO dto, AcquirerView view) {
        dto.setName(view.getName());
        dto.setPhone1(view.getPhone1());
        dto.setPhone2(view.getPhone2());
        // Null, empty or non-numeric text all store 0: "12" gives 12, while "" and "abc" both give
        // 0.
        if ( (view.getCodeLength() != null) &&
            (!view.getCodeLength().equals(""))
            ) {
            try {
                dto.setCodeLength(Integer.parseInt(view.getCodeLength()));
            } catch (NumberFormatException nfe) {
                dto.setCodeLength(0);
            }
        } else {
            dto.setCodeLength(0);
        }
        dto.setNetworkUserIdentifier(view.getNetworkUserIdentifier());
        dto.setNetworkUserAddress(view.getNetworkUserAddress());
    }

    public static void storeDTOInView(AcquirerDTO dto, AcquirerView view) {
        // Each field keeps null as null; otherwise toString gives the text the view holds.
        if (dto.getPrimaryKey() == null) {
            view.setPrimaryKey(null);
        } else {
            view.setPrimaryKey(dto.getPrimaryKey().toString());
        }

        if (dto.getName() == null) {
            view.setName(null);
        } else {
            view.setName(dto.getName().toString());
        }

        if (dto.getPhone1() == null) {
            view.setPhone1(null);
        } else {
            view.setPhone1(dto.getPhone1().toString());
        }

        if (dto.getPhone2() == null) {
            view.setPhone2(null);
        } else {
            view.setPhone2(dto.getPhone2().toString());
        }
        // The int is always written as text, so an unset length of 0 comes back as "0" rather than
        // empty.
        view.setCodeLength("" + dto.getCodeLength());

        if (dto.getNetworkUserIdentifier() == null) {
            view.setNetworkUserIdentifier(null);
        } else {
            view.setNetworkUserIdentifier(dto.getNetworkUserIdentifier().
                                          toString());
        }

        if (dto.getNetworkUserAddress() == null) {
            view.setNetworkUserAddress(null);
        } else {
            view.setNetworkUserAddress(dto.getNetworkUserAddress().toString());
        }
    }

}
