// Stand-in for the TapAd SDK's ad request (an ad service not to be had here).
package com.tapsdk.tapad;

public class AdRequest {
    final int spaceId;

    AdRequest(int spaceId) {
        this.spaceId = spaceId;
    }

    public static class Builder {
        private int spaceId;

        public Builder withSpaceId(int spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        /**
         * This and the next three setters drop their value, unlike the SDK builder.
         */
        public Builder withRewardName(String rewardName) {
            return this;
        }

        public Builder withRewardAmount(int rewardAmount) {
            return this;
        }

        public Builder withExtra1(String extra1) {
            return this;
        }

        public Builder withUserId(String userId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(spaceId);
        }
    }
}
