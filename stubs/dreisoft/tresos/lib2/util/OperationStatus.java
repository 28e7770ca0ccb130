/* Stand-in for the host's operation status: OK, or an error with its message. */
package dreisoft.tresos.lib2.util;

public class OperationStatus {
    private boolean ok;
    private String message;

    public OperationStatus(boolean ok, String message) {
        this.ok = ok;
        this.message = message;
    }

    /** A new OK status, for an operation to put its errors on. */
    public static OperationStatus getOkStatus() {
        return new OperationStatus(true, "");
    }

    public boolean isOk() {
        return ok;
    }

    public String getMessage() {
        return message;
    }

    /** The error message, or null when the status is OK; this status holds one message, so recursive changes nothing. */
    public String getErrorMessage(boolean recursive) {
        return ok ? null : message;
    }

    /** Puts the error of the other status on this one, unless this one holds an error already. */
    public void add(OperationStatus other) {
        if (ok && !other.isOk()) {
            ok = false;
            message = other.getMessage();
        }
    }
}
