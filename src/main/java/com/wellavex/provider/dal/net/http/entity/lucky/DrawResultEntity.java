/*
 * Read-only result of one lucky draw: a draw count, the image index, reward text and picture.
 * Nothing in the class assigns its private fields, so values must come from reflection or
 * deserialization.
 */
package com.wellavex.provider.dal.net.http.entity.lucky;

import java.io.Serializable;

public class DrawResultEntity implements Serializable {
    public int getDrawCount() {
        return drawCount;
    }

    private int drawCount;

    public int getPosition() {
        return position;
    }

    private int position;//图片索引

    public String getReward() {
        return reward;
    }

    private String reward;

    public String getReward_txt() {
        return reward_txt;
    }

    private String reward_txt;

    public String getPic() {
        return pic;
    }

    private String pic;//图片
}
