/* Stand-in for the DCloud uni-MP SDK (io.dcloud.feature.sdk), a mini-program host that is not
 * rebuilt: the start settings (whether the mini-program capsule button shows). */
package io.dcloud.feature.sdk;

public class DCSDKInitConfig {
    private final boolean capsule;

    private DCSDKInitConfig(boolean capsule) {
        this.capsule = capsule;
    }

    public boolean isCapsule() {
        return capsule;
    }

    public static class Builder {
        private boolean capsule;

        public Builder setCapsule(boolean capsule) {
            this.capsule = capsule;
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig(capsule);
        }
    }
}
