/*
 * Stand-in for the intercom's native H.264 decoder library libffmpegtest (not in the tree): the JNI
 * functions of com.welbefen.ffmpeg.FfmpegTest, built for the machine the tests run on, handing the
 * decoding to Debian's FFmpeg (libavcodec). Each call of h264DecodeDecode takes one Annex-B access
 * unit and, when a picture comes out, writes its I420 planes tightly packed into the three direct
 * buffers and returns {0, width, height}; otherwise {-1, 0, 0}.
 */
#include <jni.h>
#include <string.h>
#include <libavcodec/avcodec.h>

static AVCodecContext *context;
static AVPacket *packet;
static AVFrame *frame;
static uint8_t *input;
static int inputSize;

static void closeDecoder(void) {
    avcodec_free_context(&context);
    av_packet_free(&packet);
    av_frame_free(&frame);
}

JNIEXPORT jint JNICALL Java_com_welbefen_ffmpeg_FfmpegTest_h264DecodeInit(JNIEnv *env, jclass cls) {
    /* libavcodec needs no global set-up since version 4 */
    return 0;
}

JNIEXPORT jint JNICALL Java_com_welbefen_ffmpeg_FfmpegTest_h264DecodeOpen(JNIEnv *env, jclass cls) {
    const AVCodec *codec = avcodec_find_decoder(AV_CODEC_ID_H264);
    closeDecoder();
    if (codec == NULL) {
        return -1;
    }
    context = avcodec_alloc_context3(codec);
    context->flags |= AV_CODEC_FLAG_LOW_DELAY;
    packet = av_packet_alloc();
    frame = av_frame_alloc();
    return avcodec_open2(context, codec, NULL);
}

JNIEXPORT void JNICALL Java_com_welbefen_ffmpeg_FfmpegTest_h264DecodeClose(JNIEnv *env, jclass cls) {
    closeDecoder();
}

/* Copies one plane row by row, dropping the decoder's line padding; 0 if the buffer is too small. */
static int copyPlane(JNIEnv *env, jobject buffer, const uint8_t *from, int lineSize, int width, int height) {
    uint8_t *to = (*env)->GetDirectBufferAddress(env, buffer);
    if (to == NULL || (*env)->GetDirectBufferCapacity(env, buffer) < (jlong) width * height) {
        return 0;
    }
    for (int row = 0; row < height; row++) {
        memcpy(to + row * width, from + row * lineSize, width);
    }
    return 1;
}

JNIEXPORT jintArray JNICALL Java_com_welbefen_ffmpeg_FfmpegTest_h264DecodeDecode(JNIEnv *env, jclass cls,
        jobject inbuf, jint inLen, jobject yOut, jobject uOut, jobject vOut) {
    jint result[3] = {-1, 0, 0};
    uint8_t *data = (*env)->GetDirectBufferAddress(env, inbuf);
    if (context != NULL && data != NULL && inLen > 0) {
        /* libavcodec reads a little past the end of its input: decode from a padded copy */
        if (inputSize < inLen + AV_INPUT_BUFFER_PADDING_SIZE) {
            inputSize = inLen + AV_INPUT_BUFFER_PADDING_SIZE;
            input = av_realloc(input, inputSize);
        }
        memcpy(input, data, inLen);
        memset(input + inLen, 0, AV_INPUT_BUFFER_PADDING_SIZE);
        packet->data = input;
        packet->size = inLen;
        if (avcodec_send_packet(context, packet) == 0 && avcodec_receive_frame(context, frame) == 0
                && frame->format == AV_PIX_FMT_YUV420P) {
            int w = frame->width, h = frame->height;
            if (copyPlane(env, yOut, frame->data[0], frame->linesize[0], w, h)
                    && copyPlane(env, uOut, frame->data[1], frame->linesize[1], w / 2, h / 2)
                    && copyPlane(env, vOut, frame->data[2], frame->linesize[2], w / 2, h / 2)) {
                result[0] = 0;
                result[1] = w;
                result[2] = h;
            }
        }
    }
    jintArray array = (*env)->NewIntArray(env, 3);
    (*env)->SetIntArrayRegion(env, array, 0, 3, result);
    return array;
}
