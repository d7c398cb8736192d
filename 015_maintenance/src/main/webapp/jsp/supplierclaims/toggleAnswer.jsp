<%@ page contentType="text/html;charset=UTF-8" %>
<%-- The answer of a print or delete mark (SupplierClaimsTogglePrintFlagCtrl, SupplierClaimsLineToggleDeleteFlagCtrl):
     the count the Ctrl hands back, written into the page's field of that id. --%>
<html>
<body>
<% Object target = request.getAttribute("targetFieldID1");
   String id = target == null ? null : org.apache.commons.lang.StringEscapeUtils.escapeJavaScript(
       org.apache.commons.lang.StringEscapeUtils.escapeHtml(target.toString()));
   Object value = request.getAttribute("targetFieldValue1");
   if (id != null && value != null) { %>
<span id="<%= id %>"><%= value %></span>
<script type="text/javascript">
  if (parent != window && parent.document.getElementById('<%= id %>')) parent.document.getElementById('<%= id %>').innerHTML = '<%= value %>';
</script>
<% } %>
</body>
</html>
