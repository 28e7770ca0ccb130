/*
 * Returns fixed English texts for the transformer's labels, tooltips, dialog titles and progress
 * messages. Each is a method with no arguments that returns a literal, so every call gives the
 * same string.
 */
package eb.tresos.xslt.transformer.generated.nls;

/**
 * The English texts of the XSLT transformer's user interface.
 */
public final class XsltTransformerNLS
{
    /**
     * Static access only.
     */
    private XsltTransformerNLS()
    {}

    public static String LABEL_INPUT_PATH()
    {
        return "Input path:";
    }

    public static String LABEL_XSLT_PATH()
    {
        return "XSLT file:";
    }

    public static String LABEL_OUTPUT_PATH()
    {
        return "Output folder:";
    }

    public static String LABEL_XSLT_TRANSFORMER_TITLE()
    {
        return "XSLT Transformer";
    }

    public static String LABEL_XSLT_TRANSFORMER_DESC()
    {
        return "Transforms XML files with an XSLT file into an output folder.";
    }

    public static String LABEL_CHOOSE_BUTTON()
    {
        return "Choose...";
    }

    public static String LABEL_BROWSE_BUTTON()
    {
        return "Browse...";
    }

    public static String LABEL_VARIABLE_BUTTON()
    {
        return "Variables...";
    }

    /**
     * Accepts a file, a folder or a glob pattern, the three forms that
     * TransformerFilesUtility.getResolvedFilePaths resolves.
     */
    public static String TOOLTIP_LABEL_INPUT_PATH()
    {
        return "The XML file, folder or glob pattern to transform";
    }

    public static String TOOLTIP_LABEL_XSLT_PATH()
    {
        return "The XSLT file that transforms the input files";
    }

    public static String TOOLTIP_LABEL_OUTPUT_PATH()
    {
        return "The folder the transformed files are written to";
    }

    public static String TOOLTIP_INPUT_FILE_PATH()
    {
        return "Choose the input file, folder or glob pattern";
    }

    public static String TOOLTIP_XSLT_FILE_PATH()
    {
        // The extensions listed here are the ones the INVALID_XSLT_EXTENSION check requires.
        return "Browse for the XSLT file (*.xslt, *.xsl)";
    }

    public static String TOOLTIP_OUTPUT_FILE_PATH()
    {
        return "Browse for the output folder";
    }

    /**
     * A variable such as "${project_loc}" goes in front; TransformerFilesUtility treats its brace
     * as part of the path, not as a glob.
     */
    public static String TXT_VARIABLES_DESCRIPTION()
    {
        return "Puts a variable in front of the path";
    }

    public static String MSG_WILDCARD_DIALOG_TITLE()
    {
        return "Select Input Files";
    }

    public static String MSG_WILDCARD_DIALOG_SUBTITLE()
    {
        // The dialog takes the same three forms of input as the page's input field.
        return "Type a file, a folder or a glob pattern";
    }

    public static String MSG_XML_TRANSFORM_PROGRESS()
    {
        return "Transforming XML files";
    }

    public static String MSG_OUTPUT_FOLDER_CREATION()
    {
        return "Creating the output folder";
    }

    /**
     * XsltTransformerBackendTest shows what uniqueness looks like: a second x.xml from another
     * folder is written as x_0.xml.
     */
    public static String MSG_CREATE_UNIQUE_NAME()
    {
        return "Making the output file names unique";
    }
}
