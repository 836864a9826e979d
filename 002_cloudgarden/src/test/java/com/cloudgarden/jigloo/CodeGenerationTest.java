/*
 * Checks that generated GUI code is merged into a form's Java file inside a started Eclipse
 * runtime. Each test makes a workspace file and builds a form on a FormEditor. It then checks the
 * resulting Java text after FormEditor.doSave or a direct JavaClassManipulator.createGUICode call.
 * Helpers provide do-nothing proxies for workbench interfaces, read file text, count occurrences
 * and compile the output with the system javac. Further tests cover the older
 * JavaClassManipulatorTest variant, the editor's plugin.xml entry in the extension registry, and
 * how ButtonGroupWrapper reads its XML in both the designer's form and a NetBeans form.
 */
package com.cloudgarden.jigloo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.jar.Manifest;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.tools.ToolProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.cloudgarden.jigloo.editors.FormEditor;
import com.cloudgarden.jigloo.editors.FormPageEditor;
import com.cloudgarden.jigloo.editors.FormPageEditorContributor;
import com.cloudgarden.jigloo.wrappers.ButtonGroupWrapper;

/**
 * JavaClassManipulator inside the Eclipse runtime, as the form editor's save runs it.
 */
public class CodeGenerationTest
{
    /**
     * Runs once before all tests. The property is set before startRuntime, so the registry the
     * runtime creates already sees it.
     */
    @BeforeClass
    public static void runtime() throws Exception
    {
        // lets the test hand the registry a plugin.xml, as a bundle's resolution does
        System.setProperty("eclipse.registry.nulltoken", "true");
        CodeGeneratorExample.startRuntime();
    }

    /**
     * An implementation of the interface whose methods do nothing; set keeps what is set, and is
     * cleared as the workbench's action bars clear, and getAction gives what it holds.
     */
    static Object nothing(Class type, final HashMap set)
    {
        // Every method call on the proxy goes to the handler below. Calls it does not recognise
        // return null.
        return Proxy.newProxyInstance(CodeGenerationTest.class.getClassLoader(), new Class[] { type }, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args)
            {
                if (m.getName().equals("setGlobalActionHandler"))
                    set.put(args[0], args[1]);
                if (m.getName().equals("clearGlobalActionHandlers"))
                    set.clear();
                if (m.getName().equals("getAction"))
                    return set.get(args[0]);
                // equals compares identity, so a proxy equals only itself.
                return m.getName().equals("equals") ? Boolean.valueOf(proxy == args[0]) : null;
            }
        });
    }

    static FormEditor editorOn(IFile file)
    {
        FormEditor editor = new FormEditor();
        // The site proxy gets no map, so all of its methods just return null. The part name comes
        // from the FileEditorInput, which is why getTitle later gives the file name.
        editor.init((IEditorSite) nothing(IEditorSite.class, null), new FileEditorInput(file));
        return editor;
    }

    static String read(IFile file) throws Exception
    {
        InputStream in = file.getContents();
        byte[] b = new byte[in.available()];
        in.read(b);
        in.close();
        // The bytes are decoded with the platform's default charset.
        return new String(b);
    }

    static int count(String s, String part)
    {
        int n = 0;
        // Searching restarts one character after each match, so overlapping matches count:
        // count("aaa", "aa") is 2.
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1))
            n++;
        return n;
    }

    static void assertHas(String source, String[] parts)
    {
        for (int i = 0; i < parts.length; i++)
            assertTrue(parts[i] + " in\n" + source, source.indexOf(parts[i]) >= 0);
    }

    /** javac compiles the source as the file's own, against the SWT the tests run on. */
    static void assertCompiles(IFile file, String source) throws Exception
    {
        // The temporary file's name is reused for a directory: the file is deleted and a directory
        // is made in its place.
        File dir = File.createTempFile("generated", "");
        dir.delete();
        dir.mkdir();
        // The source keeps the file's own name, so javac accepts its public class.
        File java = new File(dir, file.getName());
        FileWriter out = new FileWriter(java);
        out.write(source);
        out.close();
        // The classpath is the location Composite was loaded from, which is the SWT the tests run
        // on.
        String swt = new File(Composite.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        // javac returns 0 on success. On failure the assertion message is the generated source.
        assertEquals(source, 0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
            new String[] { "-nowarn", "-d", dir.getPath(), "-cp", swt, java.getPath() }));
    }

    @Test
    public void saveMergesASwingFormAndASecondSaveKeepsUserCode() throws Exception
    {
        // The constructor calls initComponents(), which the save comments out in favour of
        // initGUI().
        IFile file = CodeGeneratorExample.createJavaFile("tests", "example/SwingForm.java",
            "package example;\n\npublic class SwingForm {\n\n\tpublic SwingForm() {\n\t\tinitComponents();\n\t}\n}\n");
        FormEditor editor = editorOn(file);
        CodeGeneratorExample.swingForm(editor, "SwingForm");
        // the contributor's Save, reaching the form page
        HashMap handlers = new HashMap(), textActions = new HashMap();
        final boolean[] textSaved = { false };
        // The text page's save action only records that it ran.
        textActions.put("save", new Action() { public void run() { textSaved[0] = true; } });
        FormPageEditorContributor contributor = new FormPageEditorContributor();
        contributor.init((IActionBars) nothing(IActionBars.class, handlers), null);
        contributor.setActivePage((ITextEditor) nothing(ITextEditor.class, textActions));
        ((IAction) handlers.get("save")).run();
        assertTrue(textSaved[0]);
        // Switching to the form page installs new handlers, so the save handler is fetched again
        // and now saves the form through the editor.
        contributor.setActivePage(editor);
        ((IAction) handlers.get("save")).run();
        String source = read(file);
        assertHas(source, new String[] { "public class SwingForm extends javax.swing.JFrame",
            "import javax.swing.JButton;", "import javax.swing.ButtonGroup;", "private JPanel jPanel1;",
            "public SwingForm() {\n\t\t//initComponents();\n\t\tinitGUI();", "preInitGUI();",
            "jButton1.setText(\"OK\");", "buttonGroup1.add(jButton1);", "getContentPane().add(jPanel1);",
            "pack();", "postInitGUI();", "public static void main(String[] args){\n\t\tshowGUI();",
            "SwingForm inst = new SwingForm();\n\t\t\tinst.setVisible(true);" });
        // User code is put into preInitGUI, where the next save must keep it.
        file.setContents(new ByteArrayInputStream(JiglooUtils.replace(source, "public void preInitGUI(){\n",
            "public void preInitGUI(){\n\t\tSystem.out.println(\"mine\");\n").getBytes()), true, false, null);
        editor.doSave(null);
        source = read(file);
        // After the second save, each generated piece appears once and the user's line survives.
        assertEquals(1, count(source, "System.out.println(\"mine\");"));
        assertEquals(1, count(source, "\t\tinitGUI();"));
        assertEquals(1, count(source, "private JButton jButton1;"));
        assertEquals(1, count(source, "public static void showGUI()"));
        editor.doSave(null);
        // A third save with nothing changed writes exactly the same text.
        assertEquals(source, read(file));
        // the tab's title, and the workbench's way to the Java Source page
        assertEquals("SwingForm.java", editor.getTitle());
        // The workbench reaches the Java Source page through IGotoMarker, so FormPageEditor must
        // implement it.
        assertTrue(IGotoMarker.class.isAssignableFrom(FormPageEditor.class));
    }

    @Test
    public void anSwtConstructorWithItsSuperCallAndAFileWithASecondClassGiveJavaThatCompiles() throws Exception
    {
        IFile file = CodeGeneratorExample.createJavaFile("tests", "example/SwtSuper.java", "package example;\n\n"
            + "import org.eclipse.swt.widgets.*;\n\npublic class SwtSuper extends Composite {\n\n"
            + "\tpublic SwtSuper(Composite parent, int style) {\n\t\tsuper(parent, style);\n\t}\n}\n");
        FormEditor editor = editorOn(file);
        CodeGeneratorExample.swtForm(editor, "SwtSuper");
        editor.doSave(null);
        String source = read(file);
        // The existing super(parent, style) call stays and is not written a second time.
        assertEquals(1, count(source, "super(parent, style);"));
        assertCompiles(file, source);
        file = CodeGeneratorExample.createJavaFile("tests", "example/Two.java",
            "package example;\n\npublic class Two {\n}\n\nclass Helper {\n}\n");
        editor = editorOn(file);
        CodeGeneratorExample.swingForm(editor, "Two");
        editor.doSave(null);
        source = read(file);
        // A second top-level class in the file is kept unchanged after the main class.
        assertHas(source, new String[] { "public class Two extends javax.swing.JFrame", "class Helper {\n}" });
        assertCompiles(file, source);
    }

    @Test
    public void aManipulatorInitialisedOrAskedAgainEditsTheSourceAsItIsNow() throws Exception
    {
        IFile file = CodeGeneratorExample.createJavaFile("tests", "example/Again.java",
            "package example;\n\npublic class Again {\n\n\tpublic Again() {\n\t\tinitComponents();\n\t}\n}\n");
        JavaClassManipulator jcm = new JavaClassManipulator();
        // Initialising a second time must not keep stale state from the first time.
        jcm.init(null, file);
        // again, as renameField does
        jcm.init(null, file);
        // The arguments after the root are superclassChanged and first save, as in doSave. The
        // first save comments out initComponents().
        String source = jcm.createGUICode(CodeGeneratorExample.swingForm(new FormEditor(), "Again"), false, true, true, true);
        assertHas(source, new String[] { "public Again() {\n\t\t//initComponents();\n\t\tinitGUI();" });
        // to SWT and back: the constructor without arguments goes, then comes back
        source = jcm.createGUICode(CodeGeneratorExample.swtForm(new FormEditor(), "Again"), true, false, false, false);
        // With superclassChanged true, the SWT form drops the constructor without arguments.
        assertFalse(source, source.indexOf("public Again()") >= 0);
        source = jcm.createGUICode(CodeGeneratorExample.swingForm(new FormEditor(), "Again"), true, false, false, false);
        assertHas(source, new String[] { "public Again()" });
    }

    @Test
    public void anSwtDialogWithoutShowGUIImportsWhatItsOpenUses() throws Exception
    {
        IFile file = CodeGeneratorExample.createJavaFile("tests", "example/SwtDialog.java", "package example;\n\npublic class SwtDialog {\n}\n");
        FormEditor editor = new FormEditor();
        FormComponent dialog = new FormComponent(editor, null, "SwtDialog", org.eclipse.swt.widgets.Dialog.class);
        editor.setRootComponent(dialog);
        dialog.setPropertyValue("size", new Point(300, 200));
        JavaClassManipulator jcm = new JavaClassManipulator();
        jcm.init(null, file);
        // The last two flags are false, and the test name says this means no showGUI. The
        // generated open code must still import all it uses, or javac fails.
        assertCompiles(file, jcm.createGUICode(dialog, false, true, false, false));
    }

    /** The symbolic name in the bundle manifest beside a plugin.xml. */
    static String bundleName(URL pluginXml) throws Exception
    {
        String name = new Manifest(new URL(pluginXml, "META-INF/MANIFEST.MF").openStream()).getMainAttributes().getValue("Bundle-SymbolicName");
        // The attribute can carry directives after a semicolon: "name; singleton:=true" gives
        // "name".
        return name == null ? null : name.split(";")[0].trim();
    }

    @Test
    public void thePluginXmlGivesTheRegistryTheEditorAndItsContributor() throws Exception
    {
        // The workbench's org.eclipse.ui declares the editors point. Each plugin.xml goes to the
        // registry under its bundle's name, as the runtime does for a resolved bundle.
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        URL ours = new URL(FormPageEditor.class.getProtectionDomain().getCodeSource().getLocation(), "plugin.xml");
        for (Enumeration e = getClass().getClassLoader().getResources("plugin.xml"); e.hasMoreElements();)
        {
            URL url = (URL) e.nextElement();
            // Only our plugin.xml and org.eclipse.ui's go to the registry. org.eclipse.ui is
            // needed because it declares the editors extension point.
            if (url.equals(ours) || "org.eclipse.ui".equals(bundleName(url)))
                assertTrue(registry.addContribution(url.openStream(), ContributorFactorySimple.createContributor(bundleName(url)), false, url.toString(), null, null));
        }
        IConfigurationElement[] editors = registry.getConfigurationElementsFor("org.eclipse.ui.editors");
        IConfigurationElement editor = null;
        for (int i = 0; i < editors.length; i++)
            if (bundleName(ours).equals(editors[i].getNamespaceIdentifier()))
                editor = editors[i];
        assertEquals(FormPageEditor.class, Class.forName(editor.getAttribute("class")));
        assertEquals(FormPageEditorContributor.class, Class.forName(editor.getAttribute("contributorClass")));
        assertEquals("java, form", editor.getAttribute("extensions"));
        // The icon path is checked as a resource on the classpath.
        assertTrue(getClass().getResource("/" + editor.getAttribute("icon")) != null);
    }

    @Test
    public void anSwtFormGetsItsConstructorAndADisposeListener() throws Exception
    {
        IFile file = CodeGeneratorExample.createJavaFile("tests", "example/SwtForm.java", "package example;\n\npublic class SwtForm {\n}\n");
        FormEditor editor = editorOn(file);
        CodeGeneratorExample.swtForm(editor, "SwtForm");
        editor.doSave(null);
        // The SWT form gets a constructor that calls initGUI after super, a background it disposes
        // in a dispose listener, and a showGUI that sizes the shell through computeTrim.
        assertHas(read(file), new String[] { "public class SwtForm extends org.eclipse.swt.widgets.Composite",
            "public SwtForm(Composite parent, int style) {\n\t\tsuper(parent, style);\n\t\tinitGUI();",
            "button1 = new Button(this, SWT.PUSH | SWT.CENTER);", "this.setBackground(SwtFormbackground);",
            "addDisposeListener(new DisposeListener() {", "SwtFormbackground.dispose();",
            "import org.eclipse.swt.events.DisposeEvent;", "SwtForm inst = new SwtForm(shell, SWT.NULL);",
            "shell.computeTrim(0,0,300,200);" });
    }

    @Test
    public void existingSuperclassImportsAndMainAreKeptAndAPanelIsShownInAFrame() throws Exception
    {
        IFile file = CodeGeneratorExample.createJavaFile("tests", "example/Panel.java", "package example;\n\nimport javax.swing.*;\n\n"
            + "public class Panel extends javax.swing.JDialog {\n\n\tpublic static void main(String[] args) {\n\t\tSystem.out.println(\"own main\");\n\t}\n}\n");
        FormEditor editor = new FormEditor();
        FormComponent panel = new FormComponent(editor, null, "Panel", JPanel.class);
        new FormComponent(editor, panel, "jButton1", JButton.class);
        JavaClassManipulator jcm = new JavaClassManipulator();
        jcm.init(null, file);
        // superclassChanged false keeps the existing JDialog superclass.
        String source = jcm.createGUICode(panel, false, true, true, true);
        assertHas(source, new String[] { "extends javax.swing.JDialog", "private JButton jButton1;",
            "own main", "this.add(jButton1);", "frame.setContentPane(inst);" });
        // The javax.swing.* import already covers JButton, so no single import is added.
        assertFalse(source.indexOf("import javax.swing.JButton;") >= 0);
        assertEquals(1, count(source, "pack();"));
        // The file's own main is kept, and no second main is generated.
        assertEquals(1, count(source, "void main("));
        jcm = new JavaClassManipulator();
        jcm.init(null, file);
        // A fresh manipulator with superclassChanged true replaces JDialog with the panel's class.
        assertHas(jcm.createGUICode(panel, true, false, false, false), new String[] { "extends javax.swing.JPanel" });
    }

    @Test
    public void theOlderVariantMergesThroughTheJavaModel() throws Exception
    {
        IFile file = CodeGeneratorExample.createJavaFile("tests", "example/Invoice.java",
            "package example;\n\n/** Invoice form */\npublic class Invoice {\n\n\tpublic Invoice() {\n\t\tinitComponents();\n\t}\n\n"
            + "\tpublic Invoice(String number, int lines) {\n\t}\n}\n");
        JavaClassManipulatorTest jcm = new JavaClassManipulatorTest();
        jcm.init(null, file);
        // The older variant takes only the root and superclassChanged.
        String source = jcm.createGUICode(CodeGeneratorExample.swingForm(new FormEditor(), "Invoice"), false);
        // The class Javadoc stays in front of the class, and the constructor with arguments is
        // kept.
        assertHas(source, new String[] { "/** Invoice form */\npublic class Invoice extends javax.swing.JFrame", "JButton jButton1;",
            "//initComponents()", "initGUI();", "private void initGUI(){", "jButton1.setText(\"OK\");",
            "public Invoice(String number, int lines)", "public static void showGUI(){", "Invoice inst = new Invoice();" });
        file = CodeGeneratorExample.createJavaFile("tests", "example/OldSwt.java", "package example;\n\n"
            + "public class OldSwt {\n\n\tpublic OldSwt(Composite parent, int style) {\n\t\tsuper(parent, style);\n\t}\n}\n");
        jcm = new JavaClassManipulatorTest();
        jcm.init(null, file);
        source = jcm.createGUICode(CodeGeneratorExample.swtForm(new FormEditor(), "OldSwt"), false);
        // The OldSwt file has neither an import nor an extends, and its super call must still
        // appear exactly once.
        assertEquals(source, 1, count(source, "super(parent, style);"));
    }

    @Test
    public void theOlderVariantMakesAMissingTypeAndReplacesOnlyTheSuperclass() throws Exception
    {
        IFile file = CodeGeneratorExample.createJavaFile("tests", "example/Missing.java", "package example;\n\nclass Other {\n}\n");
        JavaClassManipulatorTest jcm = new JavaClassManipulatorTest();
        jcm.init(null, file);
        String source = jcm.createGUICode(CodeGeneratorExample.swingForm(new FormEditor(), "Missing"), false);
        // When the file lacks the form's class, the class is created and the other class stays.
        assertHas(source, new String[] { "class Missing extends javax.swing.JFrame", "class Other" });
        file = CodeGeneratorExample.createJavaFile("tests", "example/PanelForm.java",
            "package example;\n\n/** A Panel */\npublic class PanelForm extends Panel {\n}\n");
        jcm = new JavaClassManipulatorTest();
        jcm.init(null, file);
        source = jcm.createGUICode(CodeGeneratorExample.swingForm(new FormEditor(), "PanelForm"), true);
        // The superclass is replaced, while the Javadoc and the class line around it stay.
        assertHas(source, new String[] { "/** A Panel */\npublic class PanelForm extends javax.swing.JFrame" });
    }

    @Test
    public void buttonGroupWrapperWritesItsXmlAndReadsItBackAlsoFromNetBeans() throws Exception
    {
        // Only file handles are used here, and the files are never read.
        FormEditor editor = editorOn(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path("/tests/src/example/Form.java")));
        FormComponent button = new FormComponent(editor, null, "jButton1", JButton.class);
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element prop = doc.createElement("Property");
        // The copy made for the button writes the XML. Its type attribute marks it as a
        // ButtonGroup.
        new ButtonGroupWrapper("buttonGroup1", button).getCopy(button).generateXML(prop, doc, "\t", "\t");
        assertEquals("ButtonGroup", prop.getAttribute("type"));
        assertEquals("buttonGroup1", new ButtonGroupWrapper(prop, button).toString());
        // The .form extension makes this editor a NetBeans one, so the wrapper reads the group's
        // name from the ComponentRef child instead.
        FormEditor netbeans = editorOn(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path("/tests/src/example/Form.form")));
        Element nb = doc.createElement("Property");
        Element ref = doc.createElement("ComponentRef");
        ref.setAttribute("name", "buttonGroup2");
        nb.appendChild(ref);
        assertEquals("buttonGroup2", new ButtonGroupWrapper(nb, new FormComponent(netbeans, null, "b", JButton.class)).toString());
    }
}
