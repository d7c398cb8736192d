/*
 * Turns a Criteria into flag and value entries in a new map, keyed by a prefix the caller chooses.
 */
package com.cytelin.v21.star.persistence;

import java.util.HashMap;
import java.util.Map;

public class CriteriaMapper {

    // When value only -> $field -> matches
    // When range -> $fieldRange == 'yes'

    public final Map asMap(Criteria criteria, String prefix) {
        HashMap map = new HashMap();
        
        // With prefix "date": between("1","9") gives dateRange, dateLow and dateHigh; matches("5")
        // gives date and dateValue; any() gives an empty map.
        if (criteria.isSpecified()) {
            if (criteria.isRange()) {
                map.put(prefix + "Range", "yes");
                map.put(prefix + "Low", criteria.low());
                map.put(prefix + "High", criteria.high());
            } else {
                map.put(prefix, "yes");
                map.put(prefix + "Value", criteria.value());
            }
        }

        return map;
    }

}
