/* Stand-in for the host's API operation status, the kind the backend's jobs report. */
package dreisoft.tresos.lib2.api.log;

import dreisoft.tresos.lib2.util.OperationStatus;

public class APIOperationStatus extends OperationStatus {
    public APIOperationStatus(boolean ok, String message) {
        super(ok, message);
    }
}
