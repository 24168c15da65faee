package com.welbefen.opendoor;

/**
 * Receives the result of UnlockHelper.unLock on the main thread: 0 failed, 1 opened, 2 already
 * open, 3 no unlock code, 5 no lock found, 6 unlock timed out, 7 no reply from the lock after
 * sending, 8 locks found but none of the given buildings.
 */
public interface UnLockCallBack {
    void onUnlockResult(int result);
}
