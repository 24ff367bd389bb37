/*
 * Builds the singleton's fixed rule list, one rule per topic, and holds the TopicsData that turns
 * a topic into its name. DIV never passes, GENERAL through VERSION always pass, and LOGGED_IN
 * follows Utils.isLoggedIn. The FACEBOOK_USERS and EMAIL_USERS rules re-run the rules they depend
 * on, so their result does not depend on list order. TopicHandler walks getRules in order and asks
 * getTopicsData for names.
 */
package com.selnerix.waseet.classified.utilities.firebase;

import androidx.annotation.Nullable;

import com.selnerix.waseet.classified.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class TopicRuleCollector {

    private static TopicRuleCollector ourInstance = new TopicRuleCollector();
    /**
     * The order of this list is the order in which TopicHandler evaluates rules and subscribes.
     */
    private List<TopicRule> rules = new ArrayList<>();
    private TopicsData topicsData = new TopicsData();

    private TopicRuleCollector() {
        //this is the place that attach rules to topics

        collect();
    }

    private void collect() {

        // Div topic
        rules.add(new TopicRule(TopicsData.Topic.DIV) {
            @Override
            public void applyRule() {
                // Always false, so no run subscribes to "div"; if it is listed, updateTopics
                // unsubscribes it.
                setRuleFlag(false);
            }
        });

        // general topic
        rules.add(new TopicRule(TopicsData.Topic.GENERAL) {
            @Override
            public void applyRule() {
                setRuleFlag(true);
            }
        });

        // language topic
        rules.add(new TopicRule(TopicsData.Topic.LANGUAGE) {
            @Override
            public void applyRule() {
                setRuleFlag(true);
            }
        });

        // country topic
        rules.add(new TopicRule(TopicsData.Topic.COUNTRY) {
            @Override
            public void applyRule() {
                setRuleFlag(true);
            }
        });

        // city topic
        rules.add(new TopicRule(TopicsData.Topic.CITY) {
            @Override
            public void applyRule() {
                setRuleFlag(true);
            }
        });

        // version topic
        rules.add(new TopicRule(TopicsData.Topic.VERSION) {
            @Override
            public void applyRule() {
                setRuleFlag(true);
            }
        });

        // logged in
        rules.add(new TopicRule(TopicsData.Topic.LOGGED_IN) {
            @Override
            public void applyRule() {
                setRuleFlag(Utils.isLoggedIn());
            }
        });

        // Facebook users
        rules.add(new TopicRule(TopicsData.Topic.FACEBOOK_USERS) {
            @Override
            public void applyRule() {
                // Re-applies the logged-in rule itself instead of trusting its flag from an
                // earlier pass. If that rule is missing, this flag is left as it was.
                TopicRule loggedInRule = getRule(TopicsData.Topic.LOGGED_IN);
                if (loggedInRule != null) {
                    loggedInRule.applyRule();
                    if (loggedInRule.isValidRule()) {
                        // Passes when the user name contains "fb|" anywhere.
                        setRuleFlag(Utils.getUserName().contains("fb|"));
                    } else {
                        setRuleFlag(false);
                    }
                }
            }
        });

        // Email users
        rules.add(new TopicRule(TopicsData.Topic.EMAIL_USERS) {
            @Override
            public void applyRule() {
                TopicRule loggedInRule = getRule(TopicsData.Topic.LOGGED_IN);
                if (loggedInRule != null) {
                    loggedInRule.applyRule();
                }
                TopicRule facebookUsersRule = getRule(TopicsData.Topic.FACEBOOK_USERS);
                if (facebookUsersRule != null) {
                    facebookUsersRule.applyRule();
                }
                // True only when signed in and the Facebook rule fails or is absent. A signed-in
                // user whose name lacks "fb|" passes, a name with it fails, and a signed-out user
                // fails.
                setRuleFlag(loggedInRule != null && loggedInRule.isValidRule()
                        && (facebookUsersRule == null || !facebookUsersRule.isValidRule()));
            }
        });
    }

    public static TopicRuleCollector getInstance() {
        return ourInstance;
    }

    @Nullable
    private TopicRule getRule(TopicsData.Topic topic) {
        for (TopicRule topicRule : rules) {
            if (topicRule.getTopic() == topic) {
                return topicRule;
            }
        }
        return null;
    }

    public List<TopicRule> getRules() {
        return rules;
    }

    public TopicsData getTopicsData() {
        return topicsData;
    }

    /**
     * Replaces the shared instance with a newly built one that has its own rules and TopicsData,
     * and also gives this object a new TopicsData; callers holding the old instance keep its
     * rules.
     */
    public TopicRuleCollector resetInstance() {
        ourInstance = new TopicRuleCollector();
        topicsData = new TopicsData();
        return ourInstance;
    }
}
