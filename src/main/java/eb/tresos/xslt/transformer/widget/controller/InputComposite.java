/*
 * Builds a row holding a text field and a choose button, used to enter or pick an input file path
 * or glob pattern for a project. The constructor fills the text from the value saved under the
 * memento ID. The button's listener opens a wildcard selection dialog seeded with that saved
 * value. Both routes write through setFile, which makes paths under the project folder relative
 * and skips the write when the value equals the widget's data.
 */
package eb.tresos.xslt.transformer.widget.controller;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTText;
import dreisoft.tresos.guidedconfig.api.gui.form.ValueConverter;
import dreisoft.tresos.lib2.util.Files;

import eb.tresos.xslt.dialogs.WildcardFileSelectionDialog;
import eb.tresos.xslt.transformer.generated.nls.XsltTransformerNLS;
import eb.tresos.xslt.transformer.utils.XslUtilities;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * GUI component for displaying the input file path or glob pattern.
 *
 */
public class InputComposite extends Composite {

    /** Value indicating a positive statement or success. */
    protected static final int OK = 0;

    /**
     * Text field bound to the memento key; it must exist before setFile or getLastTextPath runs,
     * since both read it.
     */
    private SWTText fileName;

    private GridLayout layout;

    /**
     * Project folder location, set once by the constructor; makePathRelative tests paths against
     * it plus a trailing slash.
     */
    private String basePath;

    private String textMementoID;

    private IProject project;

    private Button workspaceButton;

    /**
     * Passed unchanged to the wildcard dialog as its hint text on every click.
     */
    private String info = "  Sample glob patterns are : [ *.extn ,  ???  ,  *[0-9]*  ,  *.{ext,extn} ,  a?*.extn , {fileName*,*[0-9]*}  ] ";

    public InputComposite(Composite parent, int style, int numOfColumns, String textMementoID, WidgetFactory factory,
            IProject project) {
        super(parent, style);

        this.textMementoID = textMementoID;
        // The project must be stored before the next step reads its location, and it must be
        // non-null, since getLocation is called on it.
        this.project = project;

        /* get base path */
        setBasePath(XslUtilities.harmonizePathSep(getCurrentPrj().getLocation().toString()));

        // With zero margins the children sit flush with the composite's edges, taking the leftmost
        // cells of the numOfColumns-wide grid in creation order.
        layout = new GridLayout(numOfColumns, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);

        fileName = factory.createText(this, "TextFieldId_Folder", //$NON-NLS-1$
                textMementoID, WidgetFactory.TextFormat.TEXT, ValueConverter.NumberFormat.DEC, false, 450);
        fileName.setToolTipText(XsltTransformerNLS.TOOLTIP_INPUT_FILE_PATH());
        // When the memento holds null or an empty string, getLastTextPath returns null and setFile
        // leaves the text untouched.
        setFile(getLastTextPath());

        workspaceButton = new Button(this, SWT.PUSH);
        workspaceButton.setText(XsltTransformerNLS.LABEL_CHOOSE_BUTTON());
        workspaceButton.setToolTipText(XsltTransformerNLS.TOOLTIP_INPUT_FILE_PATH());
        workspaceButton.setLayoutData(new GridData(SWT.LEFT, SWT.BEGINNING, false, false));
        workspaceButton.addSelectionListener(getWorkspaceSelectionAdapter());
    }

    /**
     * Writes through the text's controller rather than the SWT text; text must be non-null, which
     * setFile ensures.
     */
    private void setText(String text) {
        if (text.equals(fileName.getData())) {
            return;
        }
        fileName.getController().doSetValue(text);
    }

    private String getLastTextPath() {
        if (fileName.getController().getMemento().getString(
                textMementoID) != null && !fileName.getController().getMemento().getString(textMementoID).isEmpty()) {
            return fileName.getController().getMemento().getString(textMementoID);
        }
        return null;
    }

    /**
     * Set base path
     *
     * @param path
     */
    private void setBasePath(String path) {
        basePath = XslUtilities.harmonizePathSep(path);
    }

    /**
     * Set file(directory or file)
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
     * @return the listener for workspace selection button
     */
    private SelectionListener getWorkspaceSelectionAdapter() {
        return new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                // Seeds the dialog with the value stored under the memento key, which is null when
                // nothing was saved.
                String input = getTextWidget().getController().getMemento().getString(textMementoID);

                WildcardFileSelectionDialog workspaceDialog = new WildcardFileSelectionDialog(getShell(),
                        XsltTransformerNLS.MSG_WILDCARD_DIALOG_TITLE(), input,
                        XsltTransformerNLS.MSG_WILDCARD_DIALOG_SUBTITLE(), info, getCurrentPrj());

                // A cancelled dialog or an empty result leaves the field as it was; focus returns
                // to the text either way.
                if (workspaceDialog.open() == OK) {
                    String path = workspaceDialog.getResult();
                    if (path != null && !path.isEmpty()) {
                        setFile(XslUtilities.harmonizePathSep(path));
                    }
                }
                fileName.setFocus();
            }
        };
    }

    /**
     * Get current project
     *
     * @return project
     */
    public IProject getCurrentPrj() {
        return project;
    }

    /**
     * Make relative path
     *
     * @param file
     * @return filePath
     */
    private String makePathRelative(String file) {
        // Paths outside basePath come back as given.
        if (project != null) {
            String filePath = XslUtilities.harmonizePathSep(file);
            // The separator keeps the project root itself from becoming an empty relative path, and
            // a sibling folder such as "prj2" beside "prj" from counting as inside.
            if (filePath.startsWith(basePath + "/")) {
                return Files.getRelativePath(basePath, filePath, file);
            }
        }
        return file;
    }

}
