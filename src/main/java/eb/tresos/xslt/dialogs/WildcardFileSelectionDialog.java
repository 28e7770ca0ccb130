/*
 * Shows a modal, resizable dialog where the user types a file path or wildcard pattern and sees,
 * in a read-only text area, the files it resolves to within the given project. Every edit of the
 * path field calls updatePreview. For an empty path it clears the preview; otherwise it hands the
 * path to a delayed background job. That job resolves the pattern through TransformerFilesUtility
 * and pushes the file list, any error message and the OK button state back to the UI thread. OK
 * stays disabled until a resolution succeeds, and pressing OK stores the typed path for getResult.
 */
package eb.tresos.xslt.dialogs;

import dreisoft.tresos.datamodel2.plugin.PlugInDataModel2;
import dreisoft.tresos.launcher2.gui.actions.AbstractMementoDialog;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;
import dreisoft.tresos.lib2.platform.StateManager;
import dreisoft.tresos.lib2.util.OperationStatus;
import dreisoft.tresos.lib2.util.swt.VariablesFileText;

import eb.tresos.xslt.transformer.utils.TransformerFilesUtility;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;

public class WildcardFileSelectionDialog extends AbstractMementoDialog
{
    private VariablesFileText fileText;
    private String title, result, initialValue;
    private Text textPreview;
    /**
     * One job instance is reused for every edit, so rescheduling it replaces a waiting resolution
     * instead of queuing another.
     */
    private UpdatePreviewJob updatePreviewJob = new UpdatePreviewJob();
    /**
     * Written by the preview job's background thread and read back inside its syncExec block to
     * fill the preview.
     */
    private List<String> resolvedFileNames;
    private String dialogSubTitle;
    private String msg;
    private IProject project;

    public WildcardFileSelectionDialog(final Shell parentShell, final String title, final String initialValue,
            final String subTitle, final String msg, IProject project)
    {
        super(parentShell, createMemento());
        // Primary-modal, with resize and maximize trim so the preview area can be enlarged.
        setShellStyle(SWT.DIALOG_TRIM | getDefaultOrientation() | SWT.PRIMARY_MODAL | SWT.RESIZE | SWT.MAX);
        this.title = title;
        this.initialValue = initialValue;
        this.dialogSubTitle = subTitle;
        this.msg = msg;
        this.project = project;
    }

    /**
     * The dialog state is looked up in the data-model plug-in's state under this class's name.
     */
    private static IMemento createMemento()
    {
        return StateManager.INSTANCE.getPlugInState(
                PlugInDataModel2.getDefault(), WildcardFileSelectionDialog.class.getName());
    }

    @Override
    protected Control createContents(final Composite parent)
    {
        Control contents = super.createContents(parent);
        setTitle(dialogSubTitle);
        getShell().setText(title);
        setMessage(msg);
        // Fixed initial size of 600 by 180 pixels, applied after super.createContents has built
        // the dialog area and the button bar.
        getShell().setSize(600, 180);

        return contents;
    }

    @Override
    protected Control createDialogArea(final Composite parent)
    {
        Composite area = (Composite) super.createDialogArea(parent);
        Composite container = new Composite(area, SWT.NONE);
        container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        GridLayout layout = new GridLayout(1, false);
        container.setLayout(layout);
        // The file widget must exist before createPreview, because createPreview calls
        // updatePreview, which reads fileText.
        createFileWidget(container);
        createPreview(container);
        return area;
    }

    private void createFileWidget(final Composite container)
    {
        fileText = new VariablesFileText(container, SWT.NONE, null, false);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        fileText.setLayoutData(gd);
        // The initial value is set before the modify listener is attached, so it triggers no
        // preview here; createPreview computes the first one.
        fileText.setFile(initialValue);
        fileText.addModifyListener(new ModifyListener()
        {

            @Override
            public void modifyText(final ModifyEvent e)
            {
                updatePreview();
            }
        });
    }

    private void createPreview(final Composite container)
    {
        Label descriptionLabel = new Label(container, SWT.NONE);
        descriptionLabel.setText("");
        descriptionLabel.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
        textPreview = new Text(container, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
        textPreview.setEditable(false);
        textPreview.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        // Starts the first preview for the initial value. The JFace button bar is not built yet at
        // this point, which is why enableOKButton tolerates a null button.
        updatePreview();
    }

    /**
     * Resets the title-area message and error, then either clears the preview and disables OK for
     * a null or empty path, or defers resolution to the job.
     */
    private void updatePreview()
    {
        setMessage("");
        setErrorMessage(null);
        String path = fileText.getPath();
        if (path == null || path.isEmpty())
        {
            textPreview.setText("");
            enableOKButton(false);
        }
        else
        {
            updatePreviewJob.schedule(path);
        }
    }

    /**
     * Resolves the path in the background after a 300 ms pause, so rapid typing leads to one
     * resolution of the latest path rather than one per keystroke.
     */
    private final class UpdatePreviewJob extends Job
    {
        private static final long DELAY_MILLIS = 300L;
        String path;

        UpdatePreviewJob()
        {
            super("");
            // Marks the job as user-initiated so the platform may show its progress.
            setUser(true);
        }

        @Override
        protected IStatus run(final IProgressMonitor monitor)
        {
            // Shows a wait cursor and clears the old output before the possibly slow resolution
            // starts.
            inUI(() -> {
                textPreview.setCursor(getShell().getDisplay().getSystemCursor(SWT.CURSOR_WAIT));
                textPreview.setText("");
            });

            OperationStatus status = OperationStatus.getOkStatus();
            ConfigurationProject configProject = ProjectManager
                    .getConfigurationProject(getCurrentPrj().getName());
            resolvedFileNames = TransformerFilesUtility.getResolvedFilePaths(path, configProject, monitor, status);

            // On failure, the status's error text is shown, the preview is left empty, OK stays
            // disabled, and the job reports CANCEL_STATUS rather than an error status.
            if (!status.isOk())
            {
                inUI(() -> {
                    textPreview.setCursor(getShell().getDisplay().getSystemCursor(SWT.CURSOR_ARROW));
                    setErrorMessage(status.getErrorMessage(true));
                    textPreview.setText("");
                    enableOKButton(false);
                });

                return Status.CANCEL_STATUS;
            }

            inUI(() -> {
                textPreview.setCursor(getShell().getDisplay().getSystemCursor(SWT.CURSOR_ARROW));
                textPreview.setText(String.join("\n", resolvedFileNames));
                enableOKButton(true);
            });

            return Status.OK_STATUS;
        }

        /**
         * Runs r synchronously on the display thread, and skips it once the contents are gone or
         * the shell is disposed, so a run that finishes after the dialog closes touches no
         * widgets.
         */
        void inUI(final Runnable r)
        {
            if (getContents() != null && !getShell().isDisposed())
            {
                getShell().getDisplay().syncExec(r);
            }
        }

        /**
         * Stores the newest path and disables OK, then cancels the current schedule and
         * reschedules. For example, typing three characters within 300 ms leaves only the last
         * scheduled run, which resolves the full text.
         */
        void schedule(final String path)
        {
            this.path = path;
            enableOKButton(false);
            cancel();
            this.schedule(DELAY_MILLIS);
        }
    }

    private void enableOKButton(final boolean enabled)
    {
        // getButton returns null until the button bar exists, as during the first updatePreview
        // called from createDialogArea.
        Button okButton = getButton(OK);
        if (okButton != null && !okButton.isDisposed())
        {
            okButton.setEnabled(enabled);
        }
    }

    @Override
    protected Control createButtonBar(final Composite parent)
    {
        Control btnBar = super.createButtonBar(parent);
        // OK starts disabled even though the initial preview may already be scheduled; the job
        // enables it once resolution succeeds.
        enableOKButton(false);
        return btnBar;
    }

    @Override
    public boolean isHelpAvailable()
    {
        return false; // always return false, so that the help button is not
                      // shown.
    }

    @Override
    protected void cancelPressed()
    {
        // Cancels a waiting or running resolution before the dialog closes.
        updatePreviewJob.cancel();
        super.cancelPressed();
    }

    @Override
    protected void okPressed()
    {
        // The result is the typed path or pattern, not the resolved file list.
        result = fileText.getPath();
        super.okPressed();
    }

    public IProject getCurrentPrj()
    {
        return this.project;
    }

    public String getResult()
    {
        return result;
    }
}
