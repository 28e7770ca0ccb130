/* Stand-in for the host's data model plug-in, which owns the plug-in state. */
package dreisoft.tresos.datamodel2.plugin;

public class PlugInDataModel2 {
    private static final PlugInDataModel2 DEFAULT = new PlugInDataModel2();

    public static PlugInDataModel2 getDefault() {
        return DEFAULT;
    }
}
