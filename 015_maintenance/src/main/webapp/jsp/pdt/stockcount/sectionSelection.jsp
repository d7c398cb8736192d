<%@ page contentType="text/xml;charset=UTF-8" %><%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %><%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %><?xml version="1.0" encoding="UTF-8"?>
<%-- Reply of pdtStockCountSectionSelection (StockCountSectionSelectionResponseDigester): the areas
     of the chosen location, the empty one (no section) last. --%>
<stockCountSectionSelection>
  <error><bean:write name="pdtStockCountSectionSelectionForm" property="error" ignore="true"/></error>
  <logic:notEmpty name="pdtStockCountSectionSelectionForm" property="stockCountSections">
  <logic:iterate id="row" name="pdtStockCountSectionSelectionForm" property="stockCountSections">
  <stockCountSection>
    <primaryKey><bean:write name="row" property="id"/></primaryKey>
    <name><bean:write name="row" property="description"/></name>
  </stockCountSection>
  </logic:iterate>
  </logic:notEmpty>
</stockCountSectionSelection>
