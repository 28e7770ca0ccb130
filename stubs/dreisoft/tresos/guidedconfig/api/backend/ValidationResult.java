/* Stand-in for the host's validation result: the id of what was checked and the status it gave. */
package dreisoft.tresos.guidedconfig.api.backend;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public class ValidationResult {
    private final String id;
    private final APIOperationStatus status;

    public ValidationResult(String id, APIOperationStatus status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public APIOperationStatus getStatus() {
        return status;
    }
}
