/*
 * Renders geographic region search results as links. Clicking one calls selectSearchValue with the
 * region's escaped code and name, to be filled into the country and countryName fields.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.readonly.GeogRegionReadOnlyDTO;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Decorates a GeogRegionList table
 *
 */
public class GeogRegionWrapper extends BaseWrapper {
    public String getLink(String field) throws ObjectLookupException {
        GeogRegionReadOnlyDTO geogRegionReadOnlyDTO = ((GeogRegionReadOnlyDTO) getCurrentRowObject());
        String code = escapeJS(geogRegionReadOnlyDTO.getCode());
        String name = escapeJS(geogRegionReadOnlyDTO.getName());
        // The bound bean property is cast to String and trimmed before it is used as the link
        // text.
        String linkText = (String) LookupUtil.getBeanProperty(geogRegionReadOnlyDTO, field);
        return "<a href=\"javascript:selectSearchValue('" + code
            + "', '" + name + "', 'country', 'countryName')\">"
            + linkText.trim() + "</a>";
    }
}
