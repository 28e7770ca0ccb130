/* Stand-in for the host's value converter: the number formats a text widget may take. */
package dreisoft.tresos.guidedconfig.api.gui.form;

public class ValueConverter {
    public enum NumberFormat {
        DEC
    }
}
