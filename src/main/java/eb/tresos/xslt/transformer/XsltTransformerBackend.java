/*
 * Validates and runs a batch XSLT transformation in the guided-configuration framework. doValidate
 * reads the input pattern, the stylesheet path and the output folder from the memento, checks them
 * in that order and stops at the first problem. When all checks pass, it leaves inputFiles,
 * xsltFile and folder set for doRun, so doRun relies on a prior successful validation. doRun
 * creates the output folder, gives each input a unique output name, and transforms the files one
 * by one while reporting progress. It stops on cancellation or at the first transformation error,
 * then refreshes the project in the workspace.
 */
package eb.tresos.xslt.transformer;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.guidedconfig.api.memento.AbstractMementoFactory;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.platform.ResourceUtils;
import dreisoft.tresos.lib2.util.Files;

import eb.tresos.xslt.transformer.generated.internal.operationstatus.XsltOperationStatus;
import eb.tresos.xslt.transformer.generated.nls.XsltTransformerNLS;
import eb.tresos.xslt.transformer.utils.TransformerFilesUtility;
import eb.tresos.xslt.transformer.utils.XslUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class XsltTransformerBackend extends AbstractBackend
{
    /**
     * Treats null and the empty string alike; whitespace-only text counts as filled in.
     */
    private Predicate<String> nullPredicate = t -> (t == null || t.isEmpty());

    /**
     * Set by doValidate from the resolved input pattern, and read by doRun and
     * getUniqueOutputFilePaths; null until validation gets that far.
     */
    private List<String> inputFiles = null;

    private File folder = null;

    private File xsltFile;

    private boolean isNullOrEmpty(final String path)
    {
        return nullPredicate.test(path);
    }

    @Override
    public ConfigurationProject getConfigurationProject()
    {
        return ProjectManager.getConfigurationProject(getCurrentPrj());
    }

    @Override
    public List<ValidationResult> doValidate()
    {
        // Holds at most one entry, because each check returns as soon as it adds a result; an
        // empty list means every field passed.
        List<ValidationResult> result = new ArrayList<ValidationResult>();

        APIOperationStatus status = XsltOperationStatus.getOkStatus();

        String inputFolderPath = getMemento().getString("TextFieldSourceInputMementoId");

        if (isNullOrEmpty(inputFolderPath))
        {
            result.add(new ValidationResult(XsltTransformerNLS.LABEL_INPUT_PATH(),
                    XsltOperationStatus.INVALID_XML_PATH()));
            return result;
        }
        // The pattern may match several files; resolution problems are reported through status
        // instead of an exception.
        inputFiles = TransformerFilesUtility.getResolvedFilePaths(inputFolderPath, getConfigurationProject(),
                new NullProgressMonitor(), status);
        if (!status.isOk())
        {
            result.add(new ValidationResult(XsltTransformerNLS.LABEL_INPUT_PATH(), status));
            return result;
        }

        String inputXsltPath = getMemento().getString("TextFieldXSLTInputMementoId");
        if (isNullOrEmpty(inputXsltPath))
        {
            result.add(new ValidationResult(XsltTransformerNLS.LABEL_XSLT_PATH(),
                    XsltOperationStatus.ERROR_XSLT_PATH_CANNOT_BE_EMPTY()));
            return result;
        }
        ConfigurationProject project = ProjectManager.getConfigurationProject(getCurrentPrj().getName());
        // The XSLT path is resolved relative to the configuration project. The file must exist and
        // then must end in .xsl or .xslt, checked in that order.
        xsltFile = project.getPathInProject(inputXsltPath, status);
        if (!xsltFile.exists())
        {
            result.add(new ValidationResult(XsltTransformerNLS.LABEL_XSLT_PATH(),
                    XsltOperationStatus.ERROR_NOT_EXISTING_FILE(xsltFile.getAbsolutePath())));
            return result;
        }
        else if (!isValidXsltFile(xsltFile.getName()))
        {
            result.add(new ValidationResult(XsltTransformerNLS.LABEL_XSLT_PATH(),
                    XsltOperationStatus.INVALID_XSLT_EXTENSION(xsltFile.getAbsolutePath())));
            return result;
        }
        String outputFolder = getMemento().getString("TextFieldOutputMementoId");
        if (isNullOrEmpty(outputFolder))
        {
            result.add(new ValidationResult("FieldOutputMementoID", XsltOperationStatus.OUTPUT_FOLDER_EMPTY()));
            return result;
        }
        // A missing output folder passes because doRun creates it; only an existing path that is
        // not a directory is rejected.
        folder = getConfigurationProject().getPathInProject(outputFolder, status);
        if (folder.exists() && !folder.isDirectory())
        {
            result.add(new ValidationResult("FieldOutputMementoID",
                    XsltOperationStatus.OUTPUT_PATH_IS_NOT_FOLDER(folder.getAbsolutePath())));
            return result;
        }
        return result;
    }

    private boolean isValidXsltFile(final String file)
    {
        // Case-sensitive suffix test, so "style.XSL" is rejected.
        return (file.endsWith(".xsl") || file.endsWith(".xslt"));
    }

    @Override
    public List<APIOperationStatus> doRun(final IProgressMonitor progressMonitor)
    {
        List<APIOperationStatus> result = new ArrayList<APIOperationStatus>();

        // Work is split into 10 units for the folder, 10 for naming and 80 shared across the
        // files. Integer division means that 3 files get 26 units each, and done() ends the task
        // without the remaining 2 units being reported.
        progressMonitor.beginTask(XsltTransformerNLS.MSG_XML_TRANSFORM_PROGRESS(), 100);
        progressMonitor.subTask(XsltTransformerNLS.MSG_OUTPUT_FOLDER_CREATION());
        createOutputFolderIfNotExist();
        progressMonitor.worked(10);
        progressMonitor.subTask(XsltTransformerNLS.MSG_CREATE_UNIQUE_NAME());
        List<String> outputFilePaths = getUniqueOutputFilePaths();
        progressMonitor.worked(10);
        int size = getInputFiles().size();

        int devidework = 80 / size;

        for (int i = 0; i < size; i++)
        {
            progressMonitor.subTask("Transforming file (" + (i + 1) + "/" + size + ") -> " + getInputFiles().get(i));

            try
            {
                // Cancellation is checked before each file, so a file already being transformed
                // completes and later files are skipped.
                if (!progressMonitor.isCanceled())
                {
                    // The output name is the unique name at the same index, placed inside the
                    // output folder.
                    File outputFile = getOutputFilePath(new File(outputFilePaths.get(i)), folder);
                    XslUtilities.transform(inputFiles.get(i), xsltFile.getPath(), outputFile.getPath());
                    result.add(XsltOperationStatus
                            .XSLT_TRANSFORMATION_SUCCESS(inputFiles.get(i), outputFile.getPath()));
                    progressMonitor.worked(devidework);
                }
                else
                {
                    break;
                }
            }
            catch (XslUtilities.ConvertWithXslException ex)
            {
                // A failing file ends the whole batch; files before it keep their outputs and
                // their success entries.
                result.add(XsltOperationStatus.XSLT_TRANSFORMATION_ERROR(ex.getMessage()));
                break;
            }
        }
        progressMonitor.done();

        // Refreshes the workspace so the new output files show up in the project.
        refreshProjectFolder();
        return result;
    }

    public void createOutputFolderIfNotExist()
    {
        if (!folder.exists())
        {
            Files.mkDirs(folder);
        }

    }

    public void setFolder(final File folder)
    {
        this.folder = folder;
    }

    public List<String> getInputFiles()
    {
        return inputFiles;
    }

    /**
     * Uses only each input's file name, so inputs from different folders can collide. A collision
     * becomes baseName_j plus the extension, with j counted from 0 for each input. For example,
     * a/x.xml, b/x.xml and c/x.xml give x.xml, x_0.xml and x_1.xml.
     */
    public List<String> getUniqueOutputFilePaths()
    {
        List<String> fileNames = new ArrayList<String>();
        for (int i = 0; i < inputFiles.size(); i++)
        {
            int j = 0;
            String fileName = new File(inputFiles.get(i)).getName();
            String extn = getFileExtension(fileName);
            String baseName = getFileNamewithoutExtension(fileName);

            while (fileNames.contains(fileName))
            {
                fileName = baseName + "_" + j++ + extn;
            }
            fileNames.add(fileName);
        }
        return fileNames;
    }

    public void refreshProjectFolder()
    {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        IWorkspaceRoot root = workspace.getRoot();
        IProject project = root.getProject(getConfigurationProject().getName());
        ResourceUtils.refreshResource(project);
    }

    private File getOutputFilePath(final File inputFile, final File outputFolder)
    {
        // Joins the folder and the name with the platform separator, then harmonizes the
        // separators in the result.
        return new File(XslUtilities.harmonizePathSep(outputFolder.getPath() + File.separator + inputFile.getName()));
    }

    /**
     * The base name is cut at the first dot, while the extension starts at the last dot. So
     * "a.b.xml" gives "a" and ".xml", and its renamed copy is "a_0.xml". A name without a dot is
     * its own base name and has no extension.
     */
    private String getFileNamewithoutExtension(final String nameWithExtension)
    {
        int dot = nameWithExtension.indexOf(".");
        return dot < 0 ? nameWithExtension : nameWithExtension.substring(0, dot);
    }

    private String getFileExtension(final String nameWithExtension)
    {
        int dot = nameWithExtension.lastIndexOf(".");
        return dot < 0 ? "" : nameWithExtension.substring(dot);
    }

    public IProject getCurrentPrj()
    {
        // The project name is the "projectname" attribute of the ECU configuration context;
        // without it no project is returned.
        ECUConfigContext context = (ECUConfigContext) getContexts().get("ECUConfigContext");
        String projectName = (String) context.getAttribute("projectname");
        if (projectName == null)
        {
            return null;
        }
        return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
    }

    @Override
    public AbstractMementoFactory doGetMementoFactory()
    {
        return XsltTransformerMementoFactory.INSTANCE;
    }

}
