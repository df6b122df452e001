/*
 * One reward record with getters only and no setters. getType is the one method that converts a
 * value instead of returning its field.
 */
package com.wellavex.provider.dal.net.http.entity.lucky;

import java.io.Serializable;

public class MyRewardEntity implements Serializable {
    private String id;
    private String user_id;
    private String nickname;
    private int reward_id;
    private String reward;//提示用户获取什么奖励
    private String reward_txt;
    private String create_time;
    private String type;//0 设备号 1 用户id
    private String device_id;
    private String pic;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public int getReward_id() {
        return reward_id;
    }

    /**
     * Parses the text code into an int. Null, empty or non-numeric text throws inside parseInt and
     * falls back to 0, so "1" gives 1 but "x" or a missing value gives 0, the same as the device
     * number case.
     */
    public int getType() {
        try {
            return Integer.parseInt(type);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getReward() {
        return reward;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getReward_txt() {
        return reward_txt;
    }

    public String getPic() {
        return pic;
    }

    /**
     * Leaves type and pic out of the printed fields.
     */
    @Override
    public String toString() {
        return "MyRewardEntity{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", nickname='" + nickname + '\'' +
                ", reward_id=" + reward_id +
                ", reward='" + reward + '\'' +
                ", reward_txt='" + reward_txt + '\'' +
                ", create_time='" + create_time + '\'' +
                ", device_id='" + device_id + '\'' +
                '}';
    }
}
