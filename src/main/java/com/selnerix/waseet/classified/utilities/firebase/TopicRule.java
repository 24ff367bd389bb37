/*
 * Pairs a topic with a flag that each subclass's applyRule sets from current state; callers run
 * applyRule before reading isValidRule, which is false until a rule first sets it.
 */
package com.selnerix.waseet.classified.utilities.firebase;

public abstract class TopicRule {
    private TopicsData.Topic topic;
    private boolean ruleFlag;
    private String dataString;

    public TopicRule(TopicsData.Topic topic) {
        this.topic = topic;
    }

    public String getDataString() {
        return dataString;
    }

    public TopicsData.Topic getTopic() {
        return topic;
    }

    public boolean isValidRule() {
        return ruleFlag;
    }

    public void passString(String dataString) {
        this.dataString = dataString;
    }

    public void setRuleFlag(boolean ruleFlag) {
        this.ruleFlag = ruleFlag;
    }

    public abstract void applyRule();
}
