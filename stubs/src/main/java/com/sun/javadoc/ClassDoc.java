// Stand-in for the old javadoc doclet API (com.sun.javadoc), which JDK 17 no longer has: the
// members the XML doclet calls.
package com.sun.javadoc;

public interface ClassDoc extends ProgramElementDoc, Type {
    boolean isException();
    boolean isError();
    boolean isInterface();
    boolean isClass();
    boolean isAbstract();
    boolean isExternalizable();
    boolean isSerializable();
    PackageDoc[] importedPackages();
    ClassDoc[] importedClasses();
    ClassDoc[] interfaces();
    ClassDoc superclass();
    ConstructorDoc[] constructors();
    ClassDoc[] innerClasses();
    FieldDoc[] fields();
    MethodDoc[] methods();
}
