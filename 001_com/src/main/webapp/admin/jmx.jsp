<%-- The DDS MBeans through JMXManagement: the list; bean= its attributes and operations;
     bean=&method=&param0=.. invokes an operation (e.g. suspend / activate, which set the
     ChangeDistributor's Suspended attribute), then shows the attributes again;
     bean=&attrib=&value= sets a writable attribute (e.g. CacheBuilder's NumOrgUnitsProcessedHeld)
     on the MBean server the DDS registers its beans in. --%>
<%@ page import="java.util.Vector,com.cytelin.v21.dataDistribution.server.common.JMXManagement" %>
<jsp:useBean id="jmx" class="com.cytelin.v21.dataDistribution.server.common.JMXManagement" scope="page"/>
<%
  jmx.init();
  String bean = request.getParameter("bean");
  String method = request.getParameter("method");
%>
<html><head><title>MBeans</title></head><body>
<h1>Data Distribution MBeans</h1>
<p>Org unit <%= jmx.getOrgUnitCode() %> (<%= jmx.getOrgUnitDesc() %>), started <%= jmx.isStarted() %>, modules <%= jmx.getAvailableModules() %></p>
<% if (bean == null) {
     Vector beans = jmx.getBeans(); %>
<ul>
<% for (int i = 0; i < beans.size(); i++) { String b = (String) beans.get(i); %>
<li><a href="jmx.jsp?bean=<%= java.net.URLEncoder.encode(b, "UTF-8") %>"><%= b %></a></li>
<% } %>
</ul>
<% } else {
     if (method != null) {
       Vector in = new Vector();
       for (int i = 0; request.getParameter("param" + i) != null; i++) in.add(request.getParameter("param" + i));
       Object result = jmx.invokeMethod(bean, method, (String[]) in.toArray(new String[in.size()])); %>
<p>Invoked <b><%= method %></b>: <span id="result"><%= result %></span></p>
<%   }
     String attrib = request.getParameter("attrib");
     javax.management.MBeanServer mbs = java.lang.management.ManagementFactory.getPlatformMBeanServer();
     javax.management.MBeanAttributeInfo[] infos = mbs.getMBeanInfo(new javax.management.ObjectName(bean)).getAttributes();
     for (int i = 0; attrib != null && i < infos.length; i++) {
       if (!infos[i].getName().equals(attrib) || !infos[i].isWritable()) continue;
       String v = request.getParameter("value"), t = infos[i].getType();
       Object value = t.equals("int") || t.equals("java.lang.Integer") ? (Object) Integer.valueOf(v)
         : t.equals("long") || t.equals("java.lang.Long") ? (Object) Long.valueOf(v)
         : t.equals("boolean") || t.equals("java.lang.Boolean") ? (Object) Boolean.valueOf(v) : (Object) v;
       mbs.setAttribute(new javax.management.ObjectName(bean), new javax.management.Attribute(attrib, value)); %>
<p>Set <b><%= attrib %></b> to <span id="set"><%= value %></span></p>
<%   }
     Vector attrs = jmx.getAttributes(bean);
     Vector methods = jmx.getMethods(bean); %>
<h2><%= bean %></h2>
<table border="1">
<tr><th>Attribute</th><th>Value</th></tr>
<% for (int i = 0; i < attrs.size(); i++) { JMXManagement.NameValue nv = (JMXManagement.NameValue) attrs.get(i); %>
<tr><td><%= nv.name %></td><td><%= nv.value %></td><td><% for (int w = 0; w < infos.length; w++) if (infos[w].getName().equals(nv.name) && infos[w].isWritable()) { %>
<form method="get" action="jmx.jsp"><input type="hidden" name="bean" value="<%= bean %>"><input type="hidden" name="attrib" value="<%= nv.name %>"><input name="value"><input type="submit" value="Set"></form><% } %></td></tr>
<% } %>
</table>
<h3>Operations</h3>
<% for (int i = 0; i < methods.size(); i++) { JMXManagement.MethodDetail md = (JMXManagement.MethodDetail) methods.get(i); %>
<form method="get" action="jmx.jsp">
<input type="hidden" name="bean" value="<%= bean %>"><input type="hidden" name="method" value="<%= md.methodName %>">
<% for (int p = 0; p < md.params.length; p++) { %><%= md.params[p] %> <input name="param<%= p %>"><% } %>
<input type="submit" value="<%= md.methodName %>">
</form>
<% } %>
<p><a href="jmx.jsp">All MBeans</a></p>
<% } %>
</body></html>
