/*
 * Converts the javadoc tool's parsed model of the source (RootDoc) into a DOM tree and writes it
 * as indented XML to the file named by the -xml option. start builds a Xerces DocumentImpl, and
 * doRootDoc adds a "javadoc" root element. Recursion then descends from packages to classes, and
 * from each class to its constructors, inner classes, fields, methods, parameters and tags. Each
 * helper creates its element, appends it to the parent it is given and fills in attributes, and
 * one Document is passed through every call as the factory for all nodes. The tree is fully
 * serialized to a string before the output file is opened.
 */
package com.cytelin.v21.star.framework.common.util.javadoc;

import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.ConstructorDoc;
import com.sun.javadoc.DocErrorReporter;
import com.sun.javadoc.Doclet;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.ParamTag;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.ProgramElementDoc;
import com.sun.javadoc.RootDoc;
import com.sun.javadoc.SeeTag;
import com.sun.javadoc.SerialFieldTag;
import com.sun.javadoc.Tag;
import com.sun.javadoc.ThrowsTag;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class XMLDoclet {

  /**
   * No instances are needed, because the javadoc tool calls the static optionLength, validOptions
   * and start by reflection.
   */
  private XMLDoclet()
  {
  }

  /**
   * The tool asks how many tokens each option takes; "-xml" counts itself plus one file name, so
   * root.options() later yields rows such as {"-xml", "out.xml"}, and start reads index 1 of those
   * rows. Every other option is left to the base Doclet.
   */
  public static int optionLength(String option)
  {
    if(option.equals("-xml")) {
      return 2;
    }
    return Doclet.optionLength(option);
  }

  /**
   * Because nothing is checked here, an absent -xml option only shows up when start tries to open
   * the output file.
   */
  public static boolean validOptions(String options[][],
                                     DocErrorReporter reporter)
  {
    // we're currently assuming that the options are correct
    return true;
  }

  public int doInteraction()
  {
    return 2;
  }

  public void setA(String optionName)
  {

  }

  public String[][] setA(String[][] options)
  {
    return null;
  }

  public static boolean start(RootDoc root)
  {
    try {
       String[][] options = root.options();
      String outputFile = null;
      DocumentImpl document = new DocumentImpl();
      doRootDoc(root, document);
      // The formatter is built from the finished document, and its encoding is reused for the
      // OutputStreamWriter below, so the bytes written match the encoding the serializer declares.
      OutputFormat formatter = new OutputFormat(document);
      formatter.setIndenting(true);
      formatter.setIndent(2);
      // Serializing into memory first means that a failure while building or serializing the tree
      // happens before the output file is created or truncated.
      StringWriter writer = new StringWriter();
      XMLSerializer serial = new XMLSerializer(writer, formatter);
      serial.asDOMSerializer();
      serial.serialize(document.getDocumentElement());
      // If -xml is given more than once, the last value wins. If it is absent, outputFile stays
      // null, the FileOutputStream constructor throws, and the catch returns false.
      for (int i = 0; i < options.length; i++) {
        if (options[i][0].equals("-xml")) {
          outputFile = options[i][1];
        }
      }
      // println adds a line separator after the serialized XML, and close flushes the writer and
      // releases the file.
      PrintWriter myWriter = new PrintWriter(new OutputStreamWriter(
          new FileOutputStream(outputFile), formatter.getEncoding()));
      myWriter.println(writer.toString());
      myWriter.close();
      return true;
    }
    catch (Throwable x) {
      x.printStackTrace();
      return false;
    }
  }

  /**
   * Packages named on the command line become package elements holding their classes, and classes
   * named individually are attached directly under the root element after all packages.
   */
  private static void doRootDoc(RootDoc rootDoc, Document document)
  {
    Element rootElement = document.createElement("javadoc");
    document.appendChild(rootElement);
    PackageDoc[] packages = rootDoc.specifiedPackages();
    ClassDoc[] classes = rootDoc.specifiedClasses();
    for (int i = 0; i < packages.length; i++) {
      doPackageDoc(packages[i], rootElement, document);
    }
    for (int i = 0; i < classes.length; i++) {
      doClassDoc(classes[i], rootElement, document);
    }
  }

  /**
   * Child order differs from the order of the fetches above: ordinary classes come first, then
   * interfaces, errors and exceptions.
   */
  private static void doPackageDoc(PackageDoc packageDoc, Element parentElement,
                                   Document document)
  {
    Element packageElement = document.createElement("package");
    packageElement.setAttribute("name", packageDoc.name());
    parentElement.appendChild(packageElement);
    ClassDoc[] interfaces = packageDoc.interfaces();
    ClassDoc[] classes = packageDoc.ordinaryClasses();
    ClassDoc[] errors = packageDoc.errors();
    ClassDoc[] exceptions = packageDoc.exceptions();
    for (int i = 0; i < classes.length; i++) {
      doClassDoc(classes[i], packageElement, document);
    }
    for (int i = 0; i < interfaces.length; i++) {
      doClassDoc(interfaces[i], packageElement, document);
    }
    for (int i = 0; i < errors.length; i++) {
      doClassDoc(errors[i], packageElement, document);
    }
    for (int i = 0; i < exceptions.length; i++) {
      doClassDoc(exceptions[i], packageElement, document);
    }
  }

  /**
   * Adds what every documented element shares. Visibility takes the first check that is true, in
   * the order package-private, private, protected, public. A comment element is always appended,
   * even when the comment text is empty, and tags follow it in source order.
   */
  private static void doProgramElementDoc(ProgramElementDoc pedoc, Element program,
                                          Document document)
  {
    if(pedoc.isFinal()) {
      program.setAttribute("final", "true");
    }
    if(pedoc.isPackagePrivate()) {
      program.setAttribute("visibility", "packageprivate");
    }
    else if(pedoc.isPrivate()) {
      program.setAttribute("visibility", "private");
    }
    else if(pedoc.isProtected()) {
      program.setAttribute("visibility", "protected");
    }
    else if(pedoc.isPublic()) {
      program.setAttribute("visibility", "public");
    }
    if(pedoc.isStatic()) {
      program.setAttribute("static", "true");
    }
    Element commentText = document.createElement("comment");
    program.appendChild(commentText);
    Text content = document.createTextNode(pedoc.commentText());
    commentText.appendChild(content);
    Tag[] tags = pedoc.tags();
    for (int i = 0; i < tags.length; i++) {
      doTag(tags[i], program, document);
    }
  }

  /**
   * The element name comes from the first check that matches, so a class extending Exception
   * becomes "exception" even though it is also a class. Children end up in this order: imports,
   * implemented interfaces, comment and tags, then constructors, inner classes, fields and
   * methods.
   */
  private static void doClassDoc(ClassDoc classDoc, Element parentElement,
                                 Document document)
  {
    Element classElement = null;
    if (classDoc.isException()) {
      classElement = document.createElement("exception");
    }
    else if (classDoc.isError()) {
      classElement = document.createElement("error");
    }
    else if (classDoc.isInterface()) {
      classElement = document.createElement("interface");
    }
    else if (classDoc.isClass()) {
      classElement = document.createElement("class");
    }
    parentElement.appendChild(classElement);
    classElement.setAttribute("name", classDoc.name());
    PackageDoc[] packages = classDoc.importedPackages();
    for (int i = 0; i < packages.length; i++) {
      Element importedPackages = document.createElement("import");
      classElement.appendChild(importedPackages);
      importedPackages.setAttribute("package", packages[i].name());
    }
    ClassDoc[] importedClasses = classDoc.importedClasses();
    for (int i = 0; i < importedClasses.length; i++) {
      Element importedClass = document.createElement("import");
      classElement.appendChild(importedClass);
      importedClass.setAttribute("class", importedClasses[i].qualifiedTypeName());
    }
    // Implemented interfaces reuse the element name "interface" but carry only a qualified name,
    // unlike a full interface declaration.
    ClassDoc[] interfaces = classDoc.interfaces();
    for (int i = 0; i < interfaces.length; i++) {
      Element interfaceE = document.createElement("interface");
      classElement.appendChild(interfaceE);
      interfaceE.setAttribute("name", interfaces[i].qualifiedTypeName());
    }
    doProgramElementDoc(classDoc, classElement, document);
    if (classDoc.isAbstract()) {
      classElement.setAttribute("abstract", "true");
    }
    if (classDoc.isExternalizable()) {
      classElement.setAttribute("externalizable", "true");
    }
    if (classDoc.isSerializable()) {
      classElement.setAttribute("serializable", "true");
    }

    // superclass() gives null for interfaces and for java.lang.Object, so those elements get no
    // super attribute.
    ClassDoc superClass = classDoc.superclass();
    if (superClass != null) {
      classElement.setAttribute("super", superClass.qualifiedTypeName());
    }
    ConstructorDoc[] constructors = classDoc.constructors();
    for (int i = 0; i < constructors.length; i++) {
      doConstructorDoc(constructors[i], classElement, document);
    }
    ClassDoc[] innerClasses = classDoc.innerClasses();
    for (int i = 0; i < innerClasses.length; i++) {
      // Inner classes recurse into doClassDoc with this class element as parent, so nesting in the
      // XML follows nesting in the source.
      doClassDoc(innerClasses[i], classElement, document);
    }
    FieldDoc[] fields = classDoc.fields();
    for (int i = 0; i < fields.length; i++) {
      doFieldDoc(fields[i], classElement, document);
    }
    MethodDoc[] methods = classDoc.methods();
    for (int i = 0; i < methods.length; i++) {
      doMethodDoc(methods[i], classElement, document);
    }
  }

  /**
   * The type attribute holds the element type without brackets, and the brackets go into
   * typeDimension. For example, a field "int[][] grid" gives type="int" and typeDimension="[][]".
   * Non-array fields have an empty dimension, so no typeDimension attribute is written.
   */
  private static void doFieldDoc(FieldDoc fieldDoc, Element parentElement,
                                 Document document)
  {
    Element field = document.createElement("field");
    parentElement.appendChild(field);
    field.setAttribute("name", fieldDoc.name());
    field.setAttribute("type", fieldDoc.type().qualifiedTypeName());
    if (!fieldDoc.type().dimension().equals("")) {
      field.setAttribute("typeDimension", fieldDoc.type().dimension());
    }
    doProgramElementDoc(fieldDoc, field, document);
  }

  /**
   * The return type uses the same split into type and typeDimension as fields. Parameter elements
   * follow the comment and tags that doProgramElementDoc appends.
   */
  private static void doMethodDoc(MethodDoc methodDoc, Element parentElement,
                                  Document document)
  {
    Element method = document.createElement("method");
    parentElement.appendChild(method);
    method.setAttribute("name", methodDoc.name());
    //methodDoc.returnType -> type
    method.setAttribute("type", methodDoc.returnType().qualifiedTypeName());
    if (!methodDoc.returnType().dimension().equals("")) {
      method.setAttribute("typeDimension", methodDoc.returnType().dimension());
    }
    doProgramElementDoc(methodDoc, method, document);
    Parameter[] parameters = methodDoc.parameters();
    for (int i = 0; i < parameters.length; i++) {
      doParameter(parameters[i], i, method, document);
    }
  }

  /**
   * Constructors get no name attribute; only their parameter lists tell overloads apart.
   */
  private static void doConstructorDoc(ConstructorDoc constructorDoc,
                                       Element parentElement, Document document)
  {
    Element constructor = document.createElement("constructor");
    parentElement.appendChild(constructor);
    doProgramElementDoc(constructorDoc, constructor, document);
    Parameter[] parameters = constructorDoc.parameters();
    for (int i = 0; i < parameters.length; i++) {
      doParameter(parameters[i], i, constructor, document);
    }
  }

  /**
   * index is the zero-based position in the declaration, and "" + index turns it into text, so the
   * second parameter gets index="1".
   */
  private static void doParameter(Parameter parameter, int index,
                                  Element parentElement, Document document)
  {
    Element parameterE = document.createElement("parameter");
    parentElement.appendChild(parameterE);
    parameterE.setAttribute("index", "" + index);
    parameterE.setAttribute("name", parameter.name());
    //parameter.type() -> type
    parameterE.setAttribute("type", parameter.type().qualifiedTypeName());
    if (!parameter.type().dimension().equals("")) {
      parameterE.setAttribute("typeDimension", parameter.type().dimension());
    }
  }

  /**
   * Tags are dispatched by their javadoc subtype. Anything not matched, such as return or author
   * tags, becomes a generic tag element that keeps the tag's name and its raw text.
   */
  private static void doTag(Tag tag, Element parentElement, Document document)
  {
    if (tag instanceof com.sun.javadoc.ParamTag) {
      doParamTag( (ParamTag) tag, parentElement, document);
    }
    else if (tag instanceof com.sun.javadoc.SeeTag) {
      doSeeTag( (SeeTag) tag, parentElement, document);
    }
    else if (tag instanceof com.sun.javadoc.SerialFieldTag) {
      doSerialFieldTag( (SerialFieldTag) tag, parentElement, document);
    }
    else if (tag instanceof com.sun.javadoc.ThrowsTag) {
      doThrowsTag( (ThrowsTag) tag, parentElement, document);
    }
    else {
      Element tagE = document.createElement("tag");
      parentElement.appendChild(tagE);
      tagE.setAttribute("name", tag.name());
      Text tagText = document.createTextNode(tag.text());
      tagE.appendChild(tagText);
    }
  }

  private static void doParamTag(ParamTag tag, Element parentElement,
                                 Document document)
  {
    // The parameter name and its description are stored separately, so "@param count how many"
    // gives name="count" with the text "how many".
    Element tagE = document.createElement("param-tag");
    parentElement.appendChild(tagE);
    tagE.setAttribute("name", tag.parameterName());
    Text tagText = document.createTextNode(tag.parameterComment());
    tagE.appendChild(tagText);
  }

  private static void doSeeTag(SeeTag tag, Element parentElement,
                               Document document)
  {
    // The label is always written as text. The class, member and package attributes are added only
    // for the parts the tool managed to resolve, so a reference to an unknown name keeps just its
    // text.
    Element tagE = document.createElement("see-tag");
    parentElement.appendChild(tagE);
    Text tagText = document.createTextNode(tag.label());
    tagE.appendChild(tagText);
    if (tag.referencedClass() != null) {
      tagE.setAttribute("class", tag.referencedClass().qualifiedTypeName());
    }
    if (tag.referencedMember() != null) {
      tagE.setAttribute("member", tag.referencedMember().qualifiedName());
    }
    if (tag.referencedPackage() != null) {
      tagE.setAttribute("package", tag.referencedPackage().name());
    }
  }

  private static void doSerialFieldTag(SerialFieldTag tag, Element parentElement,
                                       Document document)
  {
    Element tagE = document.createElement("serialfield-tag");
    parentElement.appendChild(tagE);
    tagE.setAttribute("field", tag.fieldName());
    //tag.fieldTypeDoc -> type
    tagE.setAttribute("type", tag.fieldTypeDoc() != null
        ? tag.fieldTypeDoc().qualifiedTypeName() : tag.fieldType());
    Text tagText = document.createTextNode(tag.description());
    tagE.appendChild(tagText);
  }

  private static void doThrowsTag(ThrowsTag tag, Element parentElement,
                                  Document document)
  {
    Element tagE = document.createElement("throws-tag");
    parentElement.appendChild(tagE);
    //tag.exception() -> exception
    tagE.setAttribute("exception", tag.exception() != null
        ? tag.exception().qualifiedTypeName() : tag.exceptionName());
    Text tagText = document.createTextNode(tag.exceptionComment());
    tagE.appendChild(tagText);
  }
}
