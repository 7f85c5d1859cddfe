// Stand-in for the Baidu Mobads SDK: content request parameters.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class CPUWebAdRequestParam {
    final Map<String, String> extras = new HashMap<>();

    public static class Builder {
        private final CPUWebAdRequestParam param = new CPUWebAdRequestParam();

        /**
         * Only addExtra keeps its value here; the Baidu SDK also applies these other settings.
         */
        public Builder setLpFontSize(CpuLpFontSize size) {
            return this;
        }

        public Builder setLpDarkMode(boolean dark) {
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            return this;
        }

        public Builder setCustomUserId(String id) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            param.extras.put(key, value);
            return this;
        }

        public CPUWebAdRequestParam build() {
            return param;
        }
    }
}
