/*
 * Drives XsltTransformerExample's real SWT widgets over a project prj whose in folder holds empty
 * files a.xml and b.xml. One test finds the page's text fields and checks that typed text reaches
 * the backend memento. The other opens a WildcardFileSelectionDialog without blocking and follows
 * its preview and OK button as the path changes. Widgets are found by walking the control tree.
 * Asynchronous updates are awaited by pumping the display until a condition holds or ten seconds
 * pass.
 */
package eb.tresos.xslt.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTText;
import dreisoft.tresos.lib2.util.swt.VariablesFileText;

import eb.tresos.xslt.dialogs.WildcardFileSelectionDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs under a display (Xvfb in CI). */
class XsltTransformerExampleTest
{
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards.
     */
    @TempDir
    Path workspace;

    /**
     * Created on first use in the test thread and reused across tests, so every widget call must
     * run on that thread.
     */
    Display display = Display.getDefault();

    XsltTransformerExample example;

    @BeforeEach
    void openExample() throws IOException
    {
        Path in = Files.createDirectories(workspace.resolve("prj/in"));
        Files.createFile(in.resolve("a.xml"));
        Files.createFile(in.resolve("b.xml"));
        // The example sets this folder as the workspace, so "prj" resolves to workspace/prj.
        example = new XsltTransformerExample(display, workspace.toFile(), "prj");
    }

    @AfterEach
    void closeExample()
    {
        // Only the shell is disposed; the shared display outlives each test.
        example.shell.dispose();
    }

    /**
     * Searches depth first and lists a match before any matches inside it. The tests rely on the
     * order SWT's getChildren gives, for example the third SWTText being the output field.
     */
    static <T> List<T> find(final Composite parent, final Class<T> type)
    {
        List<T> found = new ArrayList<T>();
        for (Control child : parent.getChildren())
        {
            if (type.isInstance(child))
            {
                found.add(type.cast(child));
            }
            if (child instanceof Composite)
            {
                found.addAll(find((Composite) child, type));
            }
        }
        return found;
    }

    void waitFor(final BooleanSupplier condition)
    {
        // Waits at most ten seconds.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean())
        {
            // The deadline is checked before each dispatch, so a condition that never holds fails
            // with "timed out" instead of hanging.
            assertTrue(System.currentTimeMillis() < deadline, "timed out");
            // No sleep here: when nothing is pending, the loop rechecks the condition at once.
            display.readAndDispatch();
        }
    }

    @Test
    void pageShowsTheMementoAndKeepsWhatIsTyped()
    {
        List<SWTText> fields = find(example.shell, SWTText.class);
        // Index 0 writes the input key, and index 2 shows the output preset from the memento
        // factory.
        assertEquals(3, fields.size());
        assertEquals("outputXSLT", fields.get(2).getText());
        fields.get(0).setText("in/*.xml");
        // Read right after setText, with no display pumping, so the text is expected to reach the
        // memento synchronously.
        assertEquals("in/*.xml", example.backend.getMemento().getString("TextFieldSourceInputMementoId"));
    }

    @Test
    void wildcardDialogPreviewsWhatAPathNames()
    {
        WildcardFileSelectionDialog dialog = new WildcardFileSelectionDialog(example.shell, "title", null, "sub",
                "msg", example.backend.getCurrentPrj());
        // Makes open return at once, so the test can drive the dialog.
        dialog.setBlockOnOpen(false);
        dialog.open();
        // The editable path is the first child of the VariablesFileText composite.
        Text path = (Text) find(dialog.getShell(), VariablesFileText.class).get(0).getChildren()[0];
        // The preview is taken as the first Text with horizontal scrolling.
        Text preview = find(dialog.getShell(), Text.class).stream()
                .filter(text -> (text.getStyle() & SWT.H_SCROLL) != 0).findFirst().get();
        Button ok = find(dialog.getShell(), Button.class).stream()
                .filter(button -> IDialogConstants.OK_LABEL.equals(button.getText())).findFirst().get();
        String folder = workspace.resolve("prj/in").toString();

        path.setText("in/*.xml");
        // The preview updates later, so the test waits until OK is enabled.
        waitFor(ok::isEnabled);
        // Both files appear as absolute paths, one per line, in name order.
        assertEquals(folder + "/a.xml\n" + folder + "/b.xml", preview.getText());

        // A pattern that matches nothing sets an error message and leaves OK disabled.
        path.setText("in/*.txt");
        waitFor(() -> dialog.getErrorMessage() != null);
        assertFalse(ok.isEnabled());

        path.setText("in/a.xml");
        waitFor(ok::isEnabled);
        // Simulates a click; the result is the path as typed, not the resolved file.
        ok.notifyListeners(SWT.Selection, new Event());
        assertEquals("in/a.xml", dialog.getResult());
    }
}
