package com.cloudgarden.jigloo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.cloudgarden.jigloo.editors.FormEditor;
import com.cloudgarden.jigloo.editors.FormPageEditorContributor;
import com.cloudgarden.jigloo.wrappers.ButtonGroupWrapper;

/**
 * JavaClassManipulator inside the Eclipse runtime, as the form editor's save runs it.
 */
public class CodeGenerationTest
{
    @BeforeClass
    public static void runtime() throws Exception
    {
        CodeGeneratorExample.startRuntime();
    }

    /** An implementation of the interface whose methods do nothing; set keeps what is set. */
    static Object nothing(Class type, final HashMap set)
    {
        return Proxy.newProxyInstance(CodeGenerationTest.class.getClassLoader(), new Class[] { type }, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args)
            {
                if (m.getName().equals("setGlobalActionHandler"))
                    set.put(args[0], args[1]);
                return m.getName().equals("equals") ? Boolean.valueOf(proxy == args[0]) : null;
            }
        });
    }

    static FormEditor editorOn(IFile file)
    {
        FormEditor editor = new FormEditor();
        editor.init((IEditorSite) nothing(IEditorSite.class, null), new FileEditorInput(file));
        return editor;
    }

    static String read(IFile file) throws Exception
    {
        InputStream in = file.getContents();
        byte[] b = new byte[in.available()];
        in.read(b);
        in.close();
        return new String(b);
    }

    static int count(String s, String part)
    {
        int n = 0;
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + 1))
            n++;
        return n;
    }

    static void assertHas(String source, String[] parts)
    {
        for (int i = 0; i < parts.length; i++)
            assertTrue(parts[i] + " in\n" + source, source.indexOf(parts[i]) >= 0);
    }

    @Test
    public void saveMergesASwingFormAndASecondSaveKeepsUserCode() throws Exception
    {
        IFile file = CodeGeneratorExample.createJavaFile("tests", "example/SwingForm.java",
            "package example;\n\npublic class SwingForm {\n\n\tpublic SwingForm() {\n\t\tinitComponents();\n\t}\n}\n");
        FormEditor editor = editorOn(file);
        CodeGeneratorExample.swingForm(editor, "SwingForm");
        // the contributor's Save, reaching the form page
        HashMap handlers = new HashMap();
        FormPageEditorContributor contributor = new FormPageEditorContributor();
        contributor.init((IActionBars) nothing(IActionBars.class, handlers), null);
        contributor.setActivePage((ITextEditor) nothing(ITextEditor.class, null));
        contributor.setActivePage(editor);
        ((IAction) handlers.get("save")).run();
        String source = read(file);
        assertHas(source, new String[] { "public class SwingForm extends javax.swing.JFrame",
            "import javax.swing.JButton;", "import javax.swing.ButtonGroup;", "private JPanel jPanel1;",
            "public SwingForm() {\n\t\t//initComponents();\n\t\tinitGUI();", "preInitGUI();",
            "jButton1.setText(\"OK\");", "buttonGroup1.add(jButton1);", "getContentPane().add(jPanel1);",
            "pack();", "postInitGUI();", "public static void main(String[] args){\n\t\tshowGUI();",
            "SwingForm inst = new SwingForm();\n\t\t\tinst.setVisible(true);" });
        file.setContents(new ByteArrayInputStream(JiglooUtils.replace(source, "public void preInitGUI(){\n",
            "public void preInitGUI(){\n\t\tSystem.out.println(\"mine\");\n").getBytes()), true, false, null);
        editor.doSave(null);
        source = read(file);
        assertEquals(1, count(source, "System.out.println(\"mine\");"));
        assertEquals(1, count(source, "\t\tinitGUI();"));
        assertEquals(1, count(source, "private JButton jButton1;"));
        assertEquals(1, count(source, "public static void showGUI()"));
    }

    @Test
    public void anSwtFormGetsItsConstructorAndADisposeListener() throws Exception
    {
        IFile file = CodeGeneratorExample.createJavaFile("tests", "example/SwtForm.java", "package example;\n\npublic class SwtForm {\n}\n");
        FormEditor editor = editorOn(file);
        CodeGeneratorExample.swtForm(editor, "SwtForm");
        editor.doSave(null);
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
        String source = jcm.createGUICode(panel, false, true, true, true);
        assertHas(source, new String[] { "extends javax.swing.JDialog", "private JButton jButton1;",
            "own main", "this.add(jButton1);", "frame.setContentPane(inst);" });
        assertFalse(source.indexOf("import javax.swing.JButton;") >= 0);
        assertEquals(1, count(source, "pack();"));
        assertEquals(1, count(source, "void main("));
        jcm = new JavaClassManipulator();
        jcm.init(null, file);
        assertHas(jcm.createGUICode(panel, true, false, false, false), new String[] { "extends javax.swing.JPanel" });
    }

    @Test
    public void theOlderVariantMergesThroughTheJavaModel() throws Exception
    {
        IFile file = CodeGeneratorExample.createJavaFile("tests", "example/OldForm.java",
            "package example;\n\npublic class OldForm {\n\n\tpublic OldForm() {\n\t\tinitComponents();\n\t}\n}\n");
        JavaClassManipulatorTest jcm = new JavaClassManipulatorTest();
        jcm.init(null, file);
        String source = jcm.createGUICode(CodeGeneratorExample.swingForm(new FormEditor(), "OldForm"), false);
        assertHas(source, new String[] { "extends javax.swing.JFrame", "JButton jButton1;", "//initComponents()",
            "initGUI();", "private void initGUI(){", "public static void showGUI(){", "OldForm inst = new OldForm();" });
    }

    @Test
    public void buttonGroupWrapperWritesItsXmlAndReadsItBackAlsoFromNetBeans() throws Exception
    {
        FormEditor editor = editorOn(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path("/tests/src/example/Form.java")));
        FormComponent button = new FormComponent(editor, null, "jButton1", JButton.class);
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element prop = doc.createElement("Property");
        new ButtonGroupWrapper("buttonGroup1", button).getCopy(button).generateXML(prop, doc, "\t", "\t");
        assertEquals("ButtonGroup", prop.getAttribute("type"));
        assertEquals("buttonGroup1", new ButtonGroupWrapper(prop, button).toString());
        FormEditor netbeans = editorOn(ResourcesPlugin.getWorkspace().getRoot().getFile(new Path("/tests/src/example/Form.form")));
        Element nb = doc.createElement("Property");
        Element ref = doc.createElement("ComponentRef");
        ref.setAttribute("name", "buttonGroup2");
        nb.appendChild(ref);
        assertEquals("buttonGroup2", new ButtonGroupWrapper(nb, new FormComponent(netbeans, null, "b", JButton.class)).toString());
    }
}
