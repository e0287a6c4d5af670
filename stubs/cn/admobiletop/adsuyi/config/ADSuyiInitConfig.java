// Stand-in for the ADSuyi ad SDK init config (+ Builder).
package cn.admobiletop.adsuyi.config;

public class ADSuyiInitConfig {
    private String appId;
    private boolean debug;
    private boolean filterThirdQuestion;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final ADSuyiInitConfig config = new ADSuyiInitConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder filterThirdQuestion(boolean filter) {
            config.filterThirdQuestion = filter;
            return this;
        }

        public ADSuyiInitConfig build() {
            return config;
        }
    }
}
