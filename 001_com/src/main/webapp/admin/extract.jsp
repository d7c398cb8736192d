<%-- Data extracts to third parties (DataExtractServer): documents= comma separated names
     (product, promotion: Storewave; scale, scalestatus: the scales), store= org unit id of the store,
     effdate= yyyyMMdd, prodCode= / sellingCode= one item for the scales. The request is queued and
     run by the extract thread; the documents go to PublishDataExtract of extracts.phtm. --%>
<%@ page import="java.util.Enumeration,java.util.Hashtable,com.cytelin.v21.dataDistribution.server.dataExtract.DataExtractServer" %>
<%
  String documents = request.getParameter("documents");
  boolean requested = false;
  if (documents != null && documents.length() > 0)
  {
    Hashtable<String, String> params = new Hashtable<String, String>();
    for (Enumeration e = request.getParameterNames(); e.hasMoreElements();)
    {
      String name = (String) e.nextElement();
      String value = request.getParameter(name);
      if (value != null && value.length() > 0) params.put(name, value);
    }
    DataExtractServer.getInstance().processRequest(params);
    requested = true;
  }
%>
<html><head><title>Data extracts</title></head><body>
<h1>Data extracts</h1>
<% if (requested) { %><p>Requested: <%= documents %></p><% } %>
<form method="get" action="extract.jsp">
Documents <input name="documents" value="product,promotion">
Store <input name="store" value="<%= request.getParameter("store") == null ? "" : request.getParameter("store") %>">
Effective date <input name="effdate" value="<%= new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) %>">
Product <input name="prodCode"> Selling code <input name="sellingCode">
<input type="submit" value="Extract">
</form>
</body></html>
