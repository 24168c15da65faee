/*
 * Loads a native decoder library and holds static state shared with the TCP client: direct buffers
 * for input and for the Y, U and V output planes, a few flags, and a handler that decodes queued
 * frames. The client opens the decoder, allocates buffers and resets counters before it starts,
 * then posts byte arrays as messages with what 1. The handler copies each one into inbuf and calls
 * the native decode when decoding is enabled. It forwards the result to mHandler as what 0 for the
 * first successful frame and what 1 afterwards.
 */
package com.welbefen.ffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FfmpegTest {
    static {
        // Runs once at class initialization, so the native methods below can be called on any
        // later access to the class.
        System.loadLibrary("ffmpegtest");
    }
    public static Lock[] locks = { new ReentrantLock(), new ReentrantLock(), new ReentrantLock()};
    public static int state = 0;
    public static ByteBuffer yByteBuffer = ByteBuffer.allocateDirect(960 * 1024);
    /**
     * Each chroma buffer is a quarter of the Y buffer's size, the ratio of 4:2:0 planes.
     */
    public static ByteBuffer uByteBuffer = ByteBuffer.allocateDirect(240 * 1024);
    public static ByteBuffer vByteBuffer = ByteBuffer.allocateDirect(240 * 1024);
    public static Handler mHandler = null;
    public static boolean decodeEnabled = false;
    public static boolean mFirst = true;
    public static int frameCount = 0;

    public static void setDecodeEnabled(boolean status) {
        decodeEnabled = status;
    }

    public static void setHandler(Handler handler) {
        mHandler = handler;

    }

    /**
     * Replaces the buffers with fresh ones; holders of the old references keep the old buffers.
     */
    public static void allocateBuffers() {
        yByteBuffer = ByteBuffer.allocateDirect(960*1024);
        uByteBuffer = ByteBuffer.allocateDirect(240*1024);
        vByteBuffer = ByteBuffer.allocateDirect(240*1024);
    }

    /**
     * Shrinks every plane to one byte and drops the result handler, so any decode after this has
     * no room for output and posts nothing.
     */
    public static void releaseBuffers() {
        yByteBuffer = ByteBuffer.allocateDirect(1);
        uByteBuffer = ByteBuffer.allocateDirect(1);
        vByteBuffer = ByteBuffer.allocateDirect(1);
        mHandler = null;
    }

    public static void reset() {

    }

    public static native int h264DecodeOpen();
    public static native int h264DecodeInit();
    public static native  int[] h264DecodeDecode(ByteBuffer inbuf, int inLen, ByteBuffer youtbuf,ByteBuffer uoutbuf,ByteBuffer voutbuf);
    public static native void h264DecodeClose();

    /**
     * Holds at most 64 KiB, so the handler drops any larger message.
     */
    public static ByteBuffer inbuf = ByteBuffer.allocateDirect(64 * 1024);

    /**
     * Bound to the Looper of the thread that initializes this class, so decoding runs on that
     * thread.
     */
    public static Handler decodeHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1: {
                    int fileIndex = msg.arg1;
                    int size = msg.arg2;
                    byte[] data = (byte[]) msg.obj;
                    // Drops bad input without notice; without this check, put would throw on a
                    // size that is past the array or the buffer.
                    if (data == null || size < 0 || size > data.length || size > inbuf.capacity()) {
                        break;
                    }
                    // clear sets the position to 0 so put writes from the start; the length goes
                    // to the native call separately.
                    inbuf.clear();
                    inbuf.put(data, 0, size);
                    if (size > 0 && decodeEnabled) {
                        int[] r = h264DecodeDecode(inbuf, size, yByteBuffer, uByteBuffer, vByteBuffer);
                        frameCount++;
                        // r[0] == 0 is taken as success. For example, r = {0, w, h} posts arg1 = w
                        // and arg2 = h.
                        if (r != null && r[0] == 0) {
                            Message m = new Message();
                            if (mFirst) {
                                m.what = 0;
                                // mFirst is cleared even when nothing is sent because r[1] is 0 or
                                // mHandler is null.
                                mFirst = false;
                            } else {
                                m.what = 1;
                            }

                            m.arg1 = r[1];
                            m.arg2 = r[2];

                            if (r[1] != 0 && mHandler != null) {
                                mHandler.sendMessage(m);

                            }
                        }
                    }

                }
                break;
            }
        }
    };

}
