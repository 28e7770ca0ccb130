/*
 * Builds a row with a text field, a browse button and a variables button for entering a directory
 * or file path that may contain string variables. The constructor picks once between a directory
 * dialog and an .xsl/.xslt file dialog, both starting in the project folder. Browsing goes through
 * setFile, which makes paths under the project folder relative before writing them through the
 * text controller. The variables button instead prepends the chosen variable expression to the
 * saved value. setEnabled and setFocus forward to the child widgets.
 */
package eb.tresos.xslt.transformer.widget.controller;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTText;
import dreisoft.tresos.guidedconfig.api.gui.form.ValueConverter;
import dreisoft.tresos.lib2.util.Files;

import eb.tresos.xslt.transformer.generated.nls.XsltTransformerNLS;
import eb.tresos.xslt.transformer.utils.XslUtilities;

import org.eclipse.core.resources.IProject;
import org.eclipse.debug.ui.StringVariableSelectionDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;

/**
 * GUI component for displaying path of directory/file or variables.
 *
 */
public class VariableComposite extends Composite {

    /** Value indicating a positive statement or success. */
    protected static final int OK = 0;

    private SWTText fileName;

    private GridLayout layout;

    /**
     * Project folder location; it is both the dialogs' starting folder and the prefix that
     * makePathRelative tests against.
     */
    private String basePath;

    private String textMementoID;

    private Button browseButton;

    /**
     * Either a DirectoryDialog or a FileDialog, fixed at construction; the browse listener
     * branches on its runtime type.
     */
    private Dialog dialog;

    private Button variableButton;

    private IProject project;

    /**
     * Six grid columns for three children, which take the leftmost cells of a single row.
     */
    public final int COLUMNS_NUMBER = 6;

    public VariableComposite(Composite parent, String widgetID, String textMementoID, String browseToolTip,
            WidgetFactory factory, boolean isDirectoryDialog, IProject project) {
        super(parent, SWT.CLIP_CHILDREN);
        this.textMementoID = textMementoID;
        // The project must be non-null here, since the next step reads its location.
        this.project = project;

        /* get base path */
        setBasePath(XslUtilities.harmonizePathSep(getCurrentPrj().getLocation().toString()));

        layout = new GridLayout(COLUMNS_NUMBER, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);

        // The caller's widget ID becomes the text field's ID.
        fileName = factory.createText(this, widgetID,
                textMementoID, WidgetFactory.TextFormat.TEXT, ValueConverter.NumberFormat.DEC, false, 450);
        fileName.setToolTipText(browseToolTip);

        if (isDirectoryDialog) {
            // Dialogs are created once and reused on each click, so their settings carry over
            // between openings.
            dialog = new DirectoryDialog(getShell(), SWT.OPEN);
            ((DirectoryDialog) dialog).setFilterPath(basePath);
        } else {
            dialog = new FileDialog(getShell(), SWT.OPEN);
            ((FileDialog) dialog).setFilterPath(basePath);

            /* Add filtering support for .xsl and .xslt file */
            String[] fileExnt = { "*.xslt", "*.xsl" };
            ((FileDialog) dialog).setFilterExtensions(fileExnt);
        }

        browseButton = new Button(this, SWT.PUSH);
        browseButton.setText(XsltTransformerNLS.LABEL_BROWSE_BUTTON());
        browseButton.setToolTipText(browseToolTip);
        browseButton.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
        browseButton.addSelectionListener(getFolderSystemSelectionAdapter());

        variableButton = new Button(this, SWT.PUSH);
        variableButton.setText(XsltTransformerNLS.LABEL_VARIABLE_BUTTON());
        variableButton.setToolTipText(XsltTransformerNLS.TXT_VARIABLES_DESCRIPTION());
        variableButton.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));
        variableButton.addSelectionListener(getVariableSystemSelectionAdapter());
    }

    /**
     * @return the listener for System variable selection button
     */
    private SelectionListener getVariableSystemSelectionAdapter() {
        return new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                StringVariableSelectionDialog stringVariableSelectionDialog = new StringVariableSelectionDialog(
                        getShell());

                if (stringVariableSelectionDialog.open() == OK) {
                    String variable = stringVariableSelectionDialog.getVariableExpression();

                    if (variable != null) {
                        // Example: a saved value of /out and the chosen expression
                        // ${workspace_loc} give ${workspace_loc}/out; a null saved value counts as
                        // empty, giving just the expression.
                        String oldValue = getTextWidget().getController().getMemento().getString(textMementoID);
                        if (oldValue == null) {
                            oldValue = "";
                        }
                        // Written directly through the controller, bypassing setFile, so no
                        // relative-path conversion or equality check applies.
                        getTextWidget().getController().doSetValue(variable + oldValue);
                        getTextWidget().setFocus();
                    }
                }
            }
        };
    }

    /**
     * Skips the write when text equals the widget's data object; text must be non-null, which
     * setFile ensures.
     */
    private void setText(String text) {
        if (text.equals(fileName.getData())) {
            return;
        }
        fileName.getController().doSetValue(text);
    }

    /**
     * set base path
     *
     * @param path
     */
    private void setBasePath(String path) {
        basePath = XslUtilities.harmonizePathSep(path);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Returns without change if the text or browse button is disposed; the variables button is
        // checked separately, so the other two still update when it alone is disposed.
        if (this.fileName.isDisposed() || browseButton.isDisposed()) {
            return;
        }
        super.setEnabled(enabled);
        this.fileName.setEnabled(enabled);
        this.browseButton.setEnabled(enabled);

        if (variableButton.isDisposed()) {
            return;
        }

        this.variableButton.setEnabled(enabled);
    }

    @Override
    public boolean setFocus() {
        // Focus goes to the text field while it exists, otherwise to the composite itself.
        if (!this.fileName.isDisposed()) {
            return this.fileName.setFocus();
        }
        return super.setFocus();
    }

    /**
     * Set file(File or Directory)
     *
     * @param file
     */
    private void setFile(String file) {
        if (fileName.isDisposed()) {
            return;
        }

        if (file == null) {
            return;
        }

        // Example: with basePath /home/u/ws/prj, choosing /home/u/ws/prj/xsl/a.xsl is made
        // relative, while /tmp/a.xsl is kept as given.
        String filePath = XslUtilities.harmonizePathSep(makePathRelative(file));
        setText(filePath);
    }

    /**
     * Get text component
     *
     * @return fileName
     */
    protected SWTText getTextWidget() {
        return fileName;
    }

    /**
     * Make relative path
     *
     * @param file
     * @return filePath
     */
    private String makePathRelative(String file) {
        if (basePath != null) {
            String filePath = XslUtilities.harmonizePathSep(file);
            // A path equal to basePath itself fails this test and stays as given.
            if (filePath.startsWith(basePath + "/")) {
                return Files.getRelativePath(basePath, filePath, file);
            }
        }
        return file;
    }

    /**
     * @return the listener for Folder System selection button
     */
    private SelectionListener getFolderSystemSelectionAdapter() {
        return new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                if (dialog instanceof FileDialog) {
                    // open() returns null when cancelled, which setFile ignores, leaving the text
                    // as it was.
                    String file = ((FileDialog) dialog).open();
                    setFile(file);
                } else if (dialog instanceof DirectoryDialog) {
                    String file = ((DirectoryDialog) dialog).open();
                    setFile(file);
                }
                fileName.setFocus();
            }
        };
    }

    public IProject getCurrentPrj() {
        return project;
    }
}
