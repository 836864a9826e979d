/*
 * Turns a Java source file into an editable tree of JDOM nodes, keeps name-keyed maps of the main
 * type's fields, methods, constructors and imports, and rewrites that tree to hold generated GUI
 * code. init must run first: it reads the working copy's text, picks the main type and fills the
 * maps that every add, remove and rename method later uses to find existing nodes instead of
 * creating duplicates. createGUICode gathers code fragments from the form components and places
 * them into initGUI or open, plus helper methods and showGUI. It then returns the whole unit's
 * text. Most mutators catch every Throwable and record it in lastError rather than throwing.
 */
package com.cloudgarden.jigloo;

import com.cloudgarden.jigloo.editors.FormEditor;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IBuffer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICodeFormatter;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.IWorkingCopy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.jdom.DOMFactory;
import org.eclipse.jdt.core.jdom.IDOMCompilationUnit;
import org.eclipse.jdt.core.jdom.IDOMField;
import org.eclipse.jdt.core.jdom.IDOMImport;
import org.eclipse.jdt.core.jdom.IDOMMethod;
import org.eclipse.jdt.core.jdom.IDOMNode;
import org.eclipse.jdt.core.jdom.IDOMPackage;
import org.eclipse.jdt.core.jdom.IDOMType;
import org.eclipse.jdt.ui.refactoring.RenameSupport;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;

/**
 * These methods are called by components to create Java code fragments which declare fields, 
 * methods, import statements etc. The fragments are merged into a DOM representing the entire 
 * Java source code, whose contents are returned as the generated source. The class is also 
 * responsible for loading existing source code and parsing it into a DOM.
 */
public class JavaClassManipulator
{
    /**
     * One factory builds every new node and parses the source text, so generated nodes and parsed
     * ones belong to the same kind of tree.
     */
    private DOMFactory              domFac          = new DOMFactory();

    /**
     * Field name to its IDOMField in the main type, filled by init and addField and emptied entry
     * by entry by removeField.
     */
    private HashMap                 fields          = new HashMap();
    /**
     * Method signature key (see getMethodID) to its IDOMMethod; constructors are never stored here
     * because they are matched by parameter types alone.
     */
    private HashMap                 methods         = new HashMap();
    /**
     * Import names exactly as written, used for duplicate checks in addImport and addField.
     */
    private Vector                  imports         = new Vector();

    // .... Eclipse-specific ...........................
    private ICompilationUnit        compUnit;
    /**
     * Parsed tree of the whole working copy text; its getContents() is the generated source
     * returned by createGUICode and toString.
     */
    private IDOMCompilationUnit     domCompUnit;
    // .................................................

    private IDOMType                main;
    /**
     * Most recent import node, used as the anchor for the next import so new imports stay grouped
     * with existing ones; null means no import exists yet.
     */
    private IDOMImport              lastImport      = null;
    /**
     * Package declaration node, found during init or created there when the file belongs to a
     * named package.
     */
    private IDOMPackage             packNode;

    /**
     * Constructors of the main type, searched by findConstructor through their exact parameter
     * type strings.
     */
    private Vector                  constructors    = new Vector();

    private static ICodeFormatter   codeFormatter;

    /**
     * Holds the Throwable caught by the most recent failing call; init resets it to null, and
     * getLastError exposes it.
     */
    private Throwable               lastError       = null;
    private IFile                   javaFile;

    /**
     * Working copy shared by init, getWorkingCopy and renameField; getWorkingCopy creates it
     * lazily only while it is null.
     */
    IWorkingCopy                    wcopy           = null;

    /**
     * Dotted package name built by init from the compilation unit's parent elements, or null when
     * no package fragment parent was found.
     */
    String                          packageName;

    /**
     * Needs init to have set main first; otherwise the call fails with a NullPointerException.
     */
    public String getClassName()
    {
        return main.getName();
    }

    /**
     * Compares parameter type strings exactly, so "Shell" does not match a constructor declared
     * with "org.eclipse.swt.widgets.Shell". A null array matches only a constructor whose
     * parameter types are also null, and the first match in list order wins.
     */
    private IDOMMethod findConstructor(String[] paramTypes)
    {
        if (constructors == null)
            return null;
        for (int i = 0; i < constructors.size(); i++)
        {
            IDOMMethod constructor = (IDOMMethod) constructors.elementAt(i);
            String[] params = constructor.getParameterTypes();
            if (params == null && paramTypes == null) // no params
                return constructor;
            // Exactly one side is null here, so the lengths cannot be compared and this
            // constructor cannot match.
            if (params == null && paramTypes != null || params != null && paramTypes == null)
                continue;
            if (params.length == paramTypes.length) // does it match
            {
                boolean found = true;
                for (int j = 0; j < params.length; j++)
                {
                    if (!params[j].equals(paramTypes[j]))
                    {
                        found = false;
                        break;
                    }
                }
                if (found)
                    return constructor;
            }
        }
        return null; // not found
    }

    /**
     * Detaches the node from the tree and drops it from the map; a name that is not tracked is
     * ignored.
     */
    public void removeField(String name)
    {
        if (fields.containsKey(name))
        {
            IDOMField field = (IDOMField) fields.get(name);
            field.remove();
            fields.remove(name);
        }
    }

    /**
     * The node is taken out of both the DOM and the constructors list, so a later findConstructor
     * with the same types returns null and prepConstructor would build a new one.
     */
    public void removeConstructor(String[] paramTypes)
    {
        try
        {
            IDOMMethod con = findConstructor(paramTypes);
            if (con != null)
            {
                con.remove();
                constructors.remove(con);
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            lastError = t;
        }
    }

    /**
     * Finds or creates the constructor with the given parameters and edits its body so that it
     * calls initGUI(), and for SWT also super(parent, style). Any existing initComponents() call
     * is commented out rather than deleted. fcomp decides between the Swing and SWT rules, and
     * between dialog and non-dialog.
     */
    public void prepConstructor(String[] paramTypes, String[] paramNames, FormComponent fcomp)
    {
        try
        {
            boolean noConst = false;

            // .... look for constructor ......................................................
            IDOMMethod constructor = findConstructor(paramTypes);
            if (constructor == null) // none there? create new constructor
            {
                noConst = true;
                constructor = domFac.createMethod();
                constructor.setConstructor(true);
                constructor.setComment("\n\t");
                constructor.setParameters(paramTypes, paramNames);
                constructors.add(constructor);
                // The loop stops on the first child that is not a field; the new constructor is
                // inserted as that child's sibling, or appended when every child is a field or
                // there are no children.
                if (main.getFirstChild() == null)
                    main.addChild(constructor);
                else
                {
                    IDOMNode node;
                    for (node = main.getFirstChild(); node != null
                            && node instanceof IDOMField; node = node.getNextNode())
                    {
                    }
                    if (node == null)
                        main.addChild(constructor);
                    else
                        node.insertSibling(constructor);
                }
            }

            String cont = constructor.getBody();

            /**
             * Any call to initComponents() is commented out. If the constructor has no initGUI() 
             * call yet, one is put in its place, so that there is only one initGUI() call.
            */
            boolean initGUIAdded = false;
            String repWith = "//initComponents();";
            // Only when initComponents() is present and initGUI() is not does the replacement text
            // also carry the initGUI() call; initGUIAdded then stops the body code below from
            // adding a second one.
            if (cont.indexOf("initComponents()") >= 0 && cont.indexOf("initGUI()") < 0)
            {
                repWith = "//initComponents();\n\t\tinitGUI();";
                initGUIAdded = true;
            }
            // Measured before the replacements, so it reflects whether initGUI() existed in the
            // original body, not one just added by repWith.
            int initPos = cont.indexOf("initGUI()");
            // Three patterns cover a call preceded by a space, a tab or a newline; a call directly
            // after some other character is left unchanged.
            cont = JiglooUtils.replace(cont, " initComponents();", " " + repWith);
            cont = JiglooUtils.replace(cont, "	initComponents();", "	" + repWith);
            cont = JiglooUtils.replace(cont, "\ninitComponents();", "\n" + repWith);

            String body = "";
            
            /* Add in required super keyword calls */
            boolean isSwing = fcomp.isSwing();
            // Swing needs only initGUI(); SWT also needs the two-argument super call that the
            // generated constructors receive as parent and style.
            if (isSwing)
            {
                if (!initGUIAdded)
                {
                    body = "\t\tinitGUI();\n";
                }
            }
            else
            {
                // SWT constructors that lack super(parent, style) get it appended, and SWT dialogs
                // get no initGUI() call because their GUI code is generated into open().
                if (cont.indexOf("super(parent, style)") < 0)
                    body = "\t\tsuper(parent, style);\n";
                if (!initGUIAdded)
                {
                    if (!fcomp.isA(dialogClass))
                    {
                        body += "\t\tinitGUI();\n";
                    }
                }
            }

            // Position after the replacements; at or above zero means the SWT body already calls
            // the super constructor.
            int conPos = cont.indexOf("super(parent, style)");

            // nothing to add for dialogs, or when the calls are already there
            if (isSwing || conPos >= 0)
            {
                if (fcomp.isA(dialogClass) || initPos >= 0)
                    return;
            }

            // New calls go just before the last closing brace. Example: "{\n\t\tsuper();\n\t}"
            // with body "\t\tinitGUI();\n" becomes "{\n\t\tsuper();\n\t\tinitGUI();\n\t}". The tab
            // is added only when the body does not already end with a tab and brace.
            int pos = cont.lastIndexOf("}");

            if (!cont.endsWith("	}"))
                body += "	";
            cont = cont.substring(0, pos) + body + cont.substring(pos);

            constructor.setBody(cont);

        }
        catch (Throwable t)
        {
            t.printStackTrace();
            lastError = t;
        }
    }

    // ---------------------------------------------------------------------------------------

    public String getPackage(String fieldType)
    {
        // Text before the last dot, e.g. "javax.swing.JButton" gives "javax.swing"; a name with no
        // dot gives null.
        int pos = fieldType.lastIndexOf(".");
        if (pos < 0)
            return null;
        return fieldType.substring(0, pos);
    }

    // ---------------------------------------------------------------------------------------

    public String getBasicName(String fieldType)
    {
        // Text after the last dot; with no dot lastIndexOf is -1, so the whole string is returned,
        // e.g. "JButton" stays "JButton".
        int pos = fieldType.lastIndexOf(".");
        return fieldType.substring(pos + 1);
    }

    // ---------------------------------------------------------------------------------------

    public void addField(String name, String type)
    {
        // An import for the full type is added unless the type itself or its package wildcard is
        // already imported. After that the field is declared with the simple name only.
        try
        {
            String pack = getPackage(type) + ".*";
            if (!imports.contains(pack) && !imports.contains(type))
            {
                addImport(type);
            }
            // From here on only the simple name is used, so the import added above is what makes
            // the declaration compile.
            type = getBasicName(type);

            IDOMField field;
            // An existing field keeps its modifiers unless it has none, in which case it becomes
            // private; its type is still overwritten below.
            if (fields.containsKey(name))
            {
                field = (IDOMField) fields.get(name);
                // update it (may not have changed)
                if (field.getFlags() == 0)
                    field.setFlags(Flags.AccPrivate);
            }
            else
            {
                field = domFac.createField();
                field.setName(name);
                field.setComment("	");
                field.setFlags(Flags.AccPrivate);
                // New fields go in as siblings of the main type's first child, keeping them near
                // the start of the class body.
                if (main.getFirstChild() == null)
                    main.addChild(field);
                else
                    main.getFirstChild().insertSibling(field);
                fields.put(name, field);
            }
            field.setType(type);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            lastError = t;
        }
    }

    // ---------------------------------------------------------------------------------------

    public void addImport(String name)
    {
        // Duplicate detection is by exact string, so "java.util.*" and "java.util.Vector" are
        // tracked as two separate entries.
        try
        {
            if (imports.contains(name))
                return;
            IDOMImport imp = domFac.createImport();
            imp.setName(name);
            // Without any earlier import the main type node is the anchor, which places the import
            // beside the type declaration instead of inside it.
            if (lastImport != null)
                lastImport.insertSibling(imp);
            else
                main.insertSibling(imp);
            lastImport = imp;
            imports.add(name);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            lastError = t;
        }
    }

    // ---------------------------------------------------------------------------------------

    public boolean hasMethod(String name, String[] params)
    {
        // Uses the same key as getMethodID, so fully qualified and simple parameter type names
        // find the same method.
        return methods.containsKey(getMethodID(name, params));
    }

    // ---------------------------------------------------------------------------------------

    public boolean hasImport(String name)
    {
        return imports.contains(name);
    }

    // ---------------------------------------------------------------------------------------

    public void renameMethod(String oldMethod, String newMethod, String[] params)
    {
        // Only the declaration's name and its map key change; calls to the method inside other
        // bodies are not touched. A missing old method makes this a no-op.
        String oldId = getMethodID(oldMethod, params);
        if (!methods.containsKey(oldId))
            return;
        String newId = getMethodID(newMethod, params);
        IDOMMethod meth = (IDOMMethod) methods.get(oldId);
        meth.setName(newMethod);
        methods.remove(oldId);
        methods.put(newId, meth);

    }

    /**
     * Creates the method at the end of the main type or reuses the one with the same name and
     * parameter types. Flags, body and parameters are always overwritten. The comment and return
     * type change only when non-null, so a regenerated method keeps its earlier values when null
     * is passed.
     */
    public void addMethod(String name, String body, String returnType, String[] paramTypes,
            String[] paramNames, int flags, String comment)
    {
        try
        {
            String methId = getMethodID(name, paramTypes);
            IDOMMethod meth;
            if (methods.containsKey(methId))
            {
                meth = (IDOMMethod) methods.get(methId);
            }
            else
            {
                meth = domFac.createMethod();
                meth.setName(name);
                main.addChild(meth);
                methods.put(methId, meth);
            }
            meth.setFlags(flags);
            // Callers pass the statements without braces; the opening brace and a tab-indented
            // closing brace are added here.
            meth.setBody("{\n" + body + "	}\n");
            if (comment != null)
                meth.setComment(comment);
            if (returnType != null)
                meth.setReturnType(returnType);
            meth.setParameters(paramTypes, paramNames);
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            lastError = t;
        }
    }

    // ---------------------------------------------------------------------------------------

    private Class findClass(String name)
    {
        try
        {
            IType[] types = compUnit.getTypes();

            for (int i = 0; i < types.length; i++)
                System.err.println("FOUND TYPE " + types[i]);

            return null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------

    private Class findClass1(String name)
    {
        IProject[] projs = ResourcesPlugin.getWorkspace().getRoot().getProjects();
        System.err.println("PROJS = " + projs);
        Class supCls = null;
        for (int j = 0; j < projs.length; j++)
        {

            System.err.println("PROJ = " + projs[j]);

            try
            {
                IJavaProject proj = JavaCore.create(projs[j]);
                if (proj instanceof IJavaProject)
                {
                    IClasspathEntry[] cps = proj.getRawClasspath();
                    System.err.println("CPS = " + cps);
                    File f = new File("c:/eclipse/runtime-workspace/testProj");
                    URL[] urls = new URL[]
                    {
                            f.toURL()
                    };
                    ClassLoader cl = new URLClassLoader(urls);
                    try
                    {
                        supCls = cl.loadClass(name);
                        System.err.println("FOUND " + supCls);
                    }
                    catch (Exception e)
                    {
                        System.err.println("CNF " + e);

                    }
                }
            }
            catch (Exception e)
            {
                System.err.println("EX2 = " + e);
            }
        }
        return supCls;
    }

    // ---------------------------------------------------------------------------------------

    public void setSuperclass(String name, boolean superclassChanged)
    {
        try
        {
            name = JiglooUtils.trim(name);
            String sup = main.getSuperclass();
            if (sup == null || superclassChanged)
            {
                main.setSuperclass(name);
                return;
            }

            sup = JiglooUtils.trim(sup);
        }
        catch (Throwable t)
        {
            System.err.println("***ERROR setting superclass - " + t);
            lastError = t;
        }
    }

    // ---------------------------------------------------------------------------------------

    private String getMethodID(String name, String[] params)
    {
        // Builds a key such as "main(String[])" from ("main", {"java.lang.String[]"}); null params
        // give "name()". Because only simple names are kept, overloads that differ only in package
        // collide.
        String id = name + "(";
        if (params != null)
        {
            for (int i = 0; i < params.length; i++)
            {
                if (i != 0)
                    id += ",";
                id += getBasicName(params[i]);
            }
        }
        id += ")";
        return id;
    }

    // ---------------------------------------------------------------------------------------

    public String getPackageName()
    {
        return packageName;
    }

    /**
     * Resets all tracked state and reparses the working copy, so it can be called again to resync
     * after the source changes outside this class. When wcopy is null the unit's own working copy
     * is fetched or reused through getWorkingCopy.
     */
    public void init(IWorkingCopy wcopy, IFile javaFile)
    {
        
        lastError = null;
        this.javaFile = javaFile;
        // A second init (as after renameField) starts from the new DOM alone.
        fields.clear();
        methods.clear();
        imports.clear();
        constructors.clear();
        lastImport = null;
        packNode = null;
        String className;
        try
        {
            // file name without the ".java" extension
            className = javaFile.getName();
            // Strips the five characters of ".java", e.g. "MyForm.java" gives "MyForm", which is
            // then used to pick or create the main type.
            className = className.substring(0, className.length() - 5);
            IJavaElement ele = JavaCore.create(javaFile);
            compUnit = (ICompilationUnit) ele;
            if (wcopy == null)
                wcopy = getWorkingCopy();
            else
                this.wcopy = wcopy;
            IBuffer buffer = ((IOpenable) wcopy).getBuffer();
            String contents = buffer.getContents();
            // The text comes from the working copy's buffer, so unsaved editor changes are
            // included in the parse.
            domCompUnit = domFac.createCompilationUnit(contents, "HELLO");
            IDOMNode node = domCompUnit.getFirstChild();
            main = null;
            // Scans only top-level nodes; with several types the one named after the file becomes
            // main (else the first), and lastImport ends on the last import so new imports follow
            // it.
            while (node != null)
            {
                if (node instanceof IDOMPackage)
                    packNode = (IDOMPackage) node;
                if (node instanceof IDOMType && (main == null || className.equals(node.getName())))
                    main = (IDOMType) node;
                if (node instanceof IDOMImport)
                {
                    IDOMImport imp = (IDOMImport) node;
                    lastImport = imp;
                    imports.add(imp.getName());
                }
                node = node.getNextNode();
            }
            // A file with no type gets an empty type named after the file, so the generation
            // methods always have a main node to work with.
            if (main == null)
            {
                main = domFac.createType();
                main.setName(className);
                domCompUnit.addChild(main);
            }

            // Only direct children of main are indexed, so members of nested types are never
            // matched by the add or remove methods.
            node = main.getFirstChild();
            while (node != null)
            {
                if (node instanceof IDOMField)
                {
                    IDOMField field = (IDOMField) node;
                    fields.put(field.getName(), field);
                }
                if (node instanceof IDOMMethod)
                {
                    IDOMMethod meth = (IDOMMethod) node;

                    // Constructors are kept apart from methods because they are matched by
                    // parameter types alone, without a name.
                    if (meth.isConstructor())
                    {
                        constructors.add(meth);
                    }
                    else
                    {
                        methods.put(getMethodID(meth.getName(), meth.getParameterTypes()), meth);
                    }
                }
                node = node.getNextNode();
            }
            packageName = null;
            // Walks up while the parent is a package fragment, prepending each name with a dot
            // between them.
            while (ele.getParent() != null
                    && ele.getParent().getElementType() == IJavaElement.PACKAGE_FRAGMENT)
            {
                if (packageName == null)
                    packageName = ele.getParent().getElementName();
                else
                    packageName = ele.getParent().getElementName() + "." + packageName;
                ele = ele.getParent();
            }
            // An empty package name adds no declaration. Otherwise the existing package node is
            // renamed, or a new one is inserted as a sibling of the unit's first child.
            if (!"".equals(packageName))
            {
                if (packNode == null)
                {
                    packNode = domFac.createPackage();
                    domCompUnit.getFirstChild().insertSibling(packNode);
                }
                packNode.setName(packageName);
            }

        }
        catch (Throwable t)
        {
            t.printStackTrace();
            lastError = t;
        }

    }

    /**
     * Runs the JDT rename refactoring on the first type's field, updating references, comments,
     * string literals and accessor methods. It then reconciles the working copy and reruns init so
     * that the maps point to the renamed nodes. Returns false if any step throws.
     */
    public boolean renameField(Shell shell, String oldName, String newName)
    {
        try
        {
            wcopy = getWorkingCopy();
            IType[] types = ((ICompilationUnit) wcopy).getTypes();
            IField field = types[0].getField(oldName);
            RenameSupport rs = RenameSupport.create(field, newName, RenameSupport.UPDATE_REFERENCES
                    | RenameSupport.UPDATE_JAVADOC_COMMENTS | RenameSupport.UPDATE_REGULAR_COMMENTS
                    | RenameSupport.UPDATE_STRING_LITERALS | RenameSupport.UPDATE_GETTER_METHOD
                    | RenameSupport.UPDATE_SETTER_METHOD);
            rs.perform(shell, new ProgressMonitorDialog(shell));
            wcopy.reconcile();
            IBuffer buffer = ((IOpenable) wcopy).getBuffer();
            buffer.getContents();
            init(wcopy, javaFile);

            return true;

        }
        catch (Exception e)
        {
            e.printStackTrace();

        }
        return false;
    }

    public void update()
    {
    }

    /**
     * The working copy is created once and then reused; a failure returns null without recording
     * lastError.
     */
    public IWorkingCopy getWorkingCopy()
    {
        try
        {
            if (wcopy == null)
                wcopy = (IWorkingCopy) compUnit.getWorkingCopy();
            return wcopy;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatCode(String code)
    {
        return  code;
    }

    public void organizeImports(FormEditor editor, ICompilationUnit icu)
    {
    }

    /**
     * Prefixes every line with indent and drops one trailing tab. Example: indent("\t", "a\nb\n")
     * first gives "\ta\n\tb\n\t", and the trailing tab is removed to give "\ta\n\tb\n".
     */
    public static String indent(String indent, String code)
    {
        code = JiglooUtils.replace(code, "\n", "\n" + indent);
        if (code.endsWith("	"))
            code = code.substring(0, code.length() - 1);
        return indent + code;
    }

    /**
     * Used with isA to tell dialogs from other SWT roots, and through getName() as the import
     * names for the generated code.
     */
    static Class dialogClass = org.eclipse.swt.widgets.Dialog.class,
            disposeListenerClass = org.eclipse.swt.events.DisposeListener.class,
            disposeEventClass = org.eclipse.swt.events.DisposeEvent.class,
            rectangleClass = org.eclipse.swt.graphics.Rectangle.class,
            displayClass = org.eclipse.swt.widgets.Display.class,
            shellClass = Shell.class;

    /**
     * Regenerates the class from the form tree: it sets the superclass, adjusts constructors, adds
     * fields and imports, and collects each component's init and dispose fragments into initGUI
     * (or open for dialogs). It adds preInitGUI, postInitGUI, main and showGUI as needed. Returns
     * the whole unit text, null when root is null, and "" when main is missing or any step throws.
     */
    public String createGUICode(FormComponent root, boolean superclassChanged,
            boolean initialUpdate, boolean createMain, boolean createShow)
    {
        try
        {
            if (root == null)
                return null; // cannot generate code with no root

            String cmntHead = "";
            String cmntTail = "";
            // On the first update the generated method comments get extra newlines around them, so
            // they sit on their own lines in the new file.
            if (initialUpdate)
            {
                cmntHead = "\n";
                cmntTail = "\n	";
            }

            FormEditor editor = root.getEditor();
            if (main == null)
                return "";
            
            // .... add the comment on the class file ..........................................
            try
            {
                String mcmnt = main.getComment();
                if (mcmnt == null)
                    mcmnt = "";
                // The notice is appended whenever either marker phrase is missing, so running
                // again on a file that already has it does not add a second copy.
                if (mcmnt.indexOf("This code was generated using Examplesoft's") < 0
                        || mcmnt.indexOf("for-profit company or business) then you should purchase") < 0)
                {// a class comment without both strings gets the notice appended
                    main.setComment(mcmnt + "\n/**\n"
                            + "* This code was generated using Examplesoft's Jigloo\n"
                            + "* SWT/Swing GUI Builder, which is free for non-commercial\n"
                            + "* use. If Jigloo is being used commercially (ie, by a\n"
                            + "* for-profit company or business) then you should purchase\n"
                            + "* a license - please visit www.examplesoft.example for details.\n*/\n");
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            FormComponent nvc, nvr;

            setSuperclass(root.getTranslatedClassName(), superclassChanged);
            String[] paramTypes;
            String[] paramNames;
            // Constructors are reworked only on the first update or after a superclass change. The
            // constructor signatures used by the other toolkit are removed so that only the
            // matching ones remain.
            if (superclassChanged || initialUpdate)
            {
                paramTypes = null;
                paramNames = null;
                if (root.isSwing())
                {
                    prepConstructor(paramTypes, paramNames, root);

                    removeConstructor(new String[]
                    {
                            "Composite", "int"
                    });
                    removeConstructor(new String[]
                    {
                            "Shell", "int"
                    });

                }
                else
                {
                    addImport("org.eclipse.swt.SWT");
                    if (root.isA(dialogClass))
                    {
                        addImport("org.eclipse.swt.widgets.Shell");
                        paramTypes = new String[]
                        {
                                "Shell", "int"
                        };
                        paramNames = new String[]{"parent", "style"};
                        prepConstructor(paramTypes, paramNames, root);
                    }
                    else
                    // not a dialog
                    {
                        addImport("org.eclipse.swt.widgets.Composite");
                        paramTypes = new String[]
                        {
                                "Composite", "int"
                        };
                        paramNames = new String[]{"parent", "style"};
                        prepConstructor(paramTypes, paramNames, root);
                    }
                    paramTypes = null;
                    paramNames = null;
                    removeConstructor(paramTypes);

                }
            }

            // Fields of the root's whole child tree are declared before any code is generated,
            // since the generated code refers to them by name.
            Vector formFields = root.getAllChildFields(false);
            for (int i = 0; i < formFields.size(); i++)
            {
                IDOMField field = (IDOMField) formFields.elementAt(i);
                addField(field.getName(), field.getType());
            }

            // Index 0 collects initialisation code and index 1 collects dispose code; each
            // component's getJavaCode result follows the same two-part layout.
            String[] codeParts = {"", ""};
            String[] nvCodeParts;

            String code = codeParts[0];

            // Non-visual components come first so that the objects they create exist before the
            // visual tree's code uses them.
            nvr = editor.getNonVisualRoot();
            if (nvr != null)
            {
                for (int n = 0; n < nvr.getChildCount(); n++)
                {
                    nvc = nvr.getChildAt(n);
                    formFields = nvc.getAllChildFields(true);
                    for (int i = 0; i < formFields.size(); i++)
                    {
                        IDOMField field = (IDOMField) formFields.elementAt(i);
                        addField(field.getName(), field.getType());
                    }
                    nvCodeParts = nvc.getJavaCode(this);
                    code += nvCodeParts[0];
                    codeParts[1] += nvCodeParts[1];
                }
            
                code += "\n";
            }
            
            String[] mainCodeParts = root.getJavaCode(this);
            code += mainCodeParts[0];
            codeParts[1] += mainCodeParts[1];

            if (editor.getMenuBar() != null)
            {
                formFields = editor.getMenuBar().getAllChildFields(true);
                for (int i = 0; i < formFields.size(); i++)
                {
                    IDOMField field = (IDOMField) formFields.elementAt(i);
                    addField(field.getName(), field.getType());
                }
                String[] menuCodeParts = editor.getMenuBar().getJavaCode(this);
                code += menuCodeParts[0];
                codeParts[1] += menuCodeParts[1];
            }

            // pack() is generated only for JFrame or JDialog roots whose size and preferred size
            // are both unset, so an explicit size is not overridden.
            if (!root.isPropertySet("size") && !root.isPropertySet("preferredSize"))
            {
                if (root.isJFrame() || root.isJDialog())
                {
                    code += "		pack();\n";
                }
            }

            // The dispose listener is generated only when some component produced dispose code;
            // for dialogs it is attached to dialogShell.
            if (!"".equals(codeParts[1]))
            {
                code += "		";
                if (root.isA(dialogClass))
                    code += "dialogShell.";
                code += "addDisposeListener(new DisposeListener() {\n"
                        + "			public void widgetDisposed(DisposeEvent e) {\n"

                        + indent("		", codeParts[1]) + "		}\n" + "		});\n";
                addImport(disposeListenerClass.getName());
                addImport(disposeEventClass.getName());
            }
            if (root.isA(dialogClass))
            {
                addImport(rectangleClass.getName());
                addImport(displayClass.getName());
                Point size = root.getSize();

                // Example: a 400x300 dialog with a 20 pixel menu bar gives computeTrim(0, 0,
                // 400,280), and the shell is then sized to the returned trimmed bounds.
                int menuBarHeight = root.getEditor().getMenuBarHeight();
                code += "		Rectangle bounds = " + "dialogShell"
                        + ".computeTrim(0, 0, " + size.x + "," + (size.y - menuBarHeight) + ");\n"
                        + "		dialogShell.setSize(bounds.width, bounds.height);";
            }

            // User hooks wrap the generated code; they are declared further down only if missing,
            // so bodies a user already wrote are kept.
            code = "		preInitGUI();\n" + code + "\n		postInitGUI();\n";

            String contents;
            if (root.isA(dialogClass))
            {
                code += "		dialogShell.open();\n"
                        + "		Display display = dialogShell.getDisplay();\n"
                        + "		while (!dialogShell.isDisposed()) {\n"
                        + "			if (!display.readAndDispatch())\n"
                        + "				display.sleep();\n" + "		}\n";
                // Dialogs get their GUI code and event loop inside open(), matching
                // prepConstructor, which adds no initGUI() call for SWT dialogs.
                addMethod("open", "		try {\n" + indent("	", code)
                        + "		} catch (Exception e) {\n"
                        + "			e.printStackTrace();\n" + "		}\n", null, null,
                        null, Flags.AccPublic, cmntHead
                                + "	/**\n	* Opens the Dialog Shell.\n"
                                + "	* Auto-generated code - any changes you make will disappear.\n	*/"
                                + cmntTail);
            }
            else
            {
                addMethod("initGUI", "		try {\n" + indent("	", code)
                        + "		} catch (Exception e) {\n"
                        + "			e.printStackTrace();\n" + "		}\n", null, null,
                        null, Flags.AccPublic, cmntHead
                                + "	/**\n	* Initializes the GUI.\n"
                                + "	* Auto-generated code - any changes you make will disappear.\n	*/"
                                + cmntTail);

            }
            if (!hasMethod("preInitGUI", null))
                addMethod("preInitGUI", "", null, null, null, Flags.AccPublic,
                        "\n	/** Add your pre-init code in here 	*/\n	");
            if (!hasMethod("postInitGUI", null))
                addMethod("postInitGUI", "", null, null, null, Flags.AccPublic,
                        "\n	/** Add your post-init code in here 	*/\n	");

            if (createMain)
            {
                // The key "main(String[])" equals getMethodID's output for a String[] parameter,
                // so an existing main is left alone.
                if (!methods.containsKey("main(String[])"))
                    addMethod("main", "		showGUI();\n", "void", new String[]
                    {
                        "String[]"
                    }, new String[]
                    {
                        "args"
                    }, Flags.AccPublic | Flags.AccStatic,
                            "\n	/** Auto-generated main method */\n	");
            }
            // showGUI is rewritten when requested or when it already exists, so a user who deletes
            // it and does not ask for it again stops getting it.
            if (createShow || hasMethod("showGUI", null))
            {
                if (root.isSwing())
                {
                    // Frame and dialog roots are shown directly, internal frames are put in a
                    // desktop pane inside a new JFrame, and any other Swing root becomes a new
                    // JFrame's content pane.
                    if (root.isJFrame() || root.isJDialog())
                    {
                        code = "		" + getClassName() + " inst = new " + getClassName()
                                + "();\n" + "		inst.setVisible(true);\n";
                    }
                    else if (root.isJInternalFrame())
                    {
                        code = "		javax.swing.JFrame frame = new javax.swing.JFrame();\n		"
                                + getClassName()
                                + " inst = new "
                                + getClassName()
                                + "();\n"
                                + "		javax.swing.JDesktopPane jdp = new javax.swing.JDesktopPane();\n"
                                + "		jdp.add(inst);\n"
                                + "		jdp.setPreferredSize(inst.getPreferredSize());\n"
                                + "		frame.setContentPane(jdp);\n"
                                + "		frame.getContentPane().setSize(inst.getSize());\n"
                                + "		frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);\n"
                                + "		frame.pack();\n" + "		frame.setVisible(true);\n";
                    }
                    else
                    {
                        code = "		javax.swing.JFrame frame = new javax.swing.JFrame();\n		"
                                + getClassName()
                                + " inst = new "
                                + getClassName()
                                + "();\n"
                                + "		frame.setContentPane(inst);\n"
                                + "		frame.getContentPane().setSize(inst.getSize());\n"
                                + "		frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);\n"
                                + "		frame.pack();\n" + "		frame.setVisible(true);\n";
                    }

                }
                else
                {
                    addImport(rectangleClass.getName());
                    addImport(displayClass.getName());
                    addImport(shellClass.getName());
                    // The SWT instance is built with a new Shell as parent and SWT.NULL as style,
                    // matching the (parent, style) constructors set up by prepConstructor.
                    code = "		Display display = Display.getDefault();\n"
                            + "		Shell shell = new Shell(display);\n		" + getClassName()
                            + " inst = new " + getClassName() + "(shell, SWT.NULL);\n";
                    if (root.isA(dialogClass))
                    {
                        code += "		inst.open();\n";
                    }
                    else
                    {
                        // The shell is sized with the same trim calculation as dialogs: form size
                        // minus menu bar height, passed to computeTrim.
                        Point size = root.getSize();
                        int menuBarHeight = root.getEditor()
                                .getMenuBarHeight();
                        code += "		shell.setLayout(new org.eclipse.swt.layout.FillLayout());\n"
                                + "		Rectangle shellBounds = shell.computeTrim(0,0,"
                                + size.x
                                + ","
                                + (size.y - menuBarHeight)
                                + ");\n"
                                + "		shell.setSize(shellBounds.width, shellBounds.height);\n"
                                + "		shell.open();\n"
                                + "		while (!shell.isDisposed()) {\n"
                                + "			if (!display.readAndDispatch())\n"
                                + "				display.sleep();\n" + "		}\n";
                    }

                }
                String cmnt = "";
                if (root.isSwing())
                {
                    cmnt = "	/**\n"
                            + "	* This static method creates a new instance of this class and shows\n"
                            + "	* it inside a new JFrame, (unless it is already a JFrame).\n"
                            + "	*\n"
                            + "	* It is a convenience method for showing the GUI, but it can be\n"
                            + "	* copied and used as a basis for your own code.\t*\n"
                            + "	* It is auto-generated code - the body of this method will be\n"
                            + "	* re-generated after any changes are made to the GUI.\n"
                            + "	* However, if you delete this method it will not be re-created.\t*/";
                }
                else
                {
                    cmnt = "	/**\n"
                            + "	* This static method creates a new instance of this class and shows\n"
                            + "	* it inside a new Shell.\n"
                            + "	*\n"
                            + "	* It is a convenience method for showing the GUI, but it can be\n"
                            + "	* copied and used as a basis for your own code.\t*\n"
                            + "	* It is auto-generated code - the body of this method will be\n"
                            + "	* re-generated after any changes are made to the GUI.\n"
                            + "	* However, if you delete this method it will not be re-created.\t*/";
                }
                code = "		try {\n" + indent("	", code) + "		} catch (Exception e) {\n"
                        + "			e.printStackTrace();\n" + "		}\n";
                addMethod("showGUI", code, null, null, null, Flags.AccPublic | Flags.AccStatic,
                        cmntHead + cmnt + cmntTail);
            }

            // All edits so far changed the tree in place; reading the contents here turns them
            // into one source string.
            contents = domCompUnit.getContents();
            contents = formatCode(contents);

            return contents;

        }
        catch (Throwable t)
        {
            t.printStackTrace();
            return "";
        }
    }

    // ---------------------------------------------------------------------------------------

    public Throwable getLastError()
    {
        return lastError;
    }
    
    /**
     * Gives the current generated text and needs init to have built the tree first.
     */
    public String toString() {
        return domCompUnit.getContents();
    }

}
