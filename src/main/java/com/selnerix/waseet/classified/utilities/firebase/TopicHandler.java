/*
 * Keeps this device's Firebase Cloud Messaging topic subscriptions in step with the rules from
 * TopicRuleCollector, and remembers subscribed names in a list saved to default shared preferences
 * under "topics_set". setupTopics and updateTopics each start a new thread that holds the
 * handler's lock, runs every rule, subscribes to the names of passing rules and saves the list.
 * setupTopics sends the VERSION rule through versionCase, which tracks the version topic in a
 * separate preference store. updateTopics also unsubscribes listed names that no passing rule
 * produces.
 */
package com.selnerix.waseet.classified.utilities.firebase;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selnerix.waseet.Init;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TopicHandler {

    /**
     * Built when the class is first used, so Init.mContext is read, Firebase initialized and saved
     * topics loaded at that moment.
     */
    private static TopicHandler ourInstance = new TopicHandler();
    /**
     * Names subscribed so far, loaded from and saved back to "topics_set"; their order has no
     * meaning since they come from a set.
     */
    private List<String> topicNames;


    private TopicHandler() {
        // The init provider in the manifest configures Firebase on a device; a host that starts no
        // providers gets the same app from the resources here, before the first subscription.
        FirebaseApp.initializeApp(Init.mContext);
        // load topic names from shared preference
        loadTopics();
    }

    public static TopicHandler getInstance() {
        return ourInstance;
    }

    /**
     * check validity of FCM topic name
     * Valid characters: (a-zA-Z0-9-_.~%)
     *
     * @param topicName topic name to check
     * @return true if topic name is valid
     */
    private boolean isValidFirebaseTopic(String topicName) {
        // The whole name must be made of allowed characters, at least one of them: "saudi_arabia"
        // passes, while "new york" and the empty string fail and make the caller throw
        // InvalidTopic.
        return topicName.matches("[a-zA-Z0-9-_.~%]+");
    }

    private void loadTopics() {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(Init.mContext);
        Set<String> topicsSet = sharedPreferences.getStringSet("topics_set", new HashSet<String>());
        // The copy keeps later adds and removes off the set returned by getStringSet, which
        // Android says must not be modified.
        topicNames = new ArrayList<>(topicsSet);
    }

    private void saveTopics() {
        Set<String> topicsSet = new HashSet<>(topicNames);
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(Init.mContext);
        sharedPreferences.edit().putStringSet("topics_set", topicsSet)
                .commit();
    }

    /**
     * A valid, unlisted name is subscribed and recorded; a listed one is skipped, so repeated
     * calls send one request.
     */
    private TopicHandler subscribe(String topicName) throws InvalidTopic {
        if (isValidFirebaseTopic(topicName)) {
            if (!topicNames.contains(topicName)) {
                FirebaseMessaging.getInstance().subscribeToTopic(topicName);
                topicNames.add(topicName);
            }
        } else {
            throw new InvalidTopic("unable to subscribe the topic :" + topicName);
        }

        // for method chaining
        return this;
    }

    /**
     * Sends the request only for a listed name and leaves topicNames unchanged; callers drop the
     * entry themselves, as versionCase and updateTopics do.
     */
    private TopicHandler unsubscribe(String topicName) throws InvalidTopic {
        if (isValidFirebaseTopic(topicName)) {
            if (topicNames.contains(topicName)) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName);
            }
        } else {
            throw new InvalidTopic("unable to unsubscribe the topic :" + topicName);
        }
        // for method chaining
        return this;
    }

    /**
     * The stored "version" value is the version topic last set up, and the current version name is
     * the one to hold. Example: stored "1.2" with the app at "1.3" gives unsubscribe "1.2",
     * subscribe "1.3" and store "1.3"; stored "1.3" does nothing; nothing stored subscribes to the
     * current name and stores it.
     */
    private void versionCase(TopicRule rule) {
        SharedPreferences versionPreference = Init.mContext.getSharedPreferences("version_preference",
                Activity.MODE_PRIVATE);
        String versionSaved = versionPreference.getString("version", "");
        String versionAvailable = TopicRuleCollector.getInstance().
                getTopicsData().getTopicString(rule.getTopic());
        if (!versionSaved.equals("")) {
            if (!versionSaved.equals(TopicRuleCollector.getInstance()
                    .getTopicsData().getVersion())) {
                try {
                    // version has been changed
                    unsubscribe(versionSaved);
                    topicNames.remove(versionSaved);

                    subscribe(versionAvailable);
                    // subscribe already adds the name when it is absent; the repeat is collapsed
                    // by the HashSet in saveTopics.
                    topicNames.add(versionAvailable);

                    // store version name in shared preference
                    versionPreference.edit().putString("version", versionAvailable).apply();
                } catch (InvalidTopic e) {
                    e.printStackTrace();
                }
            }
        } else {
            // first time app opened after app downloaded
            // store version name in shared preference
            versionPreference.edit().putString("version", versionAvailable)
                    .apply();
            try {
                subscribe(versionAvailable);
            } catch (InvalidTopic invalidTopic) {
                invalidTopic.printStackTrace();
            }
        }
    }

    /**
     * Each call starts its own thread, and the handler's lock makes runs take turns. Apart from a
     * version change in versionCase, it only adds subscriptions.
     */
    public void setupTopics() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (TopicHandler.this) {
                try {
                    List<TopicRule> topicRules = new ArrayList<>();
                    topicRules.addAll(TopicRuleCollector
                            .getInstance().getRules());
                    for (TopicRule rule : topicRules) {
                        // Must run first, since isValidRule only returns the flag that applyRule
                        // sets.
                        rule.applyRule();
                        if (rule.getTopic() == TopicsData.Topic.VERSION) {
                            versionCase(rule);
                        } else {
                            String topicString = TopicRuleCollector.getInstance()
                                    .getTopicsData().getTopicString(rule.getTopic());
                            if (rule.isValidRule()) {
                                try {
                                    subscribe(topicString);
                                } catch (InvalidTopic invalidTopic) {
                                    invalidTopic.printStackTrace();
                                }
                            }
                        }
                    }
                    saveTopics();
                } catch (Exception ignore){}
                }
            }
        }).start();
    }

    /**
     * Unlike setupTopics, this treats VERSION as a plain rule, so a new version name is subscribed
     * and the old one is unsubscribed by the removal loop.
     */
    public void updateTopics() {
        // call this method after user update data like city or language
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (TopicHandler.this) {
                try {
                    List<String> topics = new ArrayList<>();
                    List<TopicRule> topicRules = new ArrayList<>();
                    topicRules.addAll(TopicRuleCollector
                            .getInstance().getRules());
                    for (TopicRule rule : topicRules) {
                        rule.applyRule();
                        String topicString = TopicRuleCollector.getInstance().
                                getTopicsData().getTopicString(rule.getTopic());
                        if (rule.isValidRule()) {
                            if (!topicNames.contains(topicString)) {
                                try {
                                    subscribe(topicString);
                                } catch (InvalidTopic invalidTopic) {
                                    invalidTopic.printStackTrace();
                                }
                            }

                            topics.add(topicString);
                        }
                    }

                    // remove not valid topics
                    for (Iterator<String> iterator = topicNames.iterator(); iterator.hasNext(); ) {
                        String topic = iterator.next();
                        if (!topics.contains(topic)) {
                            // not valid rule
                            try {
                                unsubscribe(topic);
                                iterator.remove();
                            } catch (InvalidTopic invalidTopic) {
                                invalidTopic.printStackTrace();
                            }
                        }
                    }
                    saveTopics();
                } catch (Exception ignore){}
                }
            }
        }).start();
    }

    static private class InvalidTopic extends Exception {

        InvalidTopic(String message) {
            super(message);
        }
    }
}
