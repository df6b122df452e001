/*
 * Holds the lucky rule text as one read-only string that no code in this class assigns.
 */
package com.wellavex.provider.dal.net.http.entity.lucky;

import java.io.Serializable;

public class RuleEntity implements Serializable {
    private String rule;

    public String getRule() {
        return rule;
    }

    @Override
    public String toString() {
        return "RuleEntity{" +
                "rule='" + rule + '\'' +
                '}';
    }
}
