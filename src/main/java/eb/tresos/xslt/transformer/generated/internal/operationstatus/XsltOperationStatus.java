/*
 * Builds the APIOperationStatus values that the transformer's checks and runs report. Callers such
 * as XsltTransformerBackendTest compare them by their error text, so changing a message changes
 * what those tests expect.
 */
package eb.tresos.xslt.transformer.generated.internal.operationstatus;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

/**
 * The statuses of the XSLT transformer. Each returns a new status whose message names what it was given; all
 * but getOkStatus and XSLT_TRANSFORMATION_SUCCESS are errors.
 */
public final class XsltOperationStatus
{
    /**
     * Only the static factories are used; no instance is ever made.
     */
    private XsltOperationStatus()
    {}

    public static APIOperationStatus getOkStatus()
    {
        // The ok flag with an empty message.
        return new APIOperationStatus(true, "");
    }

    public static APIOperationStatus INVALID_XML_PATH()
    {
        // TransformerFilesUtility also adds this status when a pattern matches nothing or fails to
        // compile, so it covers more than an empty path.
        return error("The input path is empty or names no file.");
    }

    public static APIOperationStatus ERROR_XSLT_PATH_CANNOT_BE_EMPTY()
    {
        return error("The XSLT file path cannot be empty.");
    }

    public static APIOperationStatus ERROR_NOT_EXISTING_FILE(final String path)
    {
        return error("The file does not exist: " + path);
    }

    public static APIOperationStatus INVALID_XSLT_EXTENSION(final String path)
    {
        return error("The XSLT file must end with .xsl or .xslt: " + path);
    }

    public static APIOperationStatus OUTPUT_FOLDER_EMPTY()
    {
        return error("The output folder cannot be empty.");
    }

    public static APIOperationStatus OUTPUT_PATH_IS_NOT_FOLDER(final String path)
    {
        return error("The output path is not a folder: " + path);
    }

    public static APIOperationStatus XSLT_TRANSFORMATION_SUCCESS(final String inputPath, final String outputPath)
    {
        // Carries the true flag, so each file transformed in a run counts as ok.
        return new APIOperationStatus(true, "Transformed " + inputPath + " into " + outputPath);
    }

    public static APIOperationStatus XSLT_TRANSFORMATION_ERROR(final String message)
    {
        return error("The XSLT transformation failed: " + message);
    }

    /**
     * The one place where the false flag is set; every error factory above passes through it.
     */
    private static APIOperationStatus error(final String message)
    {
        return new APIOperationStatus(false, message);
    }
}
