/*
 * Runs a thread that connects over TCP, sends a 26-byte call packet when a house number is stored,
 * then reads framed packets until stopped. Each packet has a 10-byte header; video payloads are
 * handed as byte arrays to FfmpegTest.decodeHandler for decoding on that handler's thread. Any
 * exception closes the socket and retries after 1 s. The constructor resets FfmpegTest's static
 * decoder state, so it must run before start(). stopClient, called from another thread, sets the
 * stop flag, shuts the decoder, and closes the socket to unblock the reader.
 */
package com.welbefen.ffmpeg.tcp;

import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.welbefen.call.utlis.ByteConverter;
import com.welbefen.call.utlis.CommonUtils;
import com.welbefen.call.utlis.PacketHeaders;
import com.welbefen.ffmpeg.FfmpegTest;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;

public class H264TcpClient  extends Thread {
    public static ByteBuffer sharedBuffer = ByteBuffer.allocateDirect(64 * 1024);
    public final String logTag = "TCPClient";
    private String host;
    private int port;
    /**
     * Volatile because stopClient writes it from another thread while the loops in connect read
     * it.
     */
    private volatile boolean stopped = false;
    private Socket socket = null;
    private InputStream inputStream = null;
    private DataInputStream dataInput = null;
    private FileOutputStream fileOutput = null;
    private Context context;
    File recordFile = null;
    byte[] payloadLengthBytes = new byte[4];
    byte[] msgTypeBytes = new byte[4];
    byte[] magicBytes = new byte[2];
    byte[] frame;
    int frameIndex = 0;

    byte[] startCode = {(byte)0, (byte)0, (byte)0,(byte) 1};

    /**
     * Opens the decoder and resets FfmpegTest's static fields, which every client instance shares.
     */
    public H264TcpClient(String host, int port, Context context) {
        super();
        stopped = false;
        this.host = host;
        this.port = port;
        this.context = context;
        FfmpegTest.mFirst = true;
        FfmpegTest.h264DecodeOpen();
        FfmpegTest.reset();
        FfmpegTest.allocateBuffers();
        sharedBuffer = ByteBuffer.allocateDirect(64 * 1024);
        FfmpegTest.frameCount = 0;
        recordFile = new File(Environment.getExternalStorageDirectory().toString() + "/h264"
                + (new Date(System.currentTimeMillis())).toLocaleString() + ".h264");
        try {
            fileOutput = null;
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pass of the outer loop is one connection attempt. stopClient is not synchronized, so it
     * can run while this method holds the lock.
     */
    public synchronized void connect() {
        while (true) {

        if (FfmpegTest.decodeHandler != null) {
            // Discards frames still queued from an earlier connection before reading new ones.
            FfmpegTest.decodeHandler.removeMessages(1);
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
        socket = new Socket();
        try {
            // Gives up after 10 s; the exception goes to the catch below, which retries.
            socket.connect(new InetSocketAddress(host, port), 10000);
            Log.i(logTag, " mHost mPort:" + host + ":" + port);
            Log.i(logTag, "Connection established to " + socket.getRemoteSocketAddress() + ":" + port);
            inputStream = socket.getInputStream();

            // readFully on this stream blocks until the exact byte count arrives or the stream
            // ends.
            dataInput = new DataInputStream(new BufferedInputStream(inputStream));
            OutputStream outputStream = socket.getOutputStream();
            DataOutputStream writer = new DataOutputStream(outputStream);

            String houseNo = CommonUtils.getHouseNo(this.context);
            int callId = CommonUtils.getSeqNo(this.context);
            if (houseNo != null && houseNo.length() > 0) {
                byte[] dataBuf = null;
                byte[] callIdBin = null;
                // Layout: bytes 0-9 header, 10-23 house number, 24 first byte of the call id, 25 a
                // zero byte. A house number shorter than 14 bytes makes arraycopy throw, and the
                // catch below then retries.
                dataBuf = new byte[26];
                byte[] sep = new byte[1];
                sep[0] = (byte)0;
                byte[] hn = ByteConverter.toBytes(houseNo);
                callIdBin = ByteConverter.toBytes(callId + "");
                // packet header
                System.arraycopy(PacketHeaders.headerF, 0, dataBuf, 0, 10);
                // house No
                System.arraycopy(hn, 0, dataBuf, 10, 14);
                // call Id
                System.arraycopy(callIdBin, 0, dataBuf, 24, 1);
                System.arraycopy(sep, 0, dataBuf, 25, 1);
                writer.write(dataBuf, 0, dataBuf.length);
                writer.flush();
                Log.i(logTag, "call- sent.:" + ByteConverter.toHexString(dataBuf));
            }

            // Reads one packet per pass and then pauses 100 ms; readPacket blocks until data
            // arrives.
            while (!stopped) {
                if (!stopped) {
                    readPacket();
                }
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt from stopClient lands here; the loop then sees stopped and
                    // ends.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Also reached when stopClient closes the socket during a blocked read.
            e.printStackTrace();
            Log.i(logTag, "\u89c6\u9891\u63a5\u6536\u5f02\u5e38 " + e.getMessage());
            // After any failure it waits 1 s and connects again unless stopped. Each retry
            // runs as another pass of the outer loop.
            if(!stopped) {
                Log.i(logTag, "\u91cd\u8fde\u89c6\u9891\u670d\u52a1\u5668");
                try {
                    sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                continue;
            }
        }
        // Reached only when stopped is set, ending connect and therefore the thread.
        break;
        }

    }

    @Override
    public void run() {
        connect();
    }

    private void readPacket() throws IOException {
        // 10-byte header: 2-byte magic, 4-byte message type, 4-byte payload length
        byte[] header = new byte[10];
        // Throws EOFException if the connection ends mid-header.
        dataInput.readFully(header, 0, 10);
        magicBytes = Arrays.copyOfRange(header, 0, 2);
        int magic = ByteConverter.bytesToInt(magicBytes);
        if (magic != 2784) {
            // Only the 10 header bytes are consumed, so the next read starts at whatever byte
            // follows them.
            return;
        }
        msgTypeBytes = Arrays.copyOfRange(header, 2, 6);
        payloadLengthBytes = Arrays.copyOfRange(header, 6, 10);

        int msgType = ByteConverter.bytesToInt(msgTypeBytes);
        // video frame
        if (msgType == 20003) {
            int datalen = ByteConverter.bytesToInt(payloadLengthBytes);
            // Payloads over inbuf's 64 KiB are consumed and discarded so the next header lines up;
            // the handler would reject them anyway.
            if (datalen > FfmpegTest.inbuf.capacity()) {
                skipPayload(datalen);
                return;
            }
            // Zero or negative lengths read nothing.
            if (datalen > 0) {
                // A fresh array per frame, because the queued message still refers to it while the
                // next frame is read.
                frame = new byte[datalen];
                dataInput.readFully(frame, 0, datalen);
                if (frameIndex == 0 && fileOutput != null) {
                    fileOutput.write(frame);
                    fileOutput.flush();
                }
                Message m = new Message();
                m.what = 1;
                m.arg1 = frameIndex;
                m.arg2 = frame.length;
                m.obj = frame;
                if (FfmpegTest.decodeHandler != null) {
                    FfmpegTest.decodeHandler.sendMessage(m);
                }
                try {
                    // Adds a 10 ms pause after each posted frame, on top of the 100 ms pause in
                    // connect.
                    sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Post-increment: when frameIndex is 1000 a copy of the message is posted again and
                // the counter restarts at 0.
                if (frameIndex++ == 1000) {
                    if (FfmpegTest.decodeHandler != null) {
                        // Both messages refer to the same array, so that frame is decoded twice;
                        // one cycle is 1001 frames, indices 0 through 1000.
                        FfmpegTest.decodeHandler.sendMessage(FfmpegTest.decodeHandler.obtainMessage(1, 1000, frame.length, frame));
                    }
                    frameIndex = 0;
                }
            }
        // call id
        } else if (msgType == 20005) {
            Log.i(logTag, "CALL datalen: " + ByteConverter.bytesToInt(payloadLengthBytes));

            int datalen = ByteConverter.bytesToInt(payloadLengthBytes);
            if (datalen > FfmpegTest.inbuf.capacity()) {
                skipPayload(datalen);
            } else if (datalen > 0) {
                frame = new byte[datalen];
                // The payload is read only to keep the stream aligned; it is not used further.
                // Other message types leave their payload unread.
                dataInput.readFully(frame, 0, datalen);
            }
        }

    }

    /**
     * skipBytes may skip fewer bytes than asked, even 0. For example, with len 5 and a return of
     * 0, readByte consumes one byte and 4 remain. readByte throws EOFException at the end of the
     * stream, so the loop cannot spin forever.
     */
    private void skipPayload(int len) throws IOException {
        int remaining = len;
        while (remaining > 0) {
            int n = dataInput.skipBytes(remaining);
            if (n <= 0) {
                dataInput.readByte();
                n = 1;
            }
            remaining -= n;
        }
    }


    public void stopClient(){
        // Set first so that the read loop and the retry branch see it once they are woken below.
        stopped = true;
        try {
            if (fileOutput != null) { fileOutput.close(); recordFile = null; }
        } catch (IOException e) {
            e.printStackTrace();
        }
        FfmpegTest.mFirst = false;
        FfmpegTest.h264DecodeClose();
        // Also clears FfmpegTest.mHandler, so frames still being decoded are no longer forwarded.
        FfmpegTest.releaseBuffers();
        if (FfmpegTest.decodeHandler != null) {
            FfmpegTest.decodeHandler.removeMessages(1);
        }
        if (sharedBuffer != null) {
            sharedBuffer = ByteBuffer.allocateDirect(1);
            sharedBuffer = null;
        }
        FfmpegTest.frameCount = 0;
        try {
            // Makes a blocked readFully throw, which sends connect to its catch, where stopped
            // ends the loop.
            socket.close();
            socket = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Wakes the client thread if it is in one of its sleeps.
        interrupt();
        try {
            // sleep is static, so this pauses the calling thread for 5 ms, not the client thread.
            sleep(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
