package com.welbefen;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric leaves System.loadLibrary out and answers native methods with 0 or null in the
 * classes it instruments. This runner leaves FfmpegTest uninstrumented, so that its native decoder
 * (the stand-in built from stubs/native) really decodes the H.264 stream in the test.
 */
public class DecoderTestRunner extends RobolectricTestRunner {

    public DecoderTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentClass("com.welbefen.ffmpeg.FfmpegTest").build();
    }
}
