/*
 * A BaseTask that is not required and whose execute fails with FileNotFoundException when
 * AppUtils2 rejects the task's file as an archive.
 */
package unnamed;

import java.io.FileNotFoundException;

public class FileExistenceTask extends BaseTask{
    @Override
    public boolean isRequired() throws Exception {
        return false;
    }
    // 检查文件是否存在
    @Override
    public void execute() throws Exception {
        if (!AppUtils2.isArchiveValid(AppHelper.getApplication(),file.getAbsolutePath())) {
            throw new FileNotFoundException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        }
    }
}
