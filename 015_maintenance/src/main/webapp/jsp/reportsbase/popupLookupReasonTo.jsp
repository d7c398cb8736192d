<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="http://displaytag.sf.net" prefix="display" %>
<%-- reason lookup of the report pages (module /reports, ?reasonType=<reason type key>): a row's link hands its code and
     description to the page's reasonTo / reasonToName fields --%>
<%@ include file="/jsp/reportsbase/selectSearchValue.jspf" %>
<form method="get" action="<%= request.getContextPath() %>/reports/viewPopupLookupReasonTo.do">
  <input type="hidden" name="reasonType" value="<%= request.getParameter("reasonType") == null ? "" : org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("reasonType")) %>"/>
  <input type="text" name="searchString" value="<%= request.getParameter("searchString") == null ? "" : org.apache.commons.lang.StringEscapeUtils.escapeHtml(request.getParameter("searchString")) %>"/>
  <input type="submit" value="Find"/>
</form>
<display:table name="requestScope.popupLookupReasonForm.list" decorator="com.cytelin.v21.star.maintenance.presentation.wrappers.PopupLookupReasonToWrapper">
  <display:column property="linkCode" title="Code"/>
  <display:column property="linkName" title="Description"/>
</display:table>
</body>
</html>
