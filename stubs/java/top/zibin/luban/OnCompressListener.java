/* Replacement for the unserved Luban 1.x (top.zibin.luban): told on the main thread when a run
 * starts and, for each file, its compressed result or the error. */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
