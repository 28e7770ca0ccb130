/*
 * Builds a standalone SWT window around the transformer page and its backend. The constructor
 * points the Eclipse workspace at the given folder and hands the backend an ECU context that names
 * the project. It then lays the page's controls, a read-only message area and a Finish button into
 * one shell. Finish asks the backend to validate, and runs it only when validation reports
 * nothing. main checks for two arguments, opens the shell and runs the SWT event loop until the
 * shell is disposed.
 */
package eb.tresos.xslt.example;

import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;

import eb.tresos.xslt.transformer.XsltTransformerBackend;
import eb.tresos.xslt.transformer.XsltTransformerPage;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Plays the host's part: shows XsltTransformerPage over XsltTransformerBackend in a window whose Finish button
 * validates the page and, with no problem, runs the backend. Arguments: the workspace folder and the name of the
 * project folder inside it.
 */
public class XsltTransformerExample
{
    /**
     * Shared by the constructor, the page, finish and XsltTransformerExampleTest, which reads it
     * directly.
     */
    final XsltTransformerBackend backend = new XsltTransformerBackend();

    final Shell shell;

    private final Text messages;

    XsltTransformerExample(final Display display, final File workspace, final String projectName)
    {
        // Set before the project is named, so "prj" resolves inside this folder; the tests pass a
        // temporary folder that holds prj.
        ResourcesPlugin.setWorkspaceLocation(workspace);
        ECUConfigContext context = new ECUConfigContext();
        context.setAttribute("projectname", projectName);
        backend.getContexts().put("ECUConfigContext", context);

        XsltTransformerPage page = new XsltTransformerPage();
        shell = new Shell(display);
        shell.setText(page.doGetTitle());
        shell.setLayout(new GridLayout());
        new Label(shell, SWT.NONE).setText(page.doGetDescription());
        Composite pageArea = new Composite(shell, SWT.NONE);
        pageArea.setLayout(new FillLayout());
        // The page builds its fields into pageArea, whose FillLayout stretches them to the
        // composite's size.
        page.createControls(pageArea, backend);
        messages = new Text(shell, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL);
        GridData messagesData = new GridData(SWT.FILL, SWT.FILL, true, true);
        // Only the starting height used by pack; the true grabs let the area grow with the shell.
        messagesData.heightHint = 80;
        messages.setLayoutData(messagesData);
        Button finish = new Button(shell, SWT.PUSH);
        finish.setText("Finish");
        finish.addListener(SWT.Selection, e -> finish());
        shell.pack();
    }

    /**
     * Validates the page; with no problem, runs the backend under a progress dialog that can be cancelled. Shows
     * and prints the problems or the run's statuses, one line each.
     */
    void finish()
    {
        // Holds either the validation problems or the run's statuses, never both. It is
        // effectively final, so the run lambda can add to it.
        List<String> lines = new ArrayList<String>();
        for (ValidationResult result : backend.doValidate())
        {
            // Gives lines such as "id: The output folder cannot be empty.".
            lines.add(result.getId() + ": " + result.getStatus().getErrorMessage(true));
        }
        if (lines.isEmpty())
        {
            try
            {
                // fork=true runs doRun off the UI thread, and cancelable=true lets the dialog's
                // Cancel reach doRun through the monitor. run blocks until the work ends, so the
                // list is read only after the worker is done.
                new ProgressMonitorDialog(shell).run(true, true,
                        monitor -> backend.doRun(monitor).forEach(status -> lines.add(status.getMessage())));
            }
            catch (InvocationTargetException | InterruptedException e)
            {
                // A failure inside doRun arrives wrapped in InvocationTargetException. Either
                // exception replaces any statuses with a single line.
                lines.add(e.toString());
            }
        }
        lines.forEach(System.out::println);
        // An empty list clears the area.
        messages.setText(String.join("\n", lines));
    }

    public static void main(final String[] args)
    {
        if (args.length != 2)
        {
            System.out.println("Arguments: WORKSPACE PROJECT");
            return;
        }
        Display display = new Display();
        // Only the shell is kept; the Finish listener keeps the example itself reachable.
        Shell shell = new XsltTransformerExample(display, new File(args[0]), args[1]).shell;
        shell.open();
        while (!shell.isDisposed())
        {
            // readAndDispatch returns false when no event is pending, and sleep then waits for the
            // next one.
            if (!display.readAndDispatch())
            {
                display.sleep();
            }
        }
        display.dispose();
    }
}
