/*
 * isRequired tells whether execute needs to run on the public file field; both methods may throw
 * any exception.
 */
package unnamed;

import java.io.File;

/**
 * A step run on a file: whether it must run, and the work itself (which throws when the step fails).
 */
public abstract class BaseTask {

    public File file;

    public abstract boolean isRequired() throws Exception;

    public abstract void execute() throws Exception;
}
